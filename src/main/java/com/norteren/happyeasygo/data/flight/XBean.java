/*
 * Holds the shared block of a search reply, read through getters only: the airports and airlines
 * maps, several string lists and a few display values.
 */
package com.norteren.happyeasygo.data.flight;

import com.norteren.happyeasygo.bean.AirPort;
import com.norteren.happyeasygo.bean.Rtd;
import com.norteren.happyeasygo.data.common.AirLine;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class XBean implements Serializable {
    /**
     * referSilver is an int, the same type as FlightPrice.referSilver.
     */
    private int referSilver;
    private Map<String, String> proType;
    private Rtd rtd;
    /**
     * StopFlight.toVoyage looks up a segment's ds and as codes here, and a missing key leaves that
     * Voyage's airport fields empty.
     */
    private Map<String, AirPort> airports;
    /**
     * Has the map type that FlightsDataSource.getAirlineDepartOfFlights and
     * getAirlineReturnOfFlights take.
     */
    private Map<String, AirLine> airlines;
    private List<String> opa;
    private List<String> nopa;
    private List<String> lgopa;
    private List<String> lgnopa;
    private String discountTitle;
    private String flightLimiter;

    public int getReferSilver() {
        return referSilver;
    }

    public Map<String, String> getProType() {
        return proType;
    }

    public Rtd getRtd() {
        return rtd;
    }

    public Map<String, AirPort> getAirports() {
        return airports;
    }

    public Map<String, AirLine> getAirlines() {
        return airlines;
    }

    public List<String> getOpa() {
        return opa;
    }

    public List<String> getNopa() {
        return nopa;
    }

    public List<String> getLgopa() {
        return lgopa;
    }

    public List<String> getLgnopa() {
        return lgnopa;
    }

    public String getDiscountTitle() {
        return discountTitle;
    }

    public String getFlightLimiter() {
        return flightLimiter;
    }
}
