/*
 * Exercises FlightPresenter directly, with real repositories reaching the server that
 * StubServer.start() brings up and a proxy view that records every call. Each test drives the
 * presenter through its public methods, then reads the recorded calls and the "flightInfo" and
 * "config" preferences to see what it decided. Replies from the network return on the main looper,
 * so those tests poll with await while advancing it. The calls list and presenter field are shared
 * by the helpers and the tests, and presenter() must run before anything uses the field.
 */
package com.norteren.happyeasygo.index.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.data.ad.AdRemoteDataSource;
import com.norteren.happyeasygo.data.citypicker.City;
import com.norteren.happyeasygo.data.config.ConfigRepository;
import com.norteren.happyeasygo.data.hotel.HotelRepository;
import com.norteren.happyeasygo.data.search.SearchParam;
import com.norteren.happyeasygo.data.user.UserRepository;
import com.norteren.happyeasygo.event.CityEvent;
import com.norteren.happyeasygo.index.AreaType;
import com.norteren.happyeasygo.index.TripFilterType;
import com.norteren.happyeasygo.index.home.flight.FlightContract;
import com.norteren.happyeasygo.index.home.flight.FlightPresenter;
import com.norteren.happyeasygo.manager.UpdateManager;
import com.norteren.heglibrary.common.DateUtil;
import com.norteren.heglibrary.common.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.Home;
import stubserver.StubServer;

/** FlightPresenter's rules against the stand-in server, with a view that records what it is told. */
@RunWith(RobolectricTestRunner.class)
public class FlightPresenterTest {

