/*
 * Pairs the outbound and return flights of a round trip with an Rtd value, as one Serializable
 * object.
 */
package com.norteren.happyeasygo.bean;

import com.norteren.happyeasygo.data.flight.DepartFlight;
import com.norteren.happyeasygo.data.flight.ReturnFlight;

import java.io.Serializable;

public class RoundTripFlight implements Serializable {
    private DepartFlight departFlight;
    private ReturnFlight returnFlight;
    private Rtd rtd;

    public DepartFlight getDepartFlight() {
        return departFlight;
    }

    public void setDepartFlight(DepartFlight departFlight) {
        this.departFlight = departFlight;
    }

    public ReturnFlight getReturnFlight() {
        return returnFlight;
    }

    public void setReturnFlight(ReturnFlight returnFlight) {
        this.returnFlight = returnFlight;
    }

    /**
     * Rtd can be set but has no getter here, unlike the two flights, so it is only carried along
     * with them.
     */
    public void setRtd(Rtd rtd) {
        this.rtd = rtd;
    }
}
