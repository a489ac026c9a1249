/*
 * Drives IndexActivity under Robolectric to check that it opens on the Home tab and that tapping a
 * tab's layout selects that tab and its label. It also checks the isCheckHomeItem flag in the
 * "config" preferences, and that the home hotels radio moves the home ViewPager to its second
 * page.
 */
package com.norteren.happyeasygo.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.norteren.happyeasygo.R;
import com.norteren.heglibrary.common.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {

    @Test
    public void startsOnHomeAndSwitchesTabByItsButton() {
        IndexActivity activity = Robolectric.setupActivity(IndexActivity.class);
        assertEquals(IndexActivity.HOME, activity.getCurrentTab());
        assertTrue(activity.findViewById(R.id.homeText).isSelected());

        activity.findViewById(R.id.tripRelative).performClick();
        // Runs the work the click posted to the main looper so the tab change is applied before
        // the assertions.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(IndexActivity.TRIP, activity.getCurrentTab());
        assertTrue(activity.findViewById(R.id.tripText).isSelected());
        assertFalse(activity.findViewById(R.id.homeText).isSelected());
        // Leaving Home is expected to clear the flag, which a fresh start sets.
        assertFalse(SpUtil.getAsBool(activity, "config", "isCheckHomeItem"));
    }

    @Test
    public void theHomeSwitchOpensTheHotelForm() {
        IndexActivity activity = Robolectric.setupActivity(IndexActivity.class);
        assertTrue(SpUtil.getAsBool(activity, "config", "isCheckHomeItem"));
        activity.findViewById(R.id.homeHotelsRadio).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Page index 1 of homeViewPager is expected to hold the hotel form.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.homeViewPager)).getCurrentItem());
    }
}
