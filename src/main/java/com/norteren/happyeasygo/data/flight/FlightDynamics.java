/*
 * Holds one flight-status row as received: departure time, airline code and name, and a code-share
 * value, each readable through a getter and never changed here.
 */
package com.norteren.happyeasygo.data.flight;

import java.io.Serializable;

public class FlightDynamics implements Serializable {
    private String departureTime;
    private String airlineCode;
    private String airlineName;
    private String codeShare;

    public String getDepartureTime() {
        return departureTime;
    }

    public String getAirlineCode() {
        return airlineCode;
    }

    public String getAirlineName() {
        return airlineName;
    }

    public String getCodeShare() {
        return codeShare;
    }
}
