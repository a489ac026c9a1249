/*
 * Checks FlightsDataRepository: the order of search callbacks, the no-flights path, international
 * pairs, the local filters, need-update polling, and the fare-check chain from token to config to
 * price result. recorder stores each callback's data in the test's fields and logs a tag per
 * callback, so a test can assert both what arrived and in what order. Each request is followed by
 * Await.until, which runs the main looper where answers are delivered. Later steps depend on
 * earlier answers: checkFlight needs a selected depart flight on info, getFlightConfig needs its
 * token, and getCheckPriceResult needs the tokens from checkPrice and checkFlight.
 */
package com.norteren.happyeasygo.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;

import org.robolectric.RuntimeEnvironment;

import com.norteren.happyeasygo.data.common.AirLine;
import com.norteren.happyeasygo.data.flight.CheckPriceRst;
import com.norteren.happyeasygo.data.flight.DepartFlight;
import com.norteren.happyeasygo.data.flight.Filter;
import com.norteren.happyeasygo.data.flight.FlightConfig;
import com.norteren.happyeasygo.data.flight.FlightInfo;
import com.norteren.happyeasygo.data.flight.FlightPrice;
import com.norteren.happyeasygo.data.flight.FlightsDataRepository;
import com.norteren.happyeasygo.data.flight.FlightsDataSource;
import com.norteren.happyeasygo.data.flight.IntelFlight;
import com.norteren.happyeasygo.data.flight.IntelFlightInfo;
import com.norteren.happyeasygo.data.flight.NeedUpdateParams;
import com.norteren.happyeasygo.data.flight.ReturnFlight;
import com.norteren.happyeasygo.data.flight.XBean;
import com.norteren.happyeasygo.data.search.SearchParam;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FlightsDataRepositoryTest {

    private FlightsDataRepository repository;
    /**
     * Tags in arrival order: info, depart, return, or none: and net: followed by the message.
     */
    private final List<String> calls = new ArrayList<>();
    private FlightInfo info;
    private List<DepartFlight> departs;
    private List<ReturnFlight> returns;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        Context context = RuntimeEnvironment.getApplication();
        repository = new FlightsDataRepository(context);
    }

    /** Searches and records the callbacks in the order they arrive. */
    static FlightsDataSource.LoadFlightsCallback recorder(FlightsDataRepositoryTest t) {
        return new FlightsDataSource.LoadFlightsCallback() {
            public void onFlightInfoLoaded(FlightInfo flightInfo) {
                t.calls.add("info");
                t.info = flightInfo;
            }

            public void onDepartFlightsLoaded(List<DepartFlight> flights, XBean xBean) {
                t.calls.add("depart");
                t.departs = flights;
            }

            public void onReturnFlightsLoaded(List<ReturnFlight> flights, XBean xBean) {
                t.calls.add("return");
                t.returns = flights;
            }

            public void onDataNotAvailable(String msg) {
                t.calls.add("none:" + msg);
            }

            public void onNetError(String msg) {
                t.calls.add("net:" + msg);
            }
        };
    }

    @Test
    public void roundTripSearchGivesDepartThenReturnFlights() throws Exception {
        repository.getFlights("t", Await.search("DEL", "BOM", true, 2, 1), recorder(this));
        Await.until(() -> !calls.isEmpty(), 10000);
        // A round trip delivers the flight info first, then the depart list, then the return list,
        // each once.
        assertEquals(Arrays.asList("info", "depart", "return"), calls);
        assertEquals(4, departs.size());
        for (DepartFlight f : departs) {
            assertEquals("DEL", f.getDs());
            // Two adults and one child give a passenger count of 3 on every fare.
            assertEquals(3, f.getFee().getPCount());
        }
        assertEquals(3, returns.size());
        assertEquals("BOM", returns.get(0).getDs());
        assertEquals(200, (int) info.getX().getRtd().getR().get("6E 2012"));
    }

    @Test
    public void searchWithoutFlightsReachesDataNotAvailable() throws Exception {
        repository.getFlights("t", Await.search("PNQ", "GOI", false, 1, 0), recorder(this));
        Await.until(() -> !calls.isEmpty(), 10000);
        // No flights for the route produces only onDataNotAvailable with this message, and no
        // other callback.
        assertEquals(Arrays.asList("none:No flights found for this route and date."), calls);
    }

    @Test
    public void internationalSearchGivesPairs() throws Exception {
        SearchParam param = Await.search("DEL", "DXB", true, 1, 0);
        // The destination country is set on the param before the international search is sent.
        param.setToCn("United Arab Emirates");
        IntelFlightInfo[] got = new IntelFlightInfo[1];
        repository.getInFlights(param, new FlightsDataSource.LoadInFlightsCallback() {
            public void onFlightsLoaded(IntelFlightInfo intelFlightInfo) {
                got[0] = intelFlightInfo;
            }

            public void onDataNotAvailable(String msg) {
            }

            public void onNetError(String msg) {
            }
        });
        Await.until(() -> got[0] != null, 10000);
        // Four depart-return pairs come back, and the first pair's return leg departs from DXB.
        assertTrue(got[0].isIntl());
        assertEquals(4, got[0].getIntlFlightArray().size());
        assertEquals("DXB", got[0].getIntlFlightArray().get(0).getReturnFlight().getDs());

        // The depart-airline filter looks at the depart leg only: EK out keeps EK-EK and EK-AI.
        List<DepartFlight> departLegs = new ArrayList<>();
        List<ReturnFlight> returnLegs = new ArrayList<>();
        for (IntelFlight pair : got[0].getIntlFlightArray()) {
            departLegs.add(pair.getDepartFlight());
            returnLegs.add(pair.getReturnFlight());
        }
        // The airline lists are built from the legs' airlines, checked against the airline list in
        // the answer's X data.
        List<AirLine> departAirlines = repository.getAirlineDepartOfFlights(departLegs, got[0].getX().getAirlines());
        List<AirLine> returnAirlines = repository.getAirlineReturnOfFlights(returnLegs, got[0].getX().getAirlines());
        Filter filter = new Filter(1, 0, Integer.MAX_VALUE, departAirlines, returnAirlines, param, got[0].getX(), false, true);
        for (AirLine airline : departAirlines) {
            // Only EK is selected, so the filter below keeps pairs whose depart airline is EK,
            // whatever the return airline.
            airline.setSelected("EK".equals(airline.getC()));
        }
        List<IntelFlight> ekOut = repository.getFilterInFlight(got[0].getIntlFlightArray(), filter);
        assertEquals(2, ekOut.size());
        for (IntelFlight pair : ekOut) {
            assertEquals("EK", pair.getDepartFlight().getAl());
        }
    }

    @Test
    public void filtersKeepMatchingFlightsOnly() throws Exception {
        repository.getFlights("t", Await.search("DEL", "BOM", false, 1, 0), recorder(this));
        Await.until(() -> departs != null, 10000);
        // The one-way DEL-BOM departures include four distinct airlines.
        List<AirLine> airlines = repository.getAirlineDepartOfFlights(departs, info.getX().getAirlines());
        assertEquals(4, airlines.size());
        Filter filter = new Filter(0, 0, 100000, airlines, null, Await.search("DEL", "BOM", false, 1, 0), info.getX(), true, false);

        // With stops set to 0, three of the four departures remain.
        filter.setStops(new ArrayList<>(Arrays.asList(0)));
        assertEquals(3, repository.getDepartFilterFlight(departs, filter, 1).size());

        filter.setStops(new ArrayList<>(Arrays.asList(3)));
        // Stops 3 together with time section 1 leave one flight. substring(11) drops a
        // ten-character date and its separator, leaving the departure time 05:40.
        filter.setTimeSection(new ArrayList<>(Arrays.asList(1)));
        List<DepartFlight> early = repository.getDepartFilterFlight(departs, filter, 1);
        assertEquals(1, early.size());
        assertEquals("05:40", early.get(0).getDt().substring(11));

        filter.setTimeSection(new ArrayList<>(Arrays.asList(0)));
        // Time section goes back to 0 and one airline is selected, so only that airline's flight
        // is left.
        airlines.get(1).setSelected(true);
        List<DepartFlight> oneAirline = repository.getDepartFilterFlight(departs, filter, 1);
        assertEquals(1, oneAirline.size());
        assertEquals(airlines.get(1).getC(), oneAirline.get(0).getAl());

        airlines.get(1).setSelected(false);
        // The airline choice is cleared and a price cap of 3200 is applied; every remaining
        // flight's shown lowest price must be at most 3200.
        filter.setFilterMaxPrice(3200);
        for (DepartFlight f : repository.getDepartFilterFlight(departs, filter, 1)) {
            assertTrue(f.getShowLowestPrice(RuntimeEnvironment.getApplication(), info.getX()) <= 3200);
        }
        // The non-empty check keeps the loop above from passing on an empty result.
        assertFalse(repository.getDepartFilterFlight(departs, filter, 1).isEmpty());
    }

    @Test
    public void needUpdatePollingStopsAtItsCap() throws Exception {
        repository.getFlights("t", Await.search("DEL", "GOI", false, 1, 0), recorder(this));
        Await.until(() -> info != null, 10000);
        String[] result = new String[1];
        // Robolectric's SystemClock moves forward with the idleFor steps in Await.until, so the
        // elapsed uptime measures the polling delays.
        long start = SystemClock.uptimeMillis();
        // Uses the token from the search just made. The answer never reports a change, so the
        // callback ends in fail, and at least 2000 ms elapsed shows the repeats were spaced rather
        // than sent back to back.
        repository.getNeedUpdateResult(true, new NeedUpdateParams(true, info.getToken(), 1, 2),
                new FlightsDataSource.GetNeedUpdateResultCallBack() {
                    public void succ() {
                        result[0] = "succ";
                    }

                    public void fail() {
                        result[0] = "fail";
                    }
                });
        Await.until(() -> result[0] != null, 10000);
        // nothing changed since the search: two repeats one second apart, then fail
        assertEquals("fail", result[0]);
        assertTrue(SystemClock.uptimeMillis() - start >= 2000);
    }

    @Test
    public void checkedFareGivesConfigAndPriceResult() throws Exception {
        repository.getFlights("t", Await.search("DEL", "BOM", false, 1, 0), recorder(this));
        Await.until(() -> departs != null, 10000);
        // checkFlight reads the selected depart flight from info, so it is set first.
        info.setSelectedDepartFlight(departs.get(0));
        FlightPrice price = new FlightPrice();
        price.setType(1);
        String[] token = new String[1];
        repository.checkFlight(info, Await.search("DEL", "BOM", false, 1, 0), price, new FlightsDataSource.LoadFlightTokenCallback() {
            public void onTokenLoaded(String t) {
                token[0] = t;
            }

            public void onDataNotAvailable() {
                // An empty token on no data still ends the wait, and the later calls then run with
                // that empty token.
                token[0] = "";
            }
        });
        Await.until(() -> token[0] != null, 10000);
        FlightConfig[] config = new FlightConfig[1];
        repository.getFlightConfig(token[0], new FlightsDataSource.LoadConfigCallback() {
            public void onConfigLoaded(FlightConfig flightConfig) {
                config[0] = flightConfig;
            }

            public void onDataNotAvailable() {
            }
        });
        Await.until(() -> config[0] != null, 10000);
        DepartFlight.FeeInfo fee = departs.get(0).getFee();
        // For one adult and price type 1, the total is base fare plus GST plus 100; with a base
        // fare of 3000 and GST of 150 it would be 3250.
        assertEquals(fee.getBfp() + fee.getGst() + 100, config[0].getTotalPrice(price));
        assertTrue(config[0].isAllowGST());

        String[] task = new String[1];
        repository.checkPrice(info, price, config[0], new FlightsDataSource.CheckPriceCallback() {
            public void onPriceEffect(String priceToken) {
                task[0] = priceToken;
            }

            public void onPriceNotAvailable() {
                task[0] = "";
            }
        });
        Await.until(() -> task[0] != null, 10000);
        CheckPriceRst[] rst = new CheckPriceRst[1];
        repository.getCheckPriceResult(task[0], token[0], new FlightsDataSource.LoadCheckPriceResultCallback() {
            public void onRst(CheckPriceRst checkPriceRst) {
                rst[0] = checkPriceRst;
            }

            public void onDataNotAvailable() {
            }
        });
        // the first answer says "still checking" (9); the repository asks again each second
        Await.until(() -> rst[0] != null, 10000);
        // The wait ends only when a result is delivered, and that result carries code 0, so the
        // still-checking answers never reach the callback.
        assertEquals(0, rst[0].getCode());
    }
}
