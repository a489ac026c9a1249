/*
 * Orders depart flights by getWdt read as minutes; a value that does not parse as a whole number
 * takes Integer.MAX_VALUE.
 */
package com.norteren.happyeasygo.flightlist.sort;

import com.norteren.happyeasygo.data.flight.DepartFlight;

public class DurationDepartComparator extends FlightDepartSort {

    public DurationDepartComparator(boolean asc) {
        super(asc);
    }

    @Override
    protected long key(DepartFlight flight) {
        return FlightDepartSort.minutes(flight.getWdt());
    }
}
