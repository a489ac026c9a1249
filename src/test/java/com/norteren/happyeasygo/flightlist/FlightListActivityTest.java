/*
 * Runs FlightListActivity end to end against the stub server: each test opens the list with a
 * search intent, waits for the adapter to fill and reads the rows by binding view holders by hand.
 * The tests cover price and duration ordering, filtering through a FilterActivity built from the
 * intent the list starts, the one-way and round-trip booking paths into FlightConfirmActivity, the
 * empty-result screen, and reloading through the price strip and a DatePickerEvent. Each opened
 * activity controller is kept in a list so tearDown can pause, stop and destroy it after the test.
 */
package com.norteren.happyeasygo.flightlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.adapter.FlightDepartAdapter;
import com.norteren.happyeasygo.adapter.FlightReturnAdapter;
import com.norteren.happyeasygo.confirmflight.FlightConfirmActivity;
import com.norteren.happyeasygo.data.flight.FlightInfo;
import com.norteren.happyeasygo.data.search.SearchParam;
import com.norteren.happyeasygo.datepicker.DatePickerActivity;
import com.norteren.happyeasygo.event.DatePickerEvent;
import com.norteren.happyeasygo.flightfilter.FilterActivity;
import com.norteren.happyeasygo.index.TripFilterType;
import com.norteren.heglibrary.common.SpUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FlightListActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start();
    }

    /**
     * Polls the condition for up to 10 seconds of wall time, letting the main looper run posted
     * work between checks.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // Advances the paused main looper by 50 ms so callbacks posted from network threads
            // run on it.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            // The short real sleep gives background request threads time to finish, which idling
            // the looper alone does not.
            Thread.sleep(20);
        }
        // Checks once more after the loop so a condition met on the last pass still passes.
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Departs 20 days from now with one adult; a one-way search leaves the return date and trip
     * type untouched.
     */
    public static SearchParam search(String from, String to, boolean roundTrip) {
        SearchParam param = new SearchParam();
        param.setFrom(from);
        param.setTo(to);
        param.setAdultNum(1);
        Calendar depart = Calendar.getInstance();
        depart.add(Calendar.DAY_OF_YEAR, 20);
        param.setDepartCalendar(depart);
        if (roundTrip) {
            // Cloned so adding 7 days for the return does not also move the departure date.
            Calendar back = (Calendar) depart.clone();
            back.add(Calendar.DAY_OF_YEAR, 7);
            param.setReturnCalendar(back);
            param.setTripType(TripFilterType.ROUND_TRIP);
        }
        return param;
    }

    /**
     * Type 0 is what the tests use for a departure list; the return list is opened with
     * FlightListFragment.TRIP_RETURN.
     */
    static Intent intent(SearchParam param, int type) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), FlightListActivity.class);
        intent.putExtra("searchParams", param);
        intent.putExtra("flightType", type);
        return intent;
    }

    /**
     * Every controller, including the filter and return-list screens, is added here so tearDown
     * can shut it down.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void tearDown() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * The controller is tracked before setup so it is recorded even when later steps of the test
     * fail.
     */
    FlightListActivity open(Intent intent) {
        ActivityController<FlightListActivity> controller = Robolectric.buildActivity(FlightListActivity.class, intent);
        opened.add(controller);
        return controller.setup().get();
    }

    public static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.flightListView);
    }

    /**
     * Counts as loaded only once one of the two flight adapters is attached and holds more than
     * one item.
     */
    static boolean loaded(Activity activity) {
        RecyclerView.Adapter adapter = list(activity).getAdapter();
        return (adapter instanceof FlightDepartAdapter || adapter instanceof FlightReturnAdapter) && adapter.getItemCount() > 1;
    }

    /** The bound flight rows (view type 0) in list order. */
    @SuppressWarnings("unchecked")
    public static List<View> rows(Activity activity) {
        RecyclerView rv = list(activity);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = rv.getAdapter();
        List<View> rows = new ArrayList<>();
        // Items of any view type other than 0 are skipped, so the returned list holds flight rows
        // only.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItemViewType(i) == 0) {
                // A fresh holder is created and bound per position, so rows exist even where the
                // RecyclerView has not laid out children; the tests click these detached views.
                RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(rv, 0);
                adapter.onBindViewHolder(holder, i);
                rows.add(holder.itemView);
            }
        }
        return rows;
    }

    static List<String> numbers(Activity activity) {
        List<String> numbers = new ArrayList<>();
        for (View row : rows(activity)) {
            numbers.add(((TextView) row.findViewById(R.id.flightNumText)).getText().toString());
        }
        return numbers;
    }

    private FlightListActivity loadedList(SearchParam param) throws InterruptedException {
        FlightListActivity activity = open(intent(param, 0));
        await(() -> loaded(activity));
        return activity;
    }

    @Test
    public void listLoadsSortedByPrice() throws Exception {
        FlightListActivity activity = loadedList(search("DEL", "BOM", false));
        assertEquals(List.of("SG 161", "6E 2012", "AI 805", "UK 995"), numbers(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lowPriceLiner).getVisibility());
    }

    @Test
    public void durationSortReordersTheList() throws Exception {
        FlightListActivity activity = loadedList(search("DEL", "BOM", false));
        activity.findViewById(R.id.durationSortView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> numbers = numbers(activity);
        assertEquals("6E 2012", numbers.get(0));
        assertEquals("SG 161", numbers.get(3));
    }

    private FilterActivity openFilter(FlightListActivity activity) {
        activity.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.filterMenu));
        // The menu action only starts FilterActivity through an intent, which is read back from
        // the shadow rather than launched.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(FilterActivity.class.getName(), started.getComponent().getClassName());
        // Built from the captured intent so the filter screen receives the same extras the list
        // sent.
        ActivityController<FilterActivity> controller = Robolectric.buildActivity(FilterActivity.class, started);
        opened.add(controller);
        return controller.setup().get();
    }

    @Test
    public void airlineFilterNarrowsTheList() throws Exception {
        FlightListActivity activity = loadedList(search("DEL", "BOM", false));
        FilterActivity filter = openFilter(activity);
        LinearLayout airlines = filter.findViewById(R.id.airlineContainer);
        for (int i = 0; i < airlines.getChildCount(); i++) {
            CheckBox box = (CheckBox) airlines.getChildAt(i);
            // Every airline box is set explicitly, ticked only when its label mentions 6E or
            // IndiGo, so no other airline stays selected.
            box.setChecked(box.getText().toString().contains("6E") || box.getText().toString().contains("IndiGo"));
        }
        filter.findViewById(R.id.applyBtn).performClick();
        // Idling lets the list apply the posted filter before its rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("6E 2012"), numbers(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.filtersNoDataView).getVisibility());
    }

    @Test
    public void emptyFilterShowsTheNoDataView() throws Exception {
        FlightListActivity activity = loadedList(search("DEL", "BOM", false));
        FilterActivity filter = openFilter(activity);
        ((CheckBox) filter.findViewById(R.id.twoStopCheck)).setChecked(true);
        filter.findViewById(R.id.applyBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(numbers(activity).isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.filtersNoDataView).getVisibility());
    }

    @Test
    public void oneWayPickOpensConfirmWithTheFlight() throws Exception {
        FlightListActivity activity = loadedList(search("DEL", "BOM", false));
        // Row 1 is 6E 2012, the second flight in the price order listLoadsSortedByPrice expects.
        rows(activity).get(1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(FlightConfirmActivity.class.getName(), started.getComponent().getClassName());
        assertNotNull(started.getSerializableExtra("searchParams"));
        // The chosen flight is also stored through SpUtil under book_flightInfo, and the confirm
        // screen's data is checked there.
        FlightInfo booked = (FlightInfo) SpUtil.readObject(activity, "book_flightInfo", "book_flightInfo");
        assertEquals("6E 2012", booked.getSelectedDepartFlight().getFn());
    }

    @Test
    public void roundTripPickOpensReturnListThenConfirm() throws Exception {
        FlightListActivity departList = loadedList(search("DEL", "BOM", true));
        // The low-price strip that a one-way search shows stays hidden for a round trip.
        assertEquals(View.GONE, departList.findViewById(R.id.lowPriceLiner).getVisibility());
        // Row 0 is the cheapest departure, SG 161, which the booking check at the end expects.
        rows(departList).get(0).performClick();
        Intent started = shadowOf(departList).getNextStartedActivity();
        assertEquals(FlightListActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(FlightListFragment.TRIP_RETURN, started.getIntExtra("flightType", -1));

        // The return list is opened from the exact intent the departure list started, carrying
        // TRIP_RETURN.
        FlightListActivity returnList = open(started);
        await(() -> loaded(returnList));
        List<String> returns = numbers(returnList);
        assertEquals(3, returns.size());
        rows(returnList).get(0).performClick();
        // Unlike the one-way path, the confirm screen starts only after an asynchronous step, so
        // the test waits for it.
        await(() -> shadowOf(returnList).peekNextStartedActivity() != null);
        Intent confirm = shadowOf(returnList).getNextStartedActivity();
        assertEquals(FlightConfirmActivity.class.getName(), confirm.getComponent().getClassName());
        FlightInfo booked = (FlightInfo) SpUtil.readObject(returnList, "book_flightInfo", "book_flightInfo");
        assertEquals("SG 161", booked.getSelectedDepartFlight().getFn());
        assertEquals(returns.get(0), booked.getSelectedReturnFlight().getFn());
        assertNotNull(booked.getSelectedDepartFlight().getFeeO());
    }

    @Test
    public void noFlightsShowsTheNoDataViewWithItsButtons() throws Exception {
        // PNQ to GOI is a route for which the stub returns no flights.
        FlightListActivity activity = open(intent(search("PNQ", "GOI", false), 0));
        View noData = activity.findViewById(R.id.noDataView);
        await(() -> noData.getVisibility() == View.VISIBLE);
        // The empty screen must carry a message, and the sort bar is hidden while it shows.
        assertNotEquals("", ((TextView) activity.findViewById(R.id.errorText)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.sortListView).getVisibility());
        activity.findViewById(R.id.changeDateBtn).performClick();
        // Lets ButterKnife's debounce re-enable clicks for later tests.
        shadowOf(Looper.getMainLooper()).idle();
        // Change Date closes the list with RESULT_OK so the caller can pick a new date.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    private static String day(Calendar calendar) {
        // Locale.US keeps the date digits and separators fixed whatever the device locale is.
        return new java.text.SimpleDateFormat("yyyy/MM/dd", java.util.Locale.US).format(calendar.getTime());
    }

    private static boolean showsDay(Activity activity, String day) {
        if (!loaded(activity)) {
            return false;
        }
        List<View> rows = rows(activity);
        // A list counts as showing a day when its first row's departure time text starts with that
        // date.
        return !rows.isEmpty() && ((TextView) rows.get(0).findViewById(R.id.departTimeText)).getText().toString().startsWith(day);
    }

    @Test
    public void tappingADayInThePriceStripSearchesThatDay() throws Exception {
        SearchParam param = search("DEL", "BOM", false);
        FlightListActivity activity = loadedList(param);
        RecyclerView strip = activity.findViewById(R.id.lowPriceRecycleView);
        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<RecyclerView.ViewHolder> days = strip.getAdapter();
        // Strip cells show "-" until their prices arrive, so the test waits until at least one
        // cell shows something else.
        await(() -> {
            for (int i = 0; i < days.getItemCount(); i++) {
                RecyclerView.ViewHolder holder = days.onCreateViewHolder(strip, 0);
                days.onBindViewHolder(holder, i);
                if (!"-".contentEquals(((TextView) holder.itemView.findViewById(R.id.lowPriceText)).getText())) {
                    return true;
                }
            }
            return false;
        });
        RecyclerView.ViewHolder last = days.onCreateViewHolder(strip, 0);
        days.onBindViewHolder(last, days.getItemCount() - 1);
        // The last strip cell is expected to stand for the departure date plus 15 days.
        Calendar expected = (Calendar) param.getDepartCalendar().clone();
        expected.add(Calendar.DAY_OF_YEAR, 15);
        last.itemView.performClick();
        await(() -> showsDay(activity, day(expected)));
        // After the reload for that day the list holds 4 flight rows.
        assertEquals(4, rows(activity).size());
    }

    @Test
    public void datePickerOpensAndItsDateReloadsTheList() throws Exception {
        SearchParam param = search("DEL", "BOM", false);
        FlightListActivity activity = loadedList(param);
        activity.findViewById(R.id.monthLiner).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DatePickerActivity.class.getName(), started.getComponent().getClassName());
        assertNotNull(started.getSerializableExtra(DatePickerActivity.START_DATE));

        Calendar picked = (Calendar) param.getDepartCalendar().clone();
        picked.add(Calendar.DAY_OF_YEAR, 3);
        // Confirms the list does not already show the picked day, so the following wait proves a
        // reload happened.
        assertTrue(!showsDay(activity, day(picked)));
        // The date picker screen is not run; posting its result event directly stands in for the
        // user choosing a date 3 days later.
        EventBus.getDefault().post(new DatePickerEvent(DatePickerEvent.OTHER, picked, null));
        await(() -> showsDay(activity, day(picked)));
    }
}
