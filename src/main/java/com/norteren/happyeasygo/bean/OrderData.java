/*
 * A page of orders: a total count and the list of order items. Only the list has a getter; total
 * is held but cannot be read here.
 */
package com.norteren.happyeasygo.bean;

import java.io.Serializable;
import java.util.List;

public class OrderData implements Serializable {
    private int total;
    private List<OrderItem> list;

    /**
     * One order row with its ids, status, route text and an amount as a double.
     */
    public static class OrderItem implements Serializable {
        private String orderId;
        private String tripId;
        private String status;
        private String route;
        private double amount;

        public String getOrderId() {
            return orderId;
        }

        public String getTripId() {
            return tripId;
        }

        public String getStatus() {
            return status;
        }

        public String getRoute() {
            return route;
        }

        public double getAmount() {
            return amount;
        }
    }

    public List<OrderItem> getList() {
        return list;
    }
}
