/*
 * Orders return flights by getWdt minutes, reusing the depart base class's parser, so unparsable
 * durations also get Integer.MAX_VALUE.
 */
package com.norteren.happyeasygo.flightlist.sort;

import com.norteren.happyeasygo.data.flight.ReturnFlight;

public class DurationReturnComparator extends FlightReturnSort {

    public DurationReturnComparator(boolean asc) {
        super(asc);
    }

    @Override
    protected long key(ReturnFlight flight) {
        return FlightDepartSort.minutes(flight.getWdt());
    }
}
