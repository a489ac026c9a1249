/*
 * Holds one trip of an order: its segments, passengers, tickets, contact details, a baggage map,
 * and refund and cashback data. TripDetailInfo keeps a list of these in triplist, and its
 * toFlightPunctualitys walks each trip's voyageinfo.
 */
package com.norteren.happyeasygo.data.trip;

import com.norteren.happyeasygo.data.common.Baggage;
import com.norteren.happyeasygo.data.common.Traveller;
import com.norteren.happyeasygo.data.splitrefund.SplitRefundInfo;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Serializing this object also serializes its map, lists and nested objects, so Baggage, Voyage,
 * Traveller, SplitRefundInfo and CashBackInfo must be Serializable too, or
 * NotSerializableException is thrown.
 */
public class TripDetail implements Serializable {
    private String id;
    private Map<String, Baggage> baggageinfo;
    /**
     * May be null; TripDetailInfo.toFlightPunctualitys skips a trip whose list is null, and
     * otherwise keeps this list's order in its request.
     */
    private List<Voyage> voyageinfo;
    private int dist;
    private boolean refundable;
    private boolean intl;
    private String aircraftPositionType;
    private List<Traveller> travellerinfo;
    private List<String> ticketsinfo;
    private String contactEmail;
    private String contactMob;
    private CashBackInfo cashbackinfo;
    /**
     * Has a setter, so a split-refund result can be replaced on an already built trip.
     */
    private SplitRefundInfo splitRefundInfo;
    private int productType;

    public String getId() {
        return id;
    }

    public void setBaggageinfo(Map<String, Baggage> baggageinfo) {
        this.baggageinfo = baggageinfo;
    }

    public List<Voyage> getVoyageinfo() {
        return voyageinfo;
    }

    public void setVoyageinfo(List<Voyage> voyageinfo) {
        this.voyageinfo = voyageinfo;
    }

    public int getDist() {
        return dist;
    }

    public void setDist(int dist) {
        this.dist = dist;
    }

    public boolean isRefundable() {
        return refundable;
    }

    public void setRefundable(boolean refundable) {
        this.refundable = refundable;
    }

    public boolean isIntl() {
        return intl;
    }

    public void setIntl(boolean intl) {
        this.intl = intl;
    }

    public void setAircraftPositionType(String aircraftPositionType) {
        this.aircraftPositionType = aircraftPositionType;
    }

    public List<String> getTicketsinfo() {
        return ticketsinfo;
    }

    public List<Traveller> getTravellerinfo() {
        return travellerinfo;
    }

    public String getContactEmail() {
        return contactEmail;
    }

    public String getContactMob() {
        return contactMob;
    }

    public CashBackInfo getCashbackinfo() {
        return cashbackinfo;
    }

    public SplitRefundInfo getSplitRefundInfo() {
        return splitRefundInfo;
    }

    public void setSplitRefundInfo(SplitRefundInfo splitRefundInfo) {
        this.splitRefundInfo = splitRefundInfo;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    /**
     * Nested and Serializable, so it travels with its trip; amount is an int and is read-only
     * here.
     */
    public static class CashBackInfo implements Serializable {
        private int amount;

        public int getAmount() {
            return amount;
        }
    }
}
