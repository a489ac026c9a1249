/*
 * Requests ads for several slots from AdRemoteDataSource and checks each list that comes back,
 * plus the start-page ad, which is also kept under the splash file. into() hands out a callback
 * that writes into the shared got field. Await.until idles the main looper until that field is
 * set, so the requests run one at a time, in order.
 */
package com.norteren.happyeasygo.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.norteren.happyeasygo.data.ad.Ad;
import com.norteren.happyeasygo.data.ad.AdDataSource;
import com.norteren.happyeasygo.data.ad.AdRemoteDataSource;
import com.norteren.heglibrary.common.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AdRemoteDataSourceTest {

    private Context context;
    private AdRemoteDataSource ads;
    private List<Ad> got;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        context = RuntimeEnvironment.getApplication();
        ads = new AdRemoteDataSource(context);
    }

    private AdDataSource.LoadAdCallback into() {
        // Reset before each request so the following wait sees this answer and not the previous
        // list. onDataNotAvailable leaves got null, which makes the wait time out and fail.
        got = null;
        return new AdDataSource.LoadAdCallback() {
            public void onAdsLoaded(List<Ad> list) {
                got = list;
            }

            public void onDataNotAvailable() {
            }
        };
    }

    @Test
    public void adSlotsReturnTheirAds() throws Exception {
        ads.getHomeBotAds(1, into());
        Await.until(() -> got != null, 10000);
        assertEquals(2, got.size());
        assertEquals("Domestic flights from ₹2,999", got.get(0).getTitle());
        // Ad links must begin with the value of the heg.baseUrl system property.
        assertTrue(got.get(0).getUrl().startsWith(System.getProperty("heg.baseUrl")));

        ads.getHomeBotAds(2, into());
        Await.until(() -> got != null, 10000);
        assertEquals(1, got.size());
        assertEquals("Hotels at 20% off", got.get(0).getTitle());

        ads.getTravellerProductAd(3, into());
        Await.until(() -> got != null, 10000);
        assertEquals("Cashback straight to your wallet", got.get(0).getTitle());

        ads.getFlightStatusListAd(into());
        Await.until(() -> got != null, 10000);
        // An empty list, not a null one, ends the wait here, so this slot answers with no ads
        // rather than through onDataNotAvailable.
        assertTrue(got.isEmpty());
    }

    @Test
    public void startPageAdIsLoadedAndKept() throws Exception {
        ads.getStartPageAd(into());
        Await.until(() -> got != null, 10000);
        assertEquals(1, got.size());
        assertTrue(got.get(0).isWithInValid());
        assertTrue(got.get(0).getLandingPageUrl().endsWith("c=01579B"));
        // readObject returns the stored list, showing that the single loaded ad was also saved.
        assertEquals(1, ((List<?>) SpUtil.readObject(context, "splash", "ads")).size());
    }
}
