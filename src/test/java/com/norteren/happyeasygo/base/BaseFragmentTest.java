/*
 * Checks three BaseFragment behaviours through an empty subclass attached to a bare
 * FragmentActivity: the payment page URL and extras, the trip-details launch extras, and the
 * signed-in check. Each launch is read back with next(), which takes intents from the activity's
 * shadow in the order they were started, so every assertion sees the intent from the call just
 * before it. Settings are written with SpUtil under the "config" and "user" files before the calls
 * that read them.
 */
package com.norteren.happyeasygo.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.norteren.happyeasygo.core.Constants;
import com.norteren.happyeasygo.tripdetails.TripDetailsActivity;
import com.norteren.happyeasygo.ui.PaymentWebActivity;
import com.norteren.heglibrary.common.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rules of BaseFragment that the booking, payment and trip jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {

    /**
     * Adds nothing, so the tests observe only what BaseFragment itself does once attached.
     */
    public static class Page extends BaseFragment {
    }

    private FragmentActivity activity;
    private Page page;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(FragmentActivity.class);
        page = new Page();
        // commitNow attaches the fragment synchronously, so page is attached and has its activity
        // before any test body runs.
        activity.getSupportFragmentManager().beginTransaction().add(page, "page").commitNow();
    }

    private Intent next() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void paymentUrlCarriesOrderPhoneAndGuestParameters() {
        page.showPaymentUi("A1", "999", "", "");
        Intent intent = next();
        assertEquals(PaymentWebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Constants.WebUrl.PAY + "A1/999?utm_source=HEGAPP&utm_medium=Payment&utm_campaign=none",
                intent.getStringExtra("url"));
        assertEquals("A1", intent.getStringExtra("orderId"));

        // With a template stored under H5CHOOSEPAY, the order id and amount fill {0} and {1}, then
        // emailOrPhone and guestToken go before the utm parameters. The first call had no template
        // and empty guest values, so it used Constants.WebUrl.PAY with neither parameter.
        SpUtil.put(activity, "config", "H5CHOOSEPAY", "http://pay.test/choose?o={0}&p={1}");
        page.showPaymentUi("A1", "999", "a@b.in", "tok");
        assertEquals("http://pay.test/choose?o=A1&p=999&emailOrPhone=a@b.in&guestToken=tok"
                + "&utm_source=HEGAPP&utm_medium=Payment&utm_campaign=none", next().getStringExtra("url"));

        page.showPaymentUi("A1", "999", "+91 9876500001", "tok");
        // The phone value is URL-encoded: the plus sign becomes %2B and the space becomes %20.
        assertTrue(next().getStringExtra("url").contains("emailOrPhone=%2B91%209876500001&guestToken=tok&"));
    }

    @Test
    public void tripDetailsGetTheOrderAndOneFlagUnderBothKeys() {
        page.showTripDetailsUI("O1", "999", "T1", "tok", "a@b.in", true, true);
        Intent intent = next();
        assertEquals(TripDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("O1", intent.getStringExtra("orderId"));
        assertEquals("T1", intent.getStringExtra("tripId"));
        assertEquals("tok", intent.getStringExtra("token"));
        assertTrue(intent.getBooleanExtra("isJustPaySuccess", false));
        assertTrue(intent.getBooleanExtra("isTrackEvent", false));

        page.showTripDetailsUI("O1", "999", "T1", "tok", "a@b.in", false);
        // Reading with a default of true shows that the six-argument overload writes the extra as
        // false rather than leaving it out.
        assertFalse(next().getBooleanExtra("isJustPaySuccess", true));
    }

    @Test
    public void signedInOnlyWithAUserIdAndWhileAttached() {
        assertFalse(page.isSignedIn());
        SpUtil.put(activity, "user", "user_id", "u1");
        assertTrue(page.isSignedIn());
        activity.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
        // user_id is still stored at this point, so the false comes from the fragment having been
        // removed.
        assertFalse(page.isSignedIn());
    }
}
