/*
 * One refund reason as read-only text, with no setter here.
 */
package com.norteren.happyeasygo.bean;

public class RefundTicketReason {
    private String reason;

    public String getReason() {
        return reason;
    }
}
