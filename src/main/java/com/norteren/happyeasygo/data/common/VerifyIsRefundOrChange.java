/*
 * Write-only request body pairing a reason type string with a list of flightPsrIds strings to
 * check.
 */
package com.norteren.happyeasygo.data.common;

import java.util.List;

public class VerifyIsRefundOrChange {
    private String reasonType;
    private List<String> flightPsrIds;

    public void setReasonType(String reasonType) {
        this.reasonType = reasonType;
    }

    public void setFlightPsrIds(List<String> flightPsrIds) {
        this.flightPsrIds = flightPsrIds;
    }
}
