/*
 * Wraps an order's trips with an international flag, an Order and GST info, and turns its trips'
 * segments into a flight punctuality request.
 */
package com.norteren.happyeasygo.data.trip;

import com.norteren.happyeasygo.bean.GstInfo;
import com.norteren.happyeasygo.data.common.Order;
import com.norteren.happyeasygo.data.flight.FlightPunctualityRequestParams;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TripDetailInfo implements Serializable {
    private List<TripDetail> triplist;
    private boolean intl;
    private Order order;
    private GstInfo gstInfo;

    public List<TripDetail> getTriplist() {
        return triplist;
    }

    public void setTriplist(List<TripDetail> triplist) {
        this.triplist = triplist;
    }

    public boolean isIntl() {
        return intl;
    }

    public void setIntl(boolean intl) {
        this.intl = intl;
    }

    public Order getOrder() {
        return order;
    }

    public GstInfo getGstInfo() {
        return gstInfo;
    }

    /** Flight numbers and departure dates of every segment, for the punctuality request. */
    public FlightPunctualityRequestParams toFlightPunctualitys() {
        // Both lists grow together, one entry per voyage, so index i of each describes the same
        // segment; null values from getFn or getDt are added as they are.
        List<String> flightNos = new ArrayList<>();
        List<String> departDates = new ArrayList<>();
        // A null triplist, or a trip whose voyageinfo is null, yields empty entries instead of an
        // exception; trips with two and one voyages give three entries, in trip then voyage order.
        if (triplist != null) {
            for (TripDetail tripDetail : triplist) {
                if (tripDetail.getVoyageinfo() == null) {
                    continue;
                }
                for (Voyage voyage : tripDetail.getVoyageinfo()) {
                    flightNos.add(voyage.getFn());
                    departDates.add(voyage.getDt());
                }
            }
        }
        FlightPunctualityRequestParams params = new FlightPunctualityRequestParams();
        params.setFlightNos(flightNos);
        params.setDepartDates(departDates);
        return params;
    }
}
