/*
 * Base for depart-flight comparators: a subclass supplies one long key, and compare orders by it
 * with Long.compare, swapping the arguments when asc is false.
 */
package com.norteren.happyeasygo.flightlist.sort;

import com.norteren.happyeasygo.data.flight.DepartFlight;

import java.util.Comparator;

public abstract class FlightDepartSort implements Comparator<DepartFlight> {

    protected final boolean asc;

    protected FlightDepartSort(boolean asc) {
        this.asc = asc;
    }

    protected abstract long key(DepartFlight flight);

    @Override
    public int compare(DepartFlight a, DepartFlight b) {
        return asc ? Long.compare(key(a), key(b)) : Long.compare(key(b), key(a));
    }

    /** Minutes of a "wdt" duration; unknown durations sort last. */
    public static long minutes(String wdt) {
        try {
            return Long.parseLong(wdt.trim());
        } catch (RuntimeException e) {
            // Reached for null (trim throws) or non-numeric text such as "1h 35m"; in a descending
            // sort these keys come first.
            return Integer.MAX_VALUE;
        }
    }
}
