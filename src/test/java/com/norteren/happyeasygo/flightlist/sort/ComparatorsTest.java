/*
 * Checks the flight-list comparators by sorting small fixed sets and comparing the order of flight
 * numbers or airlines that results. Gson builds each flight from a JSON string holding only the
 * fields a comparator reads. The domestic cases share three departures A, B and C, while the
 * airline and international cases build their own lists.
 */
package com.norteren.happyeasygo.flightlist.sort;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.norteren.happyeasygo.data.flight.DepartFlight;
import com.norteren.happyeasygo.data.flight.IntelFlight;
import com.norteren.happyeasygo.data.flight.ReturnFlight;
import com.norteren.happyeasygo.inflightlist.sort.DurationComparator;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ComparatorsTest {

    private static final Gson GSON = new Gson();

    /**
     * Builds JSON with fn, stamp ddts, duration text wdt and two fee products, the first with the
     * given cba and the second with cba 1.
     */
    private static DepartFlight depart(String fn, long ddts, String wdt, int cba) {
        return GSON.fromJson("{\"fn\":\"" + fn + "\",\"ddts\":" + ddts + ",\"wdt\":\"" + wdt
                + "\",\"fee\":{\"fees\":[{\"cba\":" + cba + "},{\"cba\":1}]}}", DepartFlight.class);
    }

    private static List<String> order(List<DepartFlight> flights, java.util.Comparator<DepartFlight> comparator) {
        // Sorts a copy so the shared flights list keeps its A, B, C order for the next call in the
        // same test.
        List<DepartFlight> sorted = new ArrayList<>(flights);
        Collections.sort(sorted, comparator);
        List<String> numbers = new ArrayList<>();
        for (DepartFlight f : sorted) {
            numbers.add(f.getFn());
        }
        return numbers;
    }

    private final List<DepartFlight> flights = Arrays.asList(
            depart("A", 300, "130", 0), depart("B", 100, "245", 90), depart("C", 200, "", 40));

    @Test
    public void timeSortsByDepartureBothWays() {
        // ddts are A 300, B 100, C 200, so ascending gives B, C, A and descending the reverse.
        assertEquals(Arrays.asList("B", "C", "A"), order(flights, new TimeDepartComparator(true)));
        assertEquals(Arrays.asList("A", "C", "B"), order(flights, new TimeDepartComparator(false)));
    }

    @Test
    public void durationPutsUnknownDurationsLast() {
        // wdt 130 for A and 245 for B sort ascending, and C's empty wdt is expected after both.
        assertEquals(Arrays.asList("A", "B", "C"), order(flights, new DurationDepartComparator(true)));
        // Text written with h and m letters is expected to count as unknown and give
        // Integer.MAX_VALUE.
        assertEquals(Integer.MAX_VALUE, FlightDepartSort.minutes("2h 10m"));
    }

    @Test
    public void cashBackUsesTheBestProduct() {
        // First-product cba is B 90, C 40, A 0, so false is expected to put the highest first.
        assertEquals(Arrays.asList("B", "C", "A"), order(flights, new CashBackDepartComparator(false)));
        assertEquals(Arrays.asList("A", "C", "B"), order(flights, new CashBackDepartComparator(true)));
    }

    @Test
    public void returnAirlinePreSortGroupsByAirline() {
        List<ReturnFlight> flights = new ArrayList<>();
        for (String al : new String[]{"UK", "6E", "AI", "6E"}) {
            flights.add(GSON.fromJson("{\"al\":\"" + al + "\"}", ReturnFlight.class));
        }
        Collections.sort(flights, new AirlineReturnComparator(null, true, null));
        // Joining the four codes checks the whole order in one assertion, and the digit-led 6E
        // sorts before AI and UK.
        assertEquals("6E6EAIUK", flights.get(0).getAl() + flights.get(1).getAl() + flights.get(2).getAl() + flights.get(3).getAl());
    }

    @Test
    public void internationalDurationAddsBothLegs() {
        IntelFlight shortOut = GSON.fromJson("{\"departFlight\":{\"wdt\":\"100\"},\"returnFlight\":{\"wdt\":\"300\"}}", IntelFlight.class);
        IntelFlight longOut = GSON.fromJson("{\"departFlight\":{\"wdt\":\"200\"},\"returnFlight\":{\"wdt\":\"150\"}}", IntelFlight.class);
        List<IntelFlight> list = new ArrayList<>(Arrays.asList(shortOut, longOut));
        // Totals are 100 + 300 = 400 for shortOut and 200 + 150 = 350 for longOut, so ascending
        // puts longOut first despite its longer outbound leg.
        Collections.sort(list, new DurationComparator(true));
        assertEquals(longOut, list.get(0));
    }
}
