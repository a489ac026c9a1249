/*
 * Robolectric tests for the flash sale screen against the stub server. The first test waits for
 * three slot tabs and checks that the first tab is the ongoing slot, chosen from the local hour.
 * It also checks that a signed-out user sees the sign-in image, which opens SignInActivity. The
 * second test signs up through Promo.signUp before the activity starts, selects the third slot,
 * and checks that its reminder button toggles after the confirming toast.
 */
package com.norteren.happyeasygo.promotions;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.flashsale.FlashSaleActivity;
import com.norteren.happyeasygo.signin.SignInActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalTime;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FlashSaleTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start();
    }

    @Test
    public void slotsLoadAsTabsOnTheOngoingOne() throws Exception {
        FlashSaleActivity activity = Robolectric.setupActivity(FlashSaleActivity.class);
        TabLayout tabs = activity.findViewById(R.id.flashTabLayout);
        Promo.until(() -> tabs.getTabCount() == 3);
        int hour = LocalTime.now().getHour();
        // The expected ongoing slot start depends on the local hour. From 20 until before 10 it is
        // "20:00", from 14 until before 20 it is "14:00", and otherwise "10:00". For example,
        // 15:30 gives hour 15 and "14:00".
        String started = hour >= 20 || hour < 10 ? "20:00" : hour >= 14 ? "14:00" : "10:00";
        assertEquals(started, ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.timeText)).getText().toString());
        assertEquals("Ongoing", ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.statusText)).getText().toString());
        // The ongoing slot is both the first tab and the selected pager page.
        assertEquals(0, tabs.getSelectedTabPosition());
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.flashViewPager)).getCurrentItem());
        View signIn = activity.findViewById(R.id.unSignImg);
        assertEquals(View.VISIBLE, signIn.getVisibility());
        signIn.performClick();
        assertEquals(SignInActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signedInUserSetsAReminderForAComingSlot() throws Exception {
        // Signing up happens before the activity is built, so the screen starts in the signed-in
        // state and hides unSignImg.
        Promo.signUp(RuntimeEnvironment.getApplication());
        FlashSaleActivity activity = Robolectric.setupActivity(FlashSaleActivity.class);
        TabLayout tabs = activity.findViewById(R.id.flashTabLayout);
        Promo.until(() -> tabs.getTabCount() == 3);
        assertEquals(View.GONE, activity.findViewById(R.id.unSignImg).getVisibility());
        tabs.getTabAt(2).select();
        ViewPager pager = activity.findViewById(R.id.flashViewPager);
        // Waits for the pager to reach page 2 and hold child views before the fragment is fetched.
        Promo.until(() -> pager.getCurrentItem() == 2 && pager.getChildCount() > 0);
        // On a FragmentStatePagerAdapter, instantiateItem returns the fragment already created for
        // a position rather than a new one, so this is the page on screen.
        Fragment page = (Fragment) ((FragmentStatePagerAdapter) pager.getAdapter()).instantiateItem(pager, 2);
        Button remind = page.getView().findViewById(R.id.remindBtn);
        assertEquals("Remind me", remind.getText().toString());
        remind.performClick();
        // The button label changes only after the confirming toast appears.
        Promo.until(() -> "We will remind you before the sale starts".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Cancel reminder", remind.getText().toString());
    }
}
