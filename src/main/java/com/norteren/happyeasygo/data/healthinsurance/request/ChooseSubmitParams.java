/*
 * Request body for submitting a health plan choice: a token, the chosen products and optionally
 * the passengers, each filled separately through a setter.
 */
package com.norteren.happyeasygo.data.healthinsurance.request;

import com.norteren.happyeasygo.data.addtraveller.FlightPsr;

import java.util.List;

public class ChooseSubmitParams {
    private String token;
    /**
     * Read back only through getHaspsrInfo. Setting it to false does not clear a psrInfo list
     * already set.
     */
    private boolean haspsrInfo;
    private List<HealthProductInfo> extraInfo;
    private List<FlightPsr> psrInfo;

    public void setToken(String token) {
        this.token = token;
    }

    public void setHaspsrInfo(boolean haspsrInfo) {
        this.haspsrInfo = haspsrInfo;
    }

    public void setExtraInfo(List<HealthProductInfo> extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setPsrInfo(List<FlightPsr> psrInfo) {
        this.psrInfo = psrInfo;
    }

    public boolean getHaspsrInfo() {
        return haspsrInfo;
    }
}
