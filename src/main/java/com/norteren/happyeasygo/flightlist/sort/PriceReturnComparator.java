/*
 * Orders return flights by the long from getShowLowestPrice with the stored context and x; it is
 * recomputed for both flights on every comparison.
 */
package com.norteren.happyeasygo.flightlist.sort;

import android.content.Context;

import com.norteren.happyeasygo.data.flight.ReturnFlight;
import com.norteren.happyeasygo.data.flight.XBean;

public class PriceReturnComparator extends FlightReturnSort {

    private final Context context;
    private final XBean x;

    public PriceReturnComparator(Context context, boolean asc, XBean x) {
        super(asc);
        this.context = context;
        this.x = x;
    }

    @Override
    protected long key(ReturnFlight flight) {
        return flight.getShowLowestPrice(context, x);
    }
}
