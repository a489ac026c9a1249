/*
 * Gift coupon values with getters only; nothing in the class sets them.
 */
package com.norteren.happyeasygo.data.redeem;

/**
 * A gift coupon that can be redeemed with points.
 */
public class BDCoupon {
    private String titleOfVoncher;
    /**
     * A boxed Boolean, so getExchange can return null, and unboxing that straight into a boolean
     * throws.
     */
    private Boolean exchange;
    private int currentValue;
    private int redeemPoints;

    public String getTitleOfVoncher() {
        return titleOfVoncher;
    }

    public Boolean getExchange() {
        return exchange;
    }

    public int getCurrentValue() {
        return currentValue;
    }

    public int getRedeemPoints() {
        return redeemPoints;
    }
}
