package com.norteren.happyeasygo.bean;

/** A PayPal payment record: what the pay page needs to return to the app. */
public class PayPal {
    private String recordId;
    private String orderId;
    private String returnUrl;

    public String getRecordId() {
        return recordId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getReturnUrl() {
        return returnUrl;
    }
}
