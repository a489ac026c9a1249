package com.norteren.happyeasygo.bean;

import java.io.Serializable;
import java.util.List;

public class OrderData implements Serializable {
    private int total;
    private List<OrderItem> list;

    public static class OrderItem implements Serializable {
        private String orderId;
        private String tripId;
        private String status;
        private String route;
        private double amount;
    }
}
