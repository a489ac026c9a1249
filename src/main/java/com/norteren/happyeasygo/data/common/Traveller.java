/*
 * Serializable record of one traveller on a booking: id, name, whole-number fare and tax,
 * passenger type, status and a double refund amount, all read-only, plus a check flag that is the
 * only field with a setter.
 */
package com.norteren.happyeasygo.data.common;

import java.io.Serializable;

public class Traveller implements Serializable {
    private String travellerId;
    private String name;
    private int fare;
    private int tax;
    private int passengerType;
    private String status;
    private double refundAmount;
    /**
     * Starts false and changes only through setCheck, so a caller can toggle it without touching
     * the data above.
     */
    private boolean check;

    public String getTravellerId() {
        return travellerId;
    }

    public String getName() {
        return name;
    }

    public int getFare() {
        return fare;
    }

    public int getTax() {
        return tax;
    }

    public int getPassengerType() {
        return passengerType;
    }

    public String getStatus() {
        return status;
    }

    public double getRefundAmount() {
        return refundAmount;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