    /**
     * Each entry holds the view method name at index 0, followed by that call's arguments, in call
     * order.
     */
    private final List<Object[]> calls = new ArrayList<>();
    private Context context;
    private FlightPresenter presenter;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        context = RuntimeEnvironment.getApplication();
    }

    private FlightPresenter presenter() {
        FlightContract.View view = (FlightContract.View) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{FlightContract.View.class}, (proxy, method, args) -> {
                    // Every view method is recorded and answered with null, so the presenter sees
                    // a view that does nothing else.
                    Object[] call = new Object[(args == null ? 0 : args.length) + 1];
                    call[0] = method.getName();
                    if (args != null) {
                        System.arraycopy(args, 0, call, 1, args.length);
                    }
                    calls.add(call);
                    return null;
                });
        presenter = new FlightPresenter(context, view, new UserRepository(context), new ConfigRepository(context),
                new HotelRepository(context), new UpdateManager(context), new AdRemoteDataSource(context), null);
        return presenter;
    }

    private Object[] last(String name) {
        // Scans from the end so the most recent call with that name wins, and null means the view
        // never got it.
        for (int i = calls.size() - 1; i >= 0; i--) {
            if (calls.get(i)[0].equals(name)) {
                return calls.get(i);
            }
        }
        return null;
    }

    private void await(BooleanSupplier done) throws InterruptedException {
        // Polls for up to five seconds, advancing the main looper 50 ms and sleeping 20 ms each
        // round so background replies can be posted and then run.
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // Checking again after the loop makes a timeout fail with this message instead of passing
        // silently.
        assertTrue("timed out", done.getAsBoolean());
    }

    private static City city(String iata, String name, String country) {
        City city = new City();
        city.setIata(iata);
        city.setCity(name);
        city.setCn(country);
        city.setAirport(name + " Airport");
        return city;
    }

    private static Calendar daysAhead(int days) {
        // Keeps the current time of day and moves only the date, so negative values give past
        // days.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, days);
        return calendar;
    }

    @Test
    public void searchOpensTheDomesticListAndSavesTheSearch() {
        // Only the origin is set, and the destination BOM is expected to be the presenter's
        // default.
        presenter().setArea(new CityEvent(0, AreaType.FROM.ordinal(), city("BLR", "Bengaluru", "India")));
        presenter.onDepartDateSet(daysAhead(3));
        presenter.search();

        SearchParam param = (SearchParam) last("showFlightListUi")[1];
        assertEquals("BLR", param.getFrom());
        assertEquals("BOM", param.getTo());
        assertNull(last("showInFlightListUi"));
        // The search stores the origin code and name under flightInfo, which
        // theLastCitiesComeBackOnTheNextStart reads back on start.
        assertEquals("BLR", SpUtil.getAsString(context, "flightInfo", "flightinfofrom"));
        assertEquals("Bengaluru", SpUtil.getAsString(context, "flightInfo", "flightinfofromdetail"));
        assertFalse(SpUtil.getAsString(context, "flightInfo", "lastSearchDate").isEmpty());
        assertTrue(SpUtil.getAsString(context, "flightInfo", "searchhistorylist").contains("BLR"));
    }

    @Test
    public void aCityAbroadOpensTheInternationalList() {
        // A city whose country is not India is expected to route to the international list instead
        // of the domestic one.
        presenter().setArea(new CityEvent(0, AreaType.TO.ordinal(), city("DXB", "Dubai", "United Arab Emirates")));
        presenter.search();
        assertEquals("DXB", ((SearchParam) last("showInFlightListUi")[1]).getTo());
        assertNull(last("showFlightListUi"));
    }

    @Test
    public void badFormsAreRefusedWithTheirMessages() {
        // The default origin is DEL, so setting DEL as destination makes both ends equal.
        presenter().setArea(new CityEvent(0, AreaType.TO.ordinal(), city("DEL", "Delhi", "India")));
        presenter.search();
        assertEquals(R.string.depart_city_not_equals, last("toast")[1]);

        presenter.exchangeArea();
        // After the swap the destination becomes GOI so the cities are valid and only the date can
        // be refused.
        presenter.setArea(new CityEvent(0, AreaType.TO.ordinal(), city("GOI", "Goa", "India")));
        presenter.onDepartDateSet(daysAhead(-2));
        // Clearing the record makes last("toast") see only what this search produced, not the
        // earlier toast.
        calls.clear();
        presenter.search();
        assertEquals(R.string.tip_err_date, last("toast")[1]);

        presenter.onDepartDateSet(daysAhead(5));
        // Depart five days ahead and return two days ahead puts the return before the departure.
        presenter.onReturnDateSet(daysAhead(2));
        calls.clear();
        presenter.search();
        assertEquals(R.string.tip_err_date, last("toast")[1]);

        presenter.onReturnDateSet(daysAhead(6));
        SearchParam none = new SearchParam();
        // A fresh SearchParam with zero adults leaves no travellers, which the presenter refuses.
        none.setAdultNum(0);
        presenter.onTravellerAndCabinClzSelected(none);
        calls.clear();
        presenter.search();
        assertEquals(R.string.tip_err_travellers, last("toast")[1]);
        assertNull(last("showFlightListUi"));
    }

    @Test
    public void swapAndRoundTripGoIntoTheSearch() {
        presenter().exchangeArea();
        // The swap is expected to be mirrored on the view as well.
        assertTrue(last("exchangeAreaView") != null);
        presenter.switchRoundTrip();
        presenter.search();
        SearchParam param = (SearchParam) last("showFlightListUi")[1];
        // The default DEL to BOM becomes BOM to DEL after the swap.
        assertEquals("BOM", param.getFrom());
        assertEquals("DEL", param.getTo());
        assertEquals(TripFilterType.ROUND_TRIP, param.getTripType());
        // With no return date chosen, round trip is expected to set the return one day ahead.
        assertTrue(DateUtil.isSameDay(daysAhead(1), param.getReturnCalendar()));
    }

    @Test
    public void theLastCitiesComeBackOnTheNextStart() {
        // The seeded origin GOI/Goa plays a previous search, while the destination keeps its
        // default.
        SpUtil.put(context, "flightInfo", "flightinfofrom", "GOI");
        SpUtil.put(context, "flightInfo", "flightinfofromdetail", "Goa");
        presenter().start();
        Object[] shown = last("showDepartAndReturn");
        // showDepartAndReturn receives origin code, destination code, origin name and destination
        // name in that order.
        assertEquals("GOI", shown[1]);
        assertEquals("BOM", shown[2]);
        assertEquals("Goa", shown[3]);
        assertEquals("Mumbai", shown[4]);
    }

    @Test
    public void theHomeAdWaitsForItsInterval() throws Exception {
        // The interval is 8 hours and the last ad was 1 hour ago, so the first request should show
        // nothing.
        SpUtil.put(context, "config", "isCheckHomeItem", true);
        SpUtil.put(context, "config", "time", System.currentTimeMillis() - 3600_000L);
        SpUtil.put(context, "config", "dailyAdAltHour", 8f);
        presenter().getHomeDialogAd();
        // Advancing the looper, sleeping and idling again gives any reply time to arrive before
        // its absence is asserted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(last("showHomeDialogAd"));

        // Nine hours ago is past the 8-hour interval, so the ad shows and the stored time is reset
        // to about now.
        SpUtil.put(context, "config", "time", System.currentTimeMillis() - 9 * 3600_000L);
        presenter.getHomeDialogAd();
        await(() -> last("showHomeDialogAd") != null);
        assertTrue(SpUtil.getAsLong(context, "config", "time") > System.currentTimeMillis() - 60_000L);
    }

    @Test
    public void aSearchTodayOffersToContinueIt() throws Exception {
        // A search stamped today with a departure four days ahead is expected to be offered again
        // with its saved destination and adult count.
        SpUtil.put(context, "flightInfo", "lastSearchDate", DateUtil.stamp2Str(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        SpUtil.put(context, "flightInfo", "lastTripDepartDate", DateUtil.calendar2Str(daysAhead(4), "yyyy-MM-dd HH:mm:ss"));
        SpUtil.put(context, "flightInfo", "flightinfoto", "GOI");
        SpUtil.put(context, "flightInfo", "adultNum", 2);
        presenter().loadSearchFlightDl();
        await(() -> last("showSearchFlightDialog") != null);
        SearchParam param = (SearchParam) last("showSearchFlightDialog")[1];
        assertEquals("GOI", param.getTo());
        assertEquals(2, param.getAdultNum());
    }

    @Test
    public void hotelsForYouComeForTheDestination() throws Exception {
        presenter().setArea(new CityEvent(0, AreaType.TO.ordinal(), city("GOI", "Goa", "India")));
        presenter.loadHotelForYou();
        await(() -> last("showOneLineRecycleView") != null);
        // The destination may come back as a list of cities or as one city, so the check accepts
        // either form.
        assertEquals("Goa", last("showHotelCityList") == null ? last("showOneHotelCity")[1] : ((List<?>) last("showHotelCityList")[1]).get(0));
        // Two recommended hotels are expected for Goa.
        assertEquals(2, ((List<?>) last("showOneLineRecycleView")[1]).size());
    }

    @Test
    public void aNewerVersionAsksForTheUpdate() throws Exception {
        // Setting Home.update makes the update check report version 99.0 with a message and a
        // flag, which the view receives as its first two arguments.
        Home.update = new String[]{"99.0", "Faster search", "true"};
        try {
            presenter().checkUpdate();
            await(() -> last("showUpdateDialog") != null);
            assertEquals(true, last("showUpdateDialog")[1]);
            assertEquals("Faster search", last("showUpdateDialog")[2]);
        } finally {
            // Resetting in finally keeps the update reply from reaching later tests even when the
            // wait fails.
            Home.update = null;
        }
        calls.clear();
        // With no update set, the same call must not show the dialog.
        presenter.checkUpdate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(last("showUpdateDialog"));
    }
}
