/*
 * Same key-based ordering as the depart base, for return flights, without a duration parser; a
 * subclass may override compare and leave key unused.
 */
package com.norteren.happyeasygo.flightlist.sort;

import com.norteren.happyeasygo.data.flight.ReturnFlight;

import java.util.Comparator;

public abstract class FlightReturnSort implements Comparator<ReturnFlight> {

    protected final boolean asc;

    protected FlightReturnSort(boolean asc) {
        this.asc = asc;
    }

    protected abstract long key(ReturnFlight flight);

    @Override
    public int compare(ReturnFlight a, ReturnFlight b) {
        return asc ? Long.compare(key(a), key(b)) : Long.compare(key(b), key(a));
    }
}
