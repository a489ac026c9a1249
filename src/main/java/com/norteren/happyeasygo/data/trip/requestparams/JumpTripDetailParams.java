/*
 * Read-only holder of an order id, trip id, token, email-or-phone and an optional boxed flag.
 */
package com.norteren.happyeasygo.data.trip.requestparams;

public class JumpTripDetailParams {
    private String orderId;
    private String tripId;
    private String token;
    private String emailOrPhone;
    private Boolean isJustPaySuccess;

    public String getOrderId() {
        return orderId;
    }

    public String getTripId() {
        return tripId;
    }

    public String getToken() {
        return token;
    }

    public String getEmailOrPhone() {
        return emailOrPhone;
    }

    /**
     * The boxed flag may be null; null and false both give false, so unboxing never throws here.
     */
    public boolean safeIsJustPaySuccess() {
        return isJustPaySuccess != null && isJustPaySuccess;
    }
}
