/*
 * Orders return flights by the getCashBack amount, ascending or descending as the base class's asc
 * flag says.
 */
package com.norteren.happyeasygo.flightlist.sort;

import com.norteren.happyeasygo.data.flight.ReturnFlight;

public class CashBackReturnComparator extends FlightReturnSort {

    public CashBackReturnComparator(boolean asc) {
        super(asc);
    }

    @Override
    protected long key(ReturnFlight flight) {
        return flight.getCashBack();
    }
}
