/*
 * Orders return flights by the long from getDdts, ascending or descending per asc.
 */
package com.norteren.happyeasygo.flightlist.sort;

import com.norteren.happyeasygo.data.flight.ReturnFlight;

public class TimeReturnComparator extends FlightReturnSort {

    public TimeReturnComparator(boolean asc) {
        super(asc);
    }

    @Override
    protected long key(ReturnFlight flight) {
        return flight.getDdts();
    }
}
