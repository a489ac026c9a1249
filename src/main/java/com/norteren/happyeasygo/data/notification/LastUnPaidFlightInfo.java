/*
 * Carrier for the flight search behind an unpaid-flight notification, with getters only.
 * SearchParam.toSearchParam copies it into a search, parsing both dates with the plain date
 * pattern and treating an empty return date as one way.
 */
package com.norteren.happyeasygo.data.notification;

/**
 * An unpaid flight search sent with a notification ad; dates are "yyyy-MM-dd", returnDate is
 * empty for one way.
 */
public class LastUnPaidFlightInfo {
    private String from;
    private String to;
    private String fromDetail;
    private String toDetail;
    private String departDate;
    private String returnDate;
    private int adultNum;
    private int childNum;
    private int infantNum;
    /**
     * In SearchParam.toSearchParam an empty cabin class leaves the search's own cabin in place,
     * while zero traveller counts are copied as they are.
     */
    private String cabinClz;
    private String coupon;

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getFromDetail() {
        return fromDetail;
    }

    public String getToDetail() {
        return toDetail;
    }

    public String getDepartDate() {
        return departDate;
    }

    public String getReturnDate() {
        return returnDate;
    }

    public int getAdultNum() {
        return adultNum;
    }

    public int getChildNum() {
        return childNum;
    }

    public int getInfantNum() {
        return infantNum;
    }

    public String getCabinClz() {
        return cabinClz;
    }

    public String getCoupon() {
        return coupon;
    }
}
