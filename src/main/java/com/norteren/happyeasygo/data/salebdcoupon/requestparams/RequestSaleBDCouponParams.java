/*
 * Request body for sale coupons on one airline route, with its three fields set by the constructor
 * and no getters.
 */
package com.norteren.happyeasygo.data.salebdcoupon.requestparams;

public class RequestSaleBDCouponParams {
    private String airline;
    private String from;
    private String to;

    public RequestSaleBDCouponParams(String airline, String from, String to) {
        this.airline = airline;
        this.from = from;
        this.to = to;
    }
}
