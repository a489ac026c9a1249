/*
 * Serializable, immutable coupon entry whose code, title and validity text are fixed by the
 * constructor and only read afterwards; validity is kept as the string given, with no parsing or
 * checking.
 */
package com.norteren.happyeasygo.data.coupons;

import java.io.Serializable;

/** A coupon of the user. */
public class MyCouponsContent implements Serializable {
    private String couponCode;
    private String title;
    private String validity;

    public MyCouponsContent(String couponCode, String title, String validity) {
        this.couponCode = couponCode;
        this.title = title;
        this.validity = validity;
    }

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
