/*
 * Collects the flight numbers and depart dates for a punctuality request as two lists, stored by
 * reference, with no getters.
 */
package com.norteren.happyeasygo.data.flight;

import java.io.Serializable;
import java.util.List;

public class FlightPunctualityRequestParams implements Serializable {
    private List<String> flightNos;
    private List<String> departDates;

    public void setFlightNos(List<String> flightNos) {
        this.flightNos = flightNos;
    }

    public void setDepartDates(List<String> departDates) {
        this.departDates = departDates;
    }
}
