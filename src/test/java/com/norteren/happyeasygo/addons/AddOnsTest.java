/*
 * Tests the add-ons step between the traveller screen and payment. It reuses a BookingTest
 * instance for setup and teardown, and BookingTest's static helpers for sign-in, traveller entry,
 * clicking and waiting. addOns takes one adult through the traveller screen into AddOnsActivity
 * and records the fare shown before any add-on. Tests pick options by their visible text with tap.
 * orderTotal then follows the payment page the order opened and reads the total PaymentActivity
 * shows for that order id, so the checked sum is the saved order's.
 */
package com.norteren.happyeasygo.addons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.payment.PaymentActivity;
import com.norteren.happyeasygo.traveller.BookingTest;
import com.norteren.happyeasygo.traveller.TravellerActivity;
import com.norteren.happyeasygo.ui.PaymentWebActivity;
import com.norteren.happyeasygo.ui.view.dialog.AddonsResultDialog;
import com.norteren.happyeasygo.ui.view.popwindow.CheckedSeatPop;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Add-ons between the traveller step and the saved order, on 6E 2012 (add-ons on sale, one segment). */
@RunWith(RobolectricTestRunner.class)
public class AddOnsTest {

    private final BookingTest booking = new BookingTest();
    private TravellerActivity traveller;
    /**
     * The traveller screen's total before add-ons, the base that the expected order totals add to.
     */
    private int fare;

    @Before
    public void setUp() throws Exception {
        booking.setUp();
    }

    @After
    public void tearDown() throws Exception {
        booking.tearDown();
    }

    /** One adult and the contact; Continue on the traveller step opens the add-ons screen, shown once its options are in. */
    private AddOnsActivity addOns() throws Exception {
        BookingTest.signIn();
        traveller = BookingTest.travellers(1);
        fare = BookingTest.total(traveller);
        BookingTest.addAdult(traveller, "Ravi", "Kumar");
        BookingTest.contact(traveller, "Ravi Kumar", "ravi@example.com", "9876543210");
        BookingTest.click(traveller, R.id.continueBtn);
        BookingTest.skipHealthOffer();
        BookingTest.await(() -> shadowOf(traveller).peekNextStartedActivity() != null);
        Intent started = shadowOf(traveller).getNextStartedActivity();
        assertEquals(AddOnsActivity.class.getName(), started.getComponent().getClassName());
        AddOnsActivity activity = BookingTest.open(AddOnsActivity.class, started);
        LinearLayout meals = activity.findViewById(R.id.mealLayout);
        // Meal rows appearing marks the add-on options as loaded, since the screen fills them in
        // after a server reply.
        BookingTest.await(() -> meals.getChildCount() > 0);
        return activity;
    }

    /** Clicks the first view under root whose text starts with text. */
    private static boolean tap(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().startsWith(text)) {
            root.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            return true;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (tap(((ViewGroup) root).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** The total the payment screen shows for the order whose payment page `from` opened. */
    private static int orderTotal(Activity from) throws Exception {
        // Waits until the next started intent targets PaymentWebActivity; peeking leaves it queued
        // for the get that follows.
        BookingTest.await(() -> {
            Intent next = shadowOf(from).peekNextStartedActivity();
            return next != null && PaymentWebActivity.class.getName().equals(next.getComponent().getClassName());
        });
        String orderId = shadowOf(from).getNextStartedActivity().getStringExtra("orderId");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class)
                .putExtra(PaymentActivity.ORDER_ID, orderId).putExtra(PaymentActivity.TYPE, PaymentActivity.TRAVELLER);
        TextView total = BookingTest.open(PaymentActivity.class, intent).findViewById(R.id.totalPriceText);
        BookingTest.await(() -> total.getText().length() > 0);
        // Removes every non-digit before parsing, so "₹ 5,950" is read as 5950.
        return Integer.parseInt(total.getText().toString().replaceAll("\\D", ""));
    }

    @Test
    public void mealBagAndSeatAreAddedToTheSavedOrder() throws Exception {
        AddOnsActivity activity = addOns();
        assertTrue(tap(activity.findViewById(R.id.mealLayout), "Veg biryani"));
        assertTrue(tap(activity.findViewById(R.id.baggageLayout), "5 kg"));
        assertTrue(tap(activity.findViewById(R.id.seatFrame), "3B"));
        // Tapping a seat opens a CheckedSeatPop listing the passengers; tapping a passenger gives
        // that person the seat.
        BookingTest.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof CheckedSeatPop);
        ViewGroup passengers = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(tap(passengers, "Ravi Kumar"));
        // The expected label adds three fixed add-on prices to the fare, grouped with commas: a
        // fare of 4000 gives "Total ₹ 5,950".
        assertEquals("Total \u20B9 " + String.format("%,d", fare + 250 + 1500 + 200),
                ((TextView) activity.findViewById(R.id.totalPriceText)).getText().toString());

        BookingTest.click(activity, R.id.continueAddOnsBtn);
        BookingTest.await(() -> ShadowDialog.getLatestDialog() instanceof AddonsResultDialog);
        // Proceed in the result dialog leads on to the payment page, which orderTotal waits for.
        ShadowDialog.getLatestDialog().findViewById(R.id.proceedText).performClick();
        assertEquals(fare + 250 + 1500 + 200, orderTotal(activity));
    }

    @Test
    public void aTakenSeatGivesItsMessage() throws Exception {
        AddOnsActivity activity = addOns();
        assertTrue(tap(activity.findViewById(R.id.seatFrame), "1A"));
        // Waits for any toast at all, then checks its exact wording.
        BookingTest.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Seat 1A has just been taken. Please choose another seat.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void skipSavesTheOrderAsBefore() throws Exception {
        AddOnsActivity activity = addOns();
        assertTrue(tap(activity.findViewById(R.id.mealLayout), "Veg biryani"));
        BookingTest.click(activity, R.id.skipAddOnsBtn);
        // Skip finishes the add-ons screen at once, and the payment page is opened from the
        // traveller screen. The total equals the plain fare, so the meal picked before skipping is
        // not charged.
        assertTrue(activity.isFinishing());
        assertEquals(fare, orderTotal(traveller));
    }
}
