/*
 * Orders depart flights by the getCashBack amount, ascending or descending as the base class's asc
 * flag says.
 */
package com.norteren.happyeasygo.flightlist.sort;

import com.norteren.happyeasygo.data.flight.DepartFlight;

public class CashBackDepartComparator extends FlightDepartSort {

    public CashBackDepartComparator(boolean asc) {
        super(asc);
    }

    @Override
    protected long key(DepartFlight flight) {
        return flight.getCashBack();
    }
}
