/*
 * Orders itineraries through FlightSort by the sum of FlightDepartSort.minutes of the outbound
 * getWdt and, when a return flight exists, of the return getWdt; a one-way itinerary adds 0.
 */
package com.norteren.happyeasygo.inflightlist.sort;

import com.norteren.happyeasygo.data.flight.IntelFlight;
import com.norteren.happyeasygo.flightlist.sort.FlightDepartSort;

public class DurationComparator extends FlightSort {

    public DurationComparator(boolean asc) {
        super(asc);
    }

    @Override
    protected long key(IntelFlight flight) {
        return FlightDepartSort.minutes(flight.getDepartFlight().getWdt())
                + (flight.getReturnFlight() == null ? 0 : FlightDepartSort.minutes(flight.getReturnFlight().getWdt()));
    }
}
