/*
 * Holds the fields of one tracked API call, each a String set through its own setter; there are no
 * getters, and every field stays null until it is set.
 */
package com.norteren.happyeasygo.savetracklog;

public class SaveTrackLog {
    private String apiMethodName;
    private String apiRequestParamter;
    private String deviceNo;
    /**
     * The HTTP status is kept as text, not as a number.
     */
    private String apiHttpStatus;
    private String apiResponseStatus;
    private String flight;
    private String flightWay;

    public void setApiMethodName(String apiMethodName) {
        this.apiMethodName = apiMethodName;
    }

    public void setApiRequestParamter(String apiRequestParamter) {
        this.apiRequestParamter = apiRequestParamter;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public void setApiHttpStatus(String apiHttpStatus) {
        this.apiHttpStatus = apiHttpStatus;
    }

    public void setApiResponseStatus(String apiResponseStatus) {
        this.apiResponseStatus = apiResponseStatus;
    }

    public void setFlight(String flight) {
        this.flight = flight;
    }

    public void setFlightWay(String flightWay) {
        this.flightWay = flightWay;
    }
}
