/*
 * Orders itineraries by getAllProductMinPrice through FlightSort; with asc true the lowest price
 * comes first.
 */
package com.norteren.happyeasygo.inflightlist.sort;

import com.norteren.happyeasygo.data.flight.IntelFlight;

public class PriceComparator extends FlightSort {

    public PriceComparator(boolean asc) {
        super(asc);
    }

    @Override
    protected long key(IntelFlight flight) {
        return flight.getAllProductMinPrice();
    }
}
