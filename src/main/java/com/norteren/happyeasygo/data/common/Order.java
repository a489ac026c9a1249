/*
 * Serializable, read-only view of one order: its id, state, a cancatInfo string, the paid amount
 * as a double, and two fee breakdowns of types Fee and FeeNew.
 */
package com.norteren.happyeasygo.data.common;

import java.io.Serializable;

public class Order implements Serializable {
    private String orderid;
    private String state;
    private String cancatInfo;
    private double dealPayAmount;
    /**
     * Both fee objects are plain references; nothing here ensures either one is set, so each may
     * be null.
     */
    private Fee fee;
    private FeeNew feeNew;

    public String getOrderid() {
        return orderid;
    }

    public String getState() {
        return state;
    }

    public String getCancatInfo() {
        return cancatInfo;
    }

    public double getDealPayAmount() {
        return dealPayAmount;
    }

    public Fee getFee() {
        return fee;
    }

    public FeeNew getFeeNew() {
        return feeNew;
    }
}
