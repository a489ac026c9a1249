/*
 * Serializable refund request holding a trip id, a list of passenger ids, a reason type and a
 * stamp copy URL, all set once in the constructor and only read afterwards.
 */
package com.norteren.happyeasygo.bean;

import java.io.Serializable;
import java.util.List;

/** A refund request waiting for its OTP. */
public class CancelBean implements Serializable {
    private String tripId;
    private List<String> flightPsrIds;
    private String reasonType;
    private String stampCopyUrl;

    public CancelBean(String tripId, List<String> flightPsrIds, String reasonType, String stampCopyUrl) {
        this.tripId = tripId;
        // The caller's list is kept rather than copied, so later changes to it show through
        // getFlightPsrIds.
        this.flightPsrIds = flightPsrIds;
        this.reasonType = reasonType;
        this.stampCopyUrl = stampCopyUrl;
    }

    public String getTripId() {
        return tripId;
    }

    public List<String> getFlightPsrIds() {
        return flightPsrIds;
    }

    public String getReasonType() {
        return reasonType;
    }

    public String getStampCopyUrl() {
        return stampCopyUrl;
    }
}
