/*
 * Holds punctuality data for one flight number as received: the on-time rate as text and the
 * average delay in whole minutes.
 */
package com.norteren.happyeasygo.data.flight;

import java.io.Serializable;

public class FlightPunctualityInfo implements Serializable {
    private String fn;
    private String onTimeRate;
    private int avgDelayMinutes;

    public String getFn() {
        return fn;
    }

    public String getOnTimeRate() {
        return onTimeRate;
    }

    public int getAvgDelayMinutes() {
        return avgDelayMinutes;
    }
}
