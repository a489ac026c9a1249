/*
 * Serializable, read-only record of one cancellation reason: a numeric reason type, its text and a
 * cancellation type, all exposed through getters without setters.
 */
package com.norteren.happyeasygo.data.common;

import java.io.Serializable;

public class CancelReason implements Serializable {
    private int reasonType;
    private String reason;
    /** 1: the reason needs a proof file. */
    private int cancellationType;

    public int getReasonType() {
        return reasonType;
    }

    public String getReason() {
        return reason;
    }

    public int getCancellationType() {
        return cancellationType;
    }
}
