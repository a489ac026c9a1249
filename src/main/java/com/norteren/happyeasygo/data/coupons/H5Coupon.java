package com.norteren.happyeasygo.data.coupons;

import java.io.Serializable;

/** A coupon handed over by a web page, applied on the traveller step while it is valid. */
public class H5Coupon implements Serializable {
    private String couponCode;
    private long validUntil;
    private boolean flight;

    public boolean isValidTime() {
        return validUntil == 0 || System.currentTimeMillis() < validUntil;
    }

    public boolean isFlightCoupon() {
        return flight;
    }

    public String getSafeCouponCode() {
        return couponCode == null ? "" : couponCode;
    }
}
