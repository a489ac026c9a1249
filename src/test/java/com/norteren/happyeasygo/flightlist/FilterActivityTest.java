/*
 * Opens FilterActivity with a Filter built over two airlines, changes its controls and checks the
 * Filter it posts on the default EventBus when Apply is pressed. The test instance registers
 * itself as a subscriber in setUp and collects each posted Filter in a list, so every assertion
 * reads what the activity published rather than its internal state.
 */
package com.norteren.happyeasygo.flightlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.data.common.AirLine;
import com.norteren.happyeasygo.data.flight.Filter;
import com.norteren.happyeasygo.flightfilter.FilterActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FilterActivityTest {

    /**
     * Filled by onFilter on each post; tests expect exactly one entry after a single Apply.
     */
    private final List<Filter> posted = new ArrayList<>();
    private FilterActivity activity;

    @Subscribe
    public void onFilter(Filter filter) {
        posted.add(filter);
    }

    @Before
    public void setUp() {
        // Registered before the activity is built so no post from it can be missed.
        EventBus.getDefault().register(this);
        // Two airlines with codes 6E and AI, which the activity renders as checkboxes in
        // airlineContainer in this order.
        List<AirLine> airlines = new ArrayList<>();
        for (String code : new String[]{"6E", "AI"}) {
            AirLine airLine = new AirLine();
            airLine.setC(code);
            airlines.add(airLine);
        }
        Filter filter = new Filter(0, 2000, 4000, airlines, null, null, null, true, false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FilterActivity.class).putExtra("filter", filter);
        // setup drives the activity through create, start and resume so its views exist before the
        // tests touch them.
        activity = Robolectric.buildActivity(FilterActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() {
        // Unregistering stops later tests' posts from reaching this finished instance.
        EventBus.getDefault().unregister(this);
    }

    private void check(int id) {
        ((CheckBox) activity.findViewById(id)).setChecked(true);
    }

    @Test
    public void untouchedFilterNarrowsNothing() {
        // Applying with nothing changed posts a Filter marked as not applied and closes the
        // screen.
        activity.findViewById(R.id.applyBtn).performClick();
        assertEquals(1, posted.size());
        assertFalse(posted.get(0).isApplyFilter());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void everyStopTickedMeansAnyStops() {
        check(R.id.nonStopCheck);
        check(R.id.oneStopCheck);
        check(R.id.twoStopCheck);
        check(R.id.morningCheck);
        activity.findViewById(R.id.applyBtn).performClick();
        Filter filter = posted.get(0);
        // Ticking all three stop boxes collapses to a single stop value of 3, and the morning box
        // yields 2 for both the departure and the return time lists.
        assertEquals(Arrays.asList(3), filter.getStops());
        assertEquals(Arrays.asList(2), filter.getTimeSection());
        assertEquals(Arrays.asList(2), filter.getrTimeSection());
        assertTrue(filter.isApplyFilter());
    }

    @Test
    public void priceBarSetsTheCapAndAirlinesTheirTicks() {
        ((SeekBar) activity.findViewById(R.id.priceSeekBar)).setProgress(25);
        ((CheckBox) ((LinearLayout) activity.findViewById(R.id.airlineContainer)).getChildAt(1)).setChecked(true);
        // Progress 25 on the price bar is expected to give a cap of 2500 and is echoed back as
        // progress 25; ticking the second airline child selects only the airline at index 1.
        activity.findViewById(R.id.applyBtn).performClick();
        Filter filter = posted.get(0);
        assertEquals(2500, filter.getFilterMaxPrice());
        assertEquals(25, filter.getProgress());
        assertFalse(filter.getAirLineList().get(0).isSelected());
        assertTrue(filter.getAirLineList().get(1).isSelected());
        assertTrue(filter.isNonStop() == false && !filter.isAllAl());
    }
}
