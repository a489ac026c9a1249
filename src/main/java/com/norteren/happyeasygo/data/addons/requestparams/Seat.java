package com.norteren.happyeasygo.data.addons.requestparams;

import java.io.Serializable;

public class Seat implements Serializable {
    private String seatNo;
    private int price;

    public String getSeatNo() {
        return seatNo;
    }

    public int getPrice() {
        return price;
    }
}
