package com.norteren.happyeasygo.data.addons.requestparams;

import java.io.Serializable;

/** A seat of a segment's seat map: its number, its price and whether it is taken. */
public class Seat implements Serializable {
    private String seatNo;
    private int price;
    private boolean taken;

    public String getSeatNo() {
        return seatNo;
    }

    public int getPrice() {
        return price;
    }

    public boolean isTaken() {
        return taken;
    }
}
