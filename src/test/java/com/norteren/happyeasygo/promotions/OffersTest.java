/*
 * Robolectric tests of OfferActivity's pages against StubServer, which is started before each
 * test. The first test waits for the first fragment's list and header pager to fill. It then lays
 * the list out so its rows exist as views, and clicks the second row to check that it starts
 * ShakeAndWinActivity. The second test moves the activity's pager to page 1 and waits for that
 * page's own list to hold one row.
 */
package com.norteren.happyeasygo.promotions;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.offer.OfferActivity;
import com.norteren.happyeasygo.shakeandwin.ShakeAndWinActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class OffersTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start();
    }

    @Test
    public void flightOffersLoadTheirAdsAndRouteAShakeAd() throws Exception {
        OfferActivity activity = Robolectric.setupActivity(OfferActivity.class);
        // Fragment 0 is the page showing when the activity starts; its view holds both the list
        // and the header pager.
        View page = activity.getSupportFragmentManager().getFragments().get(0).getView();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        ViewPager head = page.findViewById(R.id.viewPager);
        // Both loads are waited on together, since the pager adapter can still be null after the
        // list is filled.
        Promo.until(() -> list.getAdapter().getItemCount() == 2 && head.getAdapter() != null);
        assertEquals(2, head.getAdapter().getCount());

        // A RecyclerView creates no child views until it is measured and laid out; without this,
        // getChildAt(1) would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View shakeAd = list.getChildAt(1);
        assertEquals("Shake your phone, win silver", ((TextView) shakeAd.findViewById(R.id.titleText)).getText().toString());
        shakeAd.performClick();
        // getNextStartedActivity returns the latest intent the activity started and removes it.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShakeAndWinActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void hotelOffersListTheirOwnAds() throws Exception {
        OfferActivity activity = Robolectric.setupActivity(OfferActivity.class);
        ((ViewPager) activity.findViewById(R.id.offerViewPager)).setCurrentItem(1);
        // The second fragment and its view both appear only after the pager has run its work on
        // the main looper, so both are polled.
        Promo.until(() -> activity.getSupportFragmentManager().getFragments().size() == 2
                && activity.getSupportFragmentManager().getFragments().get(1).getView() != null);
        RecyclerView list = activity.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.recyclerView);
        // The wait's own assertion is the check here: it fails with "timed out" unless the list
        // reaches exactly one row.
        Promo.until(() -> list.getAdapter().getItemCount() == 1);
    }
}
