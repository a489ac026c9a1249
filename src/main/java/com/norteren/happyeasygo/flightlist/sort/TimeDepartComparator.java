/*
 * Orders depart flights by the long from getDdts, ascending or descending per asc.
 */
package com.norteren.happyeasygo.flightlist.sort;

import com.norteren.happyeasygo.data.flight.DepartFlight;

public class TimeDepartComparator extends FlightDepartSort {

    public TimeDepartComparator(boolean asc) {
        super(asc);
    }

    @Override
    protected long key(DepartFlight flight) {
        return flight.getDdts();
    }
}
