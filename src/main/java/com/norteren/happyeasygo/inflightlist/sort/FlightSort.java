/*
 * Base of the list comparators: subclasses supply a long key and compare orders by it, swapping
 * the arguments for descending order. With keys 300 and 500, ascending gives -1 and descending
 * gives 1.
 */
package com.norteren.happyeasygo.inflightlist.sort;

import com.norteren.happyeasygo.data.flight.IntelFlight;

import java.util.Comparator;

public abstract class FlightSort implements Comparator<IntelFlight> {

    protected final boolean asc;

    protected FlightSort(boolean asc) {
        this.asc = asc;
    }

    protected abstract long key(IntelFlight flight);

    @Override
    public int compare(IntelFlight a, IntelFlight b) {
        return asc ? Long.compare(key(a), key(b)) : Long.compare(key(b), key(a));
    }
}
