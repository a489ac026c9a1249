/*
 * Serializable holder of a new user's sign-up rewards as strings: coupon, couponDiscount, point,
 * gold and sliver. It has only getters, so its values are set by whatever populates the fields.
 */
package com.norteren.happyeasygo.newuserregister;

import java.io.Serializable;

public class NewUserRegister implements Serializable {
    private String coupon;
    private String couponDiscount;
    private String point;
    private String gold;
    private String sliver;

    public String getCoupon() {
        return coupon;
    }

    public String getCouponDiscount() {
        return couponDiscount;
    }

    public String getPoint() {
        return point;
    }

    public String getGold() {
        return gold;
    }

    public String getSliver() {
        return sliver;
    }
}
