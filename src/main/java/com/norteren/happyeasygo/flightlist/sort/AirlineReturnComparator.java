package com.norteren.happyeasygo.flightlist.sort;

import android.content.Context;

import com.norteren.happyeasygo.data.flight.ReturnFlight;
import com.norteren.happyeasygo.data.flight.XBean;

/** Groups return flights by airline code (the later sort keeps this order among equals). */
public class AirlineReturnComparator extends FlightReturnSort {

    public AirlineReturnComparator(Context context, boolean asc, XBean x) {
        super(asc);
    }

    @Override
    protected long key(ReturnFlight flight) {
        return 0;
    }

    @Override
    public int compare(ReturnFlight a, ReturnFlight b) {
        int c = String.valueOf(a.getAl()).compareTo(String.valueOf(b.getAl()));
        return asc ? c : -c;
    }
}
