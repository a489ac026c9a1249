/*
 * Runs the Home tab's flight search form end to end inside IndexActivity, opening the city, date
 * and traveller pickers as real activities. Each test checks what comes back into the form and
 * into the intent for the flight list. Started activities are taken from Robolectric's queue with
 * next() and built from that intent with open(), and picker results reach the form as the looper
 * runs. Replies from StubServer arrive on other threads, so idle() and await() alternate looper
 * time with real sleeps, and click() waits out the form's fast-click guard before each tap.
 */
package com.norteren.happyeasygo.index.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.citypicker.CityPickerActivity;
import com.norteren.happyeasygo.data.search.SearchParam;
import com.norteren.happyeasygo.datepicker.DatePickerActivity;
import com.norteren.happyeasygo.datepickview.SimpleMonthAdapter;
import com.norteren.happyeasygo.index.IndexActivity;
import com.norteren.happyeasygo.index.TripFilterType;
import com.norteren.happyeasygo.travellerpicker.TravellerPickerActivity;
import com.norteren.happyeasygo.ui.view.dialog.HomeAdDialog;
import com.norteren.heglibrary.common.DateUtil;
import com.norteren.heglibrary.common.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** The flight search form of the Home tab, from the app's start, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class HomeFlightTest {

    /**
     * Set by start(); each call builds a fresh activity, which one test does twice to see what
     * persists.
     */
    private IndexActivity index;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
    }

    private void start() throws InterruptedException {
        index = Robolectric.setupActivity(IndexActivity.class);
        idle();
    }

    private static void idle() throws InterruptedException {
        // Ten rounds of 50 ms looper time and a 20 ms sleep allow about 700 ms for posted work and
        // background replies.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls the same way as idle() but stops as soon as the condition holds, with a
        // five-second cap and a failing assertion on timeout.
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Clicks after the form's fast-click guard (half a second) has passed. */
    private static void click(Activity activity, int id) throws InterruptedException {
        Thread.sleep(550);
        activity.findViewById(id).performClick();
        // Idling after the tap lets any activity start or toast posted by the handler happen
        // before the caller inspects it.
        idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private Intent next() {
        // Each call removes the intent from Robolectric's queue, so a second call returns the next
        // one or null.
        return shadowOf(index).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) throws InterruptedException {
        // setup() takes the activity through create, start and resume, and idle then lets its
        // loading finish.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    private static View dayCell(View view, Calendar day) {
        // Depth-first search for the first view tagged with a CalendarDay on the same day,
        // returning null when the calendar on screen lacks it.
        if (view.getTag() instanceof SimpleMonthAdapter.CalendarDay
                && DateUtil.isSameDay(day, calendar(((SimpleMonthAdapter.CalendarDay) view.getTag())))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = dayCell(((ViewGroup) view).getChildAt(i), day);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Calendar calendar(SimpleMonthAdapter.CalendarDay day) {
        Calendar calendar = Calendar.getInstance();
        // CalendarDay carries a Date, so it is wrapped in a Calendar for DateUtil.isSameDay.
        calendar.setTime(day.getDate());
        return calendar;
    }

    private static Calendar daysAhead(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, days);
        return calendar;
    }

    private static void pickDay(Activity picker, Calendar day) throws InterruptedException {
        View cell = dayCell(picker.findViewById(R.id.pickerView), day);
        // Fails early with a clear message when the day is not among the laid-out cells.
        assertNotNull("day on screen", cell);
        cell.performClick();
        idle();
    }

    @Test
    public void searchOpensTheFlightListWithTheForm() throws Exception {
        start();
        // A fresh start is expected to show DEL to BOM.
        assertEquals("DEL", text(index, R.id.fromShortText));
        assertEquals("BOM", text(index, R.id.toShortText));
        click(index, R.id.searchBtn);
        Intent list = next();
        assertEquals("com.norteren.happyeasygo.flightlist.FlightListActivity", list.getComponent().getClassName());
        SearchParam param = (SearchParam) list.getSerializableExtra("searchParams");
        assertEquals("DEL", param.getFrom());
        assertEquals("BOM", param.getTo());
        // flightType 0 is expected alongside the domestic FlightListActivity.
        assertEquals(0, list.getIntExtra("flightType", -1));
        assertEquals("DEL", SpUtil.getAsString(RuntimeEnvironment.getApplication(), "flightInfo", "flightinfofrom"));
    }

    @Test
    public void cityPickAndSwapGoIntoTheSearch() throws Exception {
        start();
        click(index, R.id.toLinear);
        Intent pick = next();
        assertEquals(CityPickerActivity.class.getName(), pick.getComponent().getClassName());
        CityPickerActivity picker = open(CityPickerActivity.class, pick);
        ((EditText) picker.findViewById(R.id.searchEdit)).setText("dubai");
        RecyclerView list = picker.findViewById(R.id.cityRecyclerView);
        // Robolectric does not lay out the list by itself, so each poll measures and lays it out
        // at 1080 by 1920 to create rows before the first IATA code is read.
        await(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            return list.getChildCount() > 0 && ((TextView) list.getChildAt(0).findViewById(R.id.iataText)).getText().toString().contains("DXB");
        });
        list.getChildAt(0).findViewById(R.id.contentLinear).performClick();
        idle();
        assertTrue(picker.isFinishing());
        // Choosing a row closes the picker and writes the city into the destination field.
        assertEquals("DXB", text(index, R.id.toShortText));

        click(index, R.id.switchAreaImg);
        assertEquals("DXB", text(index, R.id.fromShortText));
        assertEquals("DEL", text(index, R.id.toShortText));
        click(index, R.id.searchBtn);
        Intent listIntent = next();
        // DXB is abroad, so the swapped search opens InFlightListActivity rather than the domestic
        // list.
        assertEquals("com.norteren.happyeasygo.inflightlist.InFlightListActivity", listIntent.getComponent().getClassName());
        SearchParam param = (SearchParam) listIntent.getSerializableExtra("searchParams");
        assertEquals("DXB", param.getFrom());
        assertEquals("DEL", param.getTo());
    }

    @Test
    public void roundTripDatesComeBackFromThePicker() throws Exception {
        start();
        click(index, R.id.roundTripLinear);
        assertEquals(View.VISIBLE, index.findViewById(R.id.returnDateLinear).getVisibility());
        click(index, R.id.departDateLinear);
        Intent pick = next();
        assertEquals(DatePickerActivity.class.getName(), pick.getComponent().getClassName());
        // The picker receives the trip type, so it asks for a return date as well.
        assertEquals(TripFilterType.ROUND_TRIP.ordinal(), pick.getIntExtra("dateType", -1));
        DatePickerActivity picker = open(DatePickerActivity.class, pick);
        pickDay(picker, daysAhead(3));
        picker.findViewById(R.id.confirmBtn).performClick();
        idle();
        // With only the departure chosen, confirm keeps the picker open for the return day.
        assertTrue("no return yet: still open", !picker.isFinishing());
        pickDay(picker, daysAhead(6));
        picker.findViewById(R.id.confirmBtn).performClick();
        idle();
        assertTrue(picker.isFinishing());

        click(index, R.id.searchBtn);
        SearchParam param = (SearchParam) next().getSerializableExtra("searchParams");
        assertTrue(DateUtil.isSameDay(daysAhead(3), param.getDepartCalendar()));
        assertTrue(DateUtil.isSameDay(daysAhead(6), param.getReturnCalendar()));
        assertEquals(TripFilterType.ROUND_TRIP, param.getTripType());
    }

    @Test
    public void travellersAndCabinComeBackFromThePicker() throws Exception {
        start();
        click(index, R.id.travellerAndCabinClzLinear);
        TravellerPickerActivity picker = open(TravellerPickerActivity.class, next());
        // Adult and child each go up by one from the defaults and the business cabin is chosen
        // before three infant taps.
        picker.findViewById(R.id.adultPlus).performClick();
        picker.findViewById(R.id.childPlus).performClick();
        picker.findViewById(R.id.businessRadio).performClick();
        picker.findViewById(R.id.infantPlus).performClick();
        picker.findViewById(R.id.infantPlus).performClick();
        picker.findViewById(R.id.infantPlus).performClick();
        idle();
        // The label ends at 2ADT with 2INF, so with two adults only two infants are accepted and
        // the third tap gives this toast.
        assertEquals("Each infant must travel with an adult", ShadowToast.getTextOfLatestToast());
        picker.findViewById(R.id.doneBtn).performClick();
        idle();
        assertEquals("2ADT,1CHD,2INF", text(index, R.id.trallerTextView));
        assertEquals("Business", text(index, R.id.ticketTypeTextView));
    }

    @Test
    public void aBadFormShowsItsToast() throws Exception {
        start();
        // Picking Delhi as the destination against the default DEL origin makes both ends equal.
        click(index, R.id.toLinear);
        CityPickerActivity picker = open(CityPickerActivity.class, next());
        ((EditText) picker.findViewById(R.id.searchEdit)).setText("delhi");
        RecyclerView list = picker.findViewById(R.id.cityRecyclerView);
        await(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            return list.getChildCount() > 0 && ((TextView) list.getChildAt(0).findViewById(R.id.iataText)).getText().toString().contains("DEL");
        });
        list.getChildAt(0).findViewById(R.id.contentLinear).performClick();
        idle();
        click(index, R.id.searchBtn);
        assertEquals(index.getString(R.string.depart_city_not_equals), ShadowToast.getTextOfLatestToast());
        // Drains every started intent and fails if any of them opens a flight list.
        for (Intent started = next(); started != null; started = next()) {
            // The expression is null when the intent has no component or its class name lacks
            // FlightList, so assertNull passes only then.
            assertNull(started.getComponent() == null ? null : started.getComponent().getClassName().contains("FlightList") ? started : null);
        }
    }

    @Test
    public void aSearchMadeTodayIsOfferedAgainAtTheNextStart() throws Exception {
        start();
        click(index, R.id.searchBtn);
        next();
        // Moves the saved trip's departure two days ahead so the offer has a future date to show.
        SpUtil.put(RuntimeEnvironment.getApplication(), "flightInfo", "lastTripDepartDate",
                DateUtil.calendar2Str(daysAhead(2), "yyyy-MM-dd HH:mm:ss"));
        start();
        // The offer dialog appears after the server replies, so the check polls until it is
        // showing.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("DEL", ((TextView) dialog.findViewById(R.id.searchDepartCityText)).getText().toString());
        // Offered once: the next start of the day goes without it.
        assertEquals("", SpUtil.getAsString(RuntimeEnvironment.getApplication(), "flightInfo", "lastSearchDate"));
        // Accepting the offer starts the domestic list for the saved DEL search.
        dialog.findViewById(R.id.searchText).performClick();
        idle();
        Intent list = next();
        assertEquals("com.norteren.happyeasygo.flightlist.FlightListActivity", list.getComponent().getClassName());
    }

    @Test
    public void theHomeAdsComeFromTheStandIn() throws Exception {
        start();
        // All three ad areas are expected to turn visible once the server replies arrive.
        await(() -> index.findViewById(R.id.offerLayout).getVisibility() == View.VISIBLE
                && index.findViewById(R.id.homeAdImage).getVisibility() == View.VISIBLE
                && index.findViewById(R.id.healthAdRelative).getVisibility() == View.VISIBLE);
        // The home ad dialog comes up by itself and is dismissed before the View all tap.
        await(() -> ShadowDialog.getLatestDialog() instanceof HomeAdDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        click(index, R.id.viewAllRelative);
        assertEquals("com.norteren.happyeasygo.offer.OfferActivity", next().getComponent().getClassName());
    }
}
