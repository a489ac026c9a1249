/*
 * Builds the body of an insurance request: origin, destination, whether the trip is international,
 * passenger count, a token, and the departure and return legs. Its fields can only be set, never
 * read here, so callers only fill it.
 */
package com.norteren.happyeasygo.bean;

import java.util.List;

public class InsuranceRequestBody {
    private String from;
    private String to;
    private boolean international;
    private int passengerCount;
    private String token;
    /**
     * Both leg lists use the same FlightListBean type and are set independently of each other.
     */
    private List<FlightListBean> departFlightList;
    private List<FlightListBean> returnFlightList;

    public void setFrom(String from) {
        this.from = from;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setInternational(boolean international) {
        this.international = international;
    }

    public void setPassengerCount(int passengerCount) {
        this.passengerCount = passengerCount;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setDepartFlightList(List<FlightListBean> departFlightList) {
        this.departFlightList = departFlightList;
    }

    public void setReturnFlightList(List<FlightListBean> returnFlightList) {
        this.returnFlightList = returnFlightList;
    }

    /**
     * One flight leg, described by arrival and departure date-times and wdt, all kept as strings
     * with no format check.
     */
    public static class FlightListBean {
        private String arrDateTime;
        private String departDateTime;
        private String wdt;

        public void setArrDateTime(String arrDateTime) {
            this.arrDateTime = arrDateTime;
        }

        public void setDepartDateTime(String departDateTime) {
            this.departDateTime = departDateTime;
        }

        public void setWdt(String wdt) {
            this.wdt = wdt;
        }
    }
}
