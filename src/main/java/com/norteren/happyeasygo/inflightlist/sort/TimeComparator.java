/*
 * Orders itineraries by the outbound flight's getDdts value through FlightSort, ascending or
 * descending.
 */
package com.norteren.happyeasygo.inflightlist.sort;

import com.norteren.happyeasygo.data.flight.IntelFlight;

public class TimeComparator extends FlightSort {

    public TimeComparator(boolean asc) {
        super(asc);
    }

    @Override
    protected long key(IntelFlight flight) {
        return flight.getDepartFlight().getDdts();
    }
}
