/*
 * Write-only request body for changing a trip: the flights to change to as TripChangeInfo entries
 * and the travellers as PidBeans.
 */
package com.norteren.happyeasygo.data.common;

import java.util.List;

public class ChangeTrip {
    private List<TripChangeInfo> flights;
    private List<PidBean> travellers;

    public void setFlights(List<TripChangeInfo> flights) {
        this.flights = flights;
    }

    public void setTravellers(List<PidBean> travellers) {
        this.travellers = travellers;
    }
}
