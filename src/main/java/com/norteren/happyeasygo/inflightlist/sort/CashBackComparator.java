/*
 * Orders itineraries by getAllProductMaxCashBack through FlightSort, ascending or descending
 * according to the constructor flag.
 */
package com.norteren.happyeasygo.inflightlist.sort;

import com.norteren.happyeasygo.data.flight.IntelFlight;

public class CashBackComparator extends FlightSort {

    public CashBackComparator(boolean asc) {
        super(asc);
    }

    @Override
    protected long key(IntelFlight flight) {
        return flight.getAllProductMaxCashBack();
    }
}
