/*
 * Checks the Home tab's hotel form: its server-fed defaults and the destination, date, guest and
 * search flows that run through picker activities and back. openHotelForm() switches Home to
 * hotels by posting a CheckItemEvent on the default EventBus, finds the HotelFragment among
 * HomeNewFragment's child fragments and waits for the server defaults. The index and hotel fields
 * it sets are used by text() and click(), so it must run first in each test. Picker results come
 * back through ShadowActivity.receiveResult or when a picker's confirm button finishes it.
 */
package com.norteren.happyeasygo.index.home.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norteren.happyeasygo.BuildConfig;
import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.androidsqlite.DBManager;
import com.norteren.happyeasygo.data.hotel.CityHotel;
import com.norteren.happyeasygo.data.hotel.flightforyou.FlightHomeForHotelDataBean;
import com.norteren.happyeasygo.datepicker.hotel.HotelDatePickerActivity;
import com.norteren.happyeasygo.datepickview.SimpleMonthAdapter;
import com.norteren.happyeasygo.event.CheckItemEvent;
import com.norteren.happyeasygo.hotelchoiceadult.HotelChoiceAdultActivity;
import com.norteren.happyeasygo.index.IndexActivity;
import com.norteren.happyeasygo.index.home.HomeNewFragment;
import com.norteren.happyeasygo.selectdestination.SelectDestinationActivity;
import com.norteren.happyeasygo.ui.HybridWebActivity;
import com.norteren.heglibrary.common.DateUtil;
import com.norteren.heglibrary.common.SpUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HotelFragmentTest {

    private IndexActivity index;
    private HotelFragment hotel;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
    }

    /** The Home tab switched to hotels, with the server's defaults shown (max 4 adults a room). */
    private void openHotelForm() throws Exception {
        index = Robolectric.setupActivity(IndexActivity.class);
        // Posting this event switches Home to its hotel page, as the radio check below confirms.
        EventBus.getDefault().post(new CheckItemEvent(IndexActivity.HOME, true));
        idle();
        // The Home tab fragment is found under the tag "tab" plus the tab number.
        HomeNewFragment home = (HomeNewFragment) index.getSupportFragmentManager().findFragmentByTag("tab" + IndexActivity.HOME);
        for (Fragment page : home.getChildFragmentManager().getFragments()) {
            if (page instanceof HotelFragment) hotel = (HotelFragment) page;
        }
        assertTrue(hotel.getUserVisibleHint());
        assertTrue(((android.widget.RadioButton) index.findViewById(R.id.homeHotelsRadio)).isChecked());
        // Goa in the destination and a visible ad pager show that the server defaults have
        // arrived.
        await(() -> text(R.id.hotelText).equals("Goa") && hotel.getView().findViewById(R.id.viewPager).getVisibility() == View.VISIBLE);
    }

    @Test
    public void defaultsAndHotelAdsFromTheServer() throws Exception {
        openHotelForm();

        Calendar today = Calendar.getInstance();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        // getYYYYMMDD gives yyyy-MM-dd, so substring(8) is the day and substring(5, 7) the month
        // number, turned into its English name.
        assertEquals(DateUtil.getWeekOfDate(today) + "," + DateUtil.getYYYYMMDD(today).substring(8)
                + DateUtil.monthNumberToEng(DateUtil.getYYYYMMDD(today).substring(5, 7)), text(R.id.checkInDateText));
        // Only the weekday part of check-out is compared.
        assertEquals(DateUtil.getWeekOfDate(tomorrow), text(R.id.checkOutDateText).split(",")[0]);
        assertEquals("1 Night", text(R.id.nightHotelTextView));
        assertEquals("2ADT", text(R.id.hotelAdultTextView));
        assertEquals("1", text(R.id.hotelRoomTextView));
        // One ad page is expected in the hotel pager.
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) hotel.getView().findViewById(R.id.viewPager)).getAdapter().getCount());
    }

    @Test
    public void pickADestinationBySearchThenFromHistory() throws Exception {
        openHotelForm();
        click(R.id.hotelLinear);
        Intent started = shadowOf(index).getNextStartedActivity();
        assertEquals(SelectDestinationActivity.class.getName(), started.getComponent().getClassName());

        SelectDestinationActivity select = Robolectric.buildActivity(SelectDestinationActivity.class, started).setup().get();
        ((TextView) select.findViewById(R.id.searchEdit)).setText("pan");
        ListView list = select.findViewById(R.id.destinationList);
        await(() -> list.getAdapter().getCount() > 0);
        assertEquals("Panaji", ((CityHotel) list.getAdapter().getItem(0)).getName());
        // The item click should finish the picker with RESULT_OK, and its result intent is handed
        // to index by hand since Robolectric does not pass it between activities.
        shadowOf(list).performItemClick(0);
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        shadowOf(index).receiveResult(started, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        idle();

        assertEquals("Panaji", text(R.id.hotelText));
        // The detail line is expected to show Goa, the city that Panaji belongs to.
        assertEquals("Goa", text(R.id.hotelDetailText));
        // The chosen destination is stored as the first row of the history database.
        List<CityHotel> history = new DBManager(index).getInstance(index).queryData();
        assertEquals("Panaji", history.get(0).getName());

        // A second picker from the same intent, with no search text, shows that history entry at
        // the top.
        SelectDestinationActivity again = Robolectric.buildActivity(SelectDestinationActivity.class, started).setup().get();
        ListView recent = again.findViewById(R.id.destinationList);
        assertEquals("Panaji", ((CityHotel) recent.getAdapter().getItem(0)).getName());
    }

    @Test
    public void pickDatesRefusingTheSameDayTwice() throws Exception {
        openHotelForm();
        click(R.id.checkInDateLinear);
        Intent started = shadowOf(index).getNextStartedActivity();
        assertEquals(HotelDatePickerActivity.class.getName(), started.getComponent().getClassName());
        assertNotNull(started.getSerializableExtra("startDate"));

        HotelDatePickerActivity picker = Robolectric.buildActivity(HotelDatePickerActivity.class, started).setup().get();
        // Only clickable day cells are collected, so index 0 is the first day that can be picked.
        List<View> days = days(picker);
        assertTrue(days.size() >= 3);
        // Tapping the same cell twice makes check-in and check-out the same day.
        days.get(1).performClick();
        idle();
        days(picker).get(1).performClick();
        idle();
        picker.findViewById(R.id.confirmBtn).performClick();
        assertEquals("Check-Out date can't be the same as the Check-In date", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());

        // Days 0 and 2 put check-out two days after check-in, shown as 2 Nights.
        days(picker).get(0).performClick();
        idle();
        days(picker).get(2).performClick();
        idle();
        assertEquals("2 Nights", ((TextView) picker.findViewById(R.id.stayDaysText)).getText().toString());
        picker.findViewById(R.id.confirmBtn).performClick();
        idle();

        assertTrue(picker.isFinishing());
        assertEquals("2 Nights", text(R.id.nightHotelTextView));
        Calendar first = Calendar.getInstance();
        // Cells from the first lookup still carry their CalendarDay tags, so the chosen check-in
        // date is read back from them.
        first.setTime(((SimpleMonthAdapter.CalendarDay) days.get(0).getTag()).getDate());
        assertEquals(DateUtil.getWeekOfDate(first), text(R.id.checkInDateText).split(",")[0]);
    }

    @Test
    public void pickGuestsAndRoomsWithinTheServersLimit() throws Exception {
        openHotelForm();
        click(R.id.hotellerAndRoomLinear);
        Intent started = shadowOf(index).getNextStartedActivity();
        assertEquals(HotelChoiceAdultActivity.class.getName(), started.getComponent().getClassName());
        // The picker receives the server's limit of four adults a room.
        assertEquals(4, started.getIntExtra("max_adult", 0));

        HotelChoiceAdultActivity rooms = Robolectric.buildActivity(HotelChoiceAdultActivity.class, started).setup().get();
        ViewGroup roomsLayout = rooms.findViewById(R.id.roomsLayout);
        for (int i = 0; i < 3; i++) {
            // The form starts at 2 adults in one room, and three taps would make 5, so "Adults: 4"
            // shows the cap.
            roomsLayout.getChildAt(0).findViewById(R.id.adultPlusText).performClick();
        }
        assertEquals("Adults: 4", ((TextView) roomsLayout.getChildAt(0).findViewById(R.id.adultNumText)).getText().toString());
        // The added room adds one adult and takes the child, giving 4 + 1 = 5 adults and one child
        // in two rooms.
        rooms.findViewById(R.id.addRoomText).performClick();
        roomsLayout.getChildAt(1).findViewById(R.id.childPlusText).performClick();
        rooms.findViewById(R.id.doneBtn).performClick();
        idle();

        assertEquals("5ADT,1CHD", text(R.id.hotelAdultTextView));
        assertEquals("2", text(R.id.hotelRoomTextView));
    }

    @Test
    public void searchOpensTheHotelListPage() throws Exception {
        openHotelForm();
        click(R.id.searchBtn);
        Intent started = shadowOf(index).getNextStartedActivity();

        assertEquals(HybridWebActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("isHideToolBar", false));
        String url = started.getStringExtra("url");
        assertTrue(url, url.startsWith(BuildConfig.BASE_URL + "hotel/list/city/579?p="));
        // The search travels as JSON in p, followed by fixed tracking parameters.
        assertTrue(url.endsWith("&utm_source=app&utm_medium=app_search&utm_campaign=app_search"));
        // p is the text between ?p= and &utm_source, parsed with Gson.
        String p = url.substring(url.indexOf("?p=") + 3, url.indexOf("&utm_source"));
        SearchHotel search = new Gson().fromJson(p, SearchHotel.class);
        assertEquals(2, search.getGuests().get(0).getAdult());
        // Check-in is expected to default to today in the same yyyy-MM-dd form.
        assertTrue(p.contains("\"checkIn\":\"" + DateUtil.getYYYYMMDD(Calendar.getInstance()) + "\""));
    }

    @Test
    public void hotelsForYouFromTheCache() throws Exception {
        List<FlightHomeForHotelDataBean> cached = new Gson().fromJson(
                "[{\"city\":\"Mumbai\",\"path\":\"list/Mumbai\",\"list\":[{\"idString\":\"101\",\"name\":\"Harbour View\",\"price\":4200}],"
                        + "\"url\":{\"101\":\"http://127.0.0.1/h/101\"}}]",
                new TypeToken<List<FlightHomeForHotelDataBean>>() {}.getType());
        // Saved before the form opens so the fragment finds the recommendation in the cache when
        // it loads.
        SpUtil.saveObject(RuntimeEnvironment.getApplication(), "user", "hotelRecommend", new ArrayList<>(cached));
        openHotelForm();

        assertEquals(View.VISIBLE, hotel.getView().findViewById(R.id.forYouHotelAllLinear).getVisibility());
        assertEquals("Mumbai", text(R.id.oneCityText));
        click(R.id.forYouHotelViewAllRelative);
        Intent started = shadowOf(index).getNextStartedActivity();
        // View all opens BASE_URL + "hotel/" + the cached path "list/Mumbai".
        assertEquals(BuildConfig.BASE_URL + "hotel/list/Mumbai", started.getStringExtra("url"));
    }

    /** The day cells of the calendar one can pick (today on), in order. */
    private static List<View> days(Activity picker) {
        // Runs pending main-looper work first so the calendar is laid out before collecting.
        idle();
        List<View> out = new ArrayList<>();
        collect(picker.findViewById(R.id.pickerView), out);
        return out;
    }

    private static void collect(View view, List<View> out) {
        // A cell counts only with both a CalendarDay tag and a click listener, and the recursion
        // keeps screen order.
        if (view.getTag() instanceof SimpleMonthAdapter.CalendarDay && view.hasOnClickListeners()) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private String text(int id) {
        return ((TextView) hotel.getView().findViewById(id)).getText().toString();
    }

    private void click(int id) {
        hotel.getView().findViewById(id).performClick();
        idle();
    }

    private static void idle() {
        // Runs only work that is already due, without advancing the clock as await does.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls for up to ten seconds, advancing the looper 50 ms and sleeping 20 ms each round.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
