/*
 * Holds a flight-number status query for FlightsDataSource.getFlightStatusByFlightNumber: the
 * flight code and date time, plus departure and arrival fields beside a useMoreParams flag, all
 * read through getters only.
 */
package com.norteren.happyeasygo.data.flight;

import java.io.Serializable;

public class FlightNumberParams implements Serializable {
    private String flightCode;
    private String dateTime;
    private boolean useMoreParams;
    private String departure;
    private String arrival;

    public String getFlightCode() {
        return flightCode;
    }

    public String getDateTime() {
        return dateTime;
    }

    public boolean isUseMoreParams() {
        return useMoreParams;
    }

    public String getDeparture() {
        return departure;
    }

    public String getArrival() {
        return arrival;
    }
}
