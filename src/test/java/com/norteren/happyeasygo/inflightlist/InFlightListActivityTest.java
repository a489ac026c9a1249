/*
 * Robolectric tests for the international round-trip flight list. Each test starts the stub server
 * and launches the list activity with a DEL to DXB search built by the shared search helper. It
 * then waits until the adapter reports more than one item. The rendered rows, read through the
 * shared rows helper, are used to check price order across two sort taps, that the change-date
 * button finishes with RESULT_OK, and that picking a row opens the confirm screen and stores both
 * legs of the booking.
 */
package com.norteren.happyeasygo.inflightlist;

import static com.norteren.happyeasygo.flightlist.FlightListActivityTest.await;
import static com.norteren.happyeasygo.flightlist.FlightListActivityTest.rows;
import static com.norteren.happyeasygo.flightlist.FlightListActivityTest.search;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.confirmflight.FlightConfirmActivity;
import com.norteren.happyeasygo.data.flight.FlightInfo;
import com.norteren.heglibrary.common.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class InFlightListActivityTest {

    /**
     * Rebuilt by setUp before every test, so each test starts from a freshly loaded list.
     */
    private InFlightListActivity activity;

    @Before
    public void setUp() throws Exception {
        // The activity loads its flights from the stub server, so the server must be running
        // before the activity is built.
        StubServer.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InFlightListActivity.class);
        intent.putExtra("searchParams", search("DEL", "DXB", true));
        activity = Robolectric.buildActivity(InFlightListActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.flightListView);
        // Later checks compare neighbouring prices and the first rows of two orders, so the wait
        // is for more than one item, not just a non-empty list.
        await(() -> list.getAdapter().getItemCount() > 1);
    }

    /**
     * Drops the first character of each row's price text and parses the rest. For example, a
     * currency sign followed by 4500 yields 4500; a separator or space left after that first
     * character would make parseInt throw.
     */
    private List<Integer> prices() {
        List<Integer> prices = new ArrayList<>();
        for (View row : rows(activity)) {
            prices.add(Integer.parseInt(((TextView) row.findViewById(R.id.priceText)).getText().toString().substring(1)));
        }
        return prices;
    }

    @Test
    public void internationalListLoadsAndSorts() {
        assertTrue(rows(activity).size() >= 2);
        // Price starts focused ascending, and the list is in that order.
        List<Integer> shown = prices();
        // Non-strict comparison, so equal fares next to each other still pass.
        for (int i = 1; i < shown.size(); i++) {
            assertTrue(shown + " as loaded", shown.get(i - 1) <= shown.get(i));
        }
        // The first tap sorts high to low and the second low to high.
        activity.findViewById(R.id.priceSortView).performClick();
        // Idling the main looper after the click runs any posted re-sort and layout work before
        // the rows are read again.
        shadowOf(Looper.getMainLooper()).idle();
        List<Integer> descending = prices();
        activity.findViewById(R.id.priceSortView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<Integer> ascending = prices();
        // One loop checks both orders, so the two lists must hold the same number of rows.
        for (int i = 1; i < ascending.size(); i++) {
            assertTrue(descending + " descending", descending.get(i - 1) >= descending.get(i));
            assertTrue(ascending + " ascending", ascending.get(i - 1) <= ascending.get(i));
        }
        // With prices 3000 and 4500, the descending list starts with 4500 and the ascending one
        // with 3000. This strict check fails if every fare is equal.
        assertTrue(ascending.get(0) < descending.get(0));
    }

    @Test
    public void changeDateGoesBackForTheDatePicker() {
        activity.findViewById(R.id.changeDateBtn).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pickOpensConfirmWithBothLegs() {
        rows(activity).get(0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(FlightConfirmActivity.class.getName(), started.getComponent().getClassName());
        // The booking is read back from shared storage under "book_flightInfo". The return leg's
        // getDs must equal DXB, the search destination.
        FlightInfo booked = (FlightInfo) SpUtil.readObject(activity, "book_flightInfo", "book_flightInfo");
        assertNotNull(booked.getSelectedDepartFlight());
        assertEquals("DXB", booked.getSelectedReturnFlight().getDs());
    }
}
