/*
 * A coupon as listed to the user: its code, a title and a validity text, all read-only.
 */
package com.norteren.happyeasygo.bean;

public class MyCoupons {
    private String couponCode;
    private String title;
    private String validity;

    public String getCouponCode() {
        return couponCode;
    }

    public String getTitle() {
        return title;
    }

    public String getValidity() {
        return validity;
    }
}
