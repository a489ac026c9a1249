/*
 * Result of redeeming a gift: a coupon code with its title and validity, exposed through getters
 * only.
 */
package com.norteren.happyeasygo.data.redeemgift;

import java.io.Serializable;

public class RedeemGiftResult implements Serializable {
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
