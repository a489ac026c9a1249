/*
 * Robolectric tests of booking a flight through these screens: picking a row in
 * FlightListActivity, FlightConfirmActivity, then TravellerActivity with its travellers, contact,
 * coupon and fare check, and finally the payment page. Every screen is opened through open, which
 * records its controller so tearDown can destroy them newest first. Clicks go through click, which
 * first advances the main looper past the one-second fast-click guard. Passenger counts are static
 * fields read by search. setUp resets them, and a test that changes them must do so before confirm
 * or travellers builds the search.
 */
package com.norteren.happyeasygo.traveller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.adapter.FlightDepartAdapter;
import com.norteren.happyeasygo.addtraveller.AddTravellerActivity;
import com.norteren.happyeasygo.confirmflight.FlightConfirmActivity;
import com.norteren.happyeasygo.data.search.SearchParam;
import com.norteren.happyeasygo.flightlist.FlightListActivity;
import com.norteren.happyeasygo.ui.PaymentWebActivity;
import com.norteren.heglibrary.common.SpUtil;

import android.app.Dialog;

import com.norteren.happyeasygo.data.addtraveller.FlightPsr;
import com.norteren.happyeasygo.data.flight.FlightInfo;
import com.norteren.happyeasygo.data.user.User;
import com.norteren.happyeasygo.ui.view.VerifyCodeWindow;
import com.norteren.happyeasygo.ui.view.BookOtpWindow;
import com.norteren.happyeasygo.ui.view.dialog.MyDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;
import stubserver.Users;

/** Booking from a picked flight: confirm, travellers, contact, saved order, payment page. */
@RunWith(RobolectricTestRunner.class)
public class BookingTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        resetClickTime();
        // The counts are static, so a value set by an earlier test would otherwise carry over.
        adults = 1;
        children = 0;
        infants = 0;
    }

    /**
     * Controllers of every screen opened in the current test, in opening order; it is static and
     * emptied in tearDown.
     */
    private static final java.util.List<org.robolectric.android.controller.ActivityController<?>> OPENED = new java.util.ArrayList<>();

    /**
     * Utils.isFastClick keeps the last click's time in a static, and ButterKnife turns its clicks off
     * until a posted runnable that a test's end may drop: each test starts from neither.
     */
    static void resetClickTime() throws Exception {
        java.lang.reflect.Field last = com.norteren.happyeasygo.util.Utils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // The target is null because both fields are static.
        last.setLong(null, 0L);
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, resume and visible before it is
        // recorded.
        org.robolectric.android.controller.ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        OPENED.add(controller);
        return controller.get();
    }

    /** Closes every screen so no fragment stays subscribed to EventBus for the next test. */
    @After
    public void tearDown() throws Exception {
        resetClickTime();
        // Newest first, so a screen is destroyed before the one that opened it.
        for (int i = OPENED.size() - 1; i >= 0; i--) {
            try {
                OPENED.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished
            }
        }
        // Cleared so the next test does not try to destroy these screens again.
        OPENED.clear();
    }

    /**
     * The same polling as Promo.until: up to 10 seconds of real time, 50 ms of main-looper time
     * and a 20 ms sleep per pass, and a final check that fails with "timed out".
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    public static void signIn() {
        // Only user_id is written under "user"; no other user data is saved.
        SpUtil.put(RuntimeEnvironment.getApplication(), "user", "user_id", "U-booking");
    }

    /** Utils.isFastClick lets one click a second through. */
    public static void click(Activity activity, int id) {
        // Advances the main looper by 1100 ms, more than the second the guard needs, before
        // clicking; the idle afterwards runs what the click posted.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int adults = 1, children = 0, infants = 0;

    static SearchParam search() {
        SearchParam param = new SearchParam();
        param.setChildNum(children);
        param.setInfantNum(infants);
        param.setFrom("DEL");
        param.setTo("BOM");
        param.setFromDetail("New Delhi");
        param.setToDetail("Mumbai");
        param.setAdultNum(adults);
        // Departure is 20 days after the current date, so it always lies in the future.
        Calendar depart = Calendar.getInstance();
        depart.add(Calendar.DAY_OF_YEAR, 20);
        param.setDepartCalendar(depart);
        return param;
    }

    /** Picks the flight at the list row (price order: SG 161, 6E 2012, AI 805, UK 995) and opens the confirm screen. */
    static FlightConfirmActivity confirm(int row) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FlightListActivity.class);
        intent.putExtra("searchParams", search());
        intent.putExtra("flightType", 0);
        FlightListActivity list = open(FlightListActivity.class, intent);
        RecyclerView rv = list.findViewById(R.id.flightListView);
        // The skeleton stands in for the list until the flights arrive.
        await(() -> rv.getAdapter() instanceof FlightDepartAdapter && rv.getAdapter().getItemCount() > 1);
        // seen counts only type-0 rows, so row is an index among flights rather than an adapter
        // position: row 2 is the third flight row, AI 805 in the order listed above.
        int seen = -1;
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            if (rv.getAdapter().getItemViewType(i) == 0 && ++seen == row) {
                // The holder is created and bound directly, so its click listener exists without
                // laying the list out.
                RecyclerView.ViewHolder holder = rv.getAdapter().onCreateViewHolder(rv, 0);
                rv.getAdapter().onBindViewHolder(holder, i);
                // Passes the fast-click guard before the row click.
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
                holder.itemView.performClick();
                break;
            }
        }
        // If row is past the last flight, nothing was clicked, started is null and the next line
        // throws.
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(FlightConfirmActivity.class.getName(), started.getComponent().getClassName());
        FlightConfirmActivity activity = open(FlightConfirmActivity.class, started);
        // Runs the work the new screen posted while starting.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    public static TravellerActivity travellers(int row) throws Exception {
        FlightConfirmActivity confirm = confirm(row);
        click(confirm, R.id.continueBtn);
        Intent started = shadowOf(confirm).getNextStartedActivity();
        assertEquals(TravellerActivity.class.getName(), started.getComponent().getClassName());
        TravellerActivity activity = open(TravellerActivity.class, started);
        View checking = activity.findViewById(R.id.checkFareLayout);
        // The traveller screen is used only once checkFareLayout has gone.
        await(() -> checking.getVisibility() == View.GONE);
        return activity;
    }

    public static void addAdult(TravellerActivity activity, String first, String last) throws Exception {
        RecyclerView list = activity.findViewById(R.id.travellerListView);
        // Position 0 is the first traveller slot; clicking it opens AddTravellerActivity.
        RecyclerView.ViewHolder holder = list.getAdapter().onCreateViewHolder(list, 0);
        list.getAdapter().onBindViewHolder(holder, 0);
        holder.itemView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddTravellerActivity.class.getName(), started.getComponent().getClassName());
        AddTravellerActivity add = open(AddTravellerActivity.class, started);
        ((EditText) add.findViewById(R.id.titleEdit)).setText("Mr");
        ((EditText) add.findViewById(R.id.firstNameEdit)).setText(first);
        ((EditText) add.findViewById(R.id.lastNameEdit)).setText(last);
        add.findViewById(R.id.saveTravellerBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Saving must finish the add screen; the test checks that and not the traveller list.
        assertTrue(add.isFinishing());
    }

    public static void contact(TravellerActivity activity, String name, String email, String mobile) {
        ((EditText) activity.findViewById(R.id.contactNameEdit)).setText(name);
        ((EditText) activity.findViewById(R.id.contactEmailEdit)).setText(email);
        ((EditText) activity.findViewById(R.id.contactMobEdit)).setText(mobile);
        ((CheckBox) activity.findViewById(R.id.tmCheckbox)).setChecked(true);
    }

    /** Continue first offers health cover once; "next time" goes on without it. */
    public static void skipHealthOffer() {
        // The health offer is the newest pop-up window, and it must exist after Continue.
        android.widget.PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(pop);
        pop.getContentView().findViewById(R.id.nextTimeText).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void confirmContinuesToTheTravellerStep() throws Exception {
        signIn();
        FlightConfirmActivity confirm = confirm(2);
        TextView price = confirm.findViewById(R.id.summary_price);
        // The summary price must start with the currency sign and a space.
        assertTrue(price.getText().toString().startsWith("\u20B9 "));
        RecyclerView depart = confirm.findViewById(R.id.departFlightListView);
        assertEquals(1, depart.getAdapter().getItemCount());
        RecyclerView fares = confirm.findViewById(R.id.priceListView);
        // Fare row 1 is bound directly so its text can be checked.
        RecyclerView.ViewHolder fare = fares.getAdapter().onCreateViewHolder(fares, 0);
        fares.getAdapter().onBindViewHolder(fare, 1);
        assertTrue(((TextView) fare.itemView).getText().toString().startsWith("○ Flexi  INR "));
        // The fares earn refer silver: the refer-and-share pop-up offers it.
        android.widget.PopupWindow refer = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("Refer 1 friends now and earn 100 Happy Silver.",
                ((TextView) refer.getContentView().findViewById(R.id.referText)).getText().toString());
        // shown once the screen's window is attached: a device refuses a pop-up without its token
        assertNotNull(((android.view.WindowManager.LayoutParams) refer.getContentView().getRootView().getLayoutParams()).token);
        click(confirm, R.id.continueBtn);
        Intent started = shadowOf(confirm).getNextStartedActivity();
        assertEquals(TravellerActivity.class.getName(), started.getComponent().getClassName());
        // The picked fare reaches the next screen as the book_flight_price extra.
        assertNotNull(started.getSerializableExtra("book_flight_price"));
        // The confirm screen closes itself once the traveller screen is started.
        assertTrue(confirm.isFinishing());
    }

    @Test
    public void adultAndContactSaveTheOrderAndOpenPayment() throws Exception {
        signIn();
        TravellerActivity activity = travellers(2);
        addAdult(activity, "Ravi", "Kumar");
        contact(activity, "Ravi Kumar", "ravi@example.com", "9876543210");
        click(activity, R.id.continueBtn);
        skipHealthOffer();
        // peekNextStartedActivity leaves the intent in place so it can be polled;
        // getNextStartedActivity then takes it.
        await(() -> {
            Intent next = shadowOf(activity).peekNextStartedActivity();
            return next != null && PaymentWebActivity.class.getName().equals(next.getComponent().getClassName());
        });
        Intent pay = shadowOf(activity).getNextStartedActivity();
        String orderId = pay.getStringExtra("orderId");
        // The order id doubles as the assertion message; it must start with HEG and appear in the
        // payment URL.
        assertTrue(orderId, orderId.startsWith("HEG"));
        assertTrue(pay.getStringExtra("url").contains(orderId));
    }

    @Test
    public void missingTravellerAndBadEmailShowTheirMessages() throws Exception {
        signIn();
        TravellerActivity activity = travellers(2);
        contact(activity, "Ravi Kumar", "ravi@example.com", "9876543210");
        click(activity, R.id.continueBtn);
        // The toast is read right after the click, with no wait, so the check runs within the
        // click.
        assertEquals("Don\u2019t forget to select traveller", ShadowToast.getTextOfLatestToast());
        addAdult(activity, "Ravi", "Kumar");
        // The same contact, but with an e-mail that has no dot after the at sign.
        contact(activity, "Ravi Kumar", "ravi@example", "9876543210");
        click(activity, R.id.continueBtn);
        assertEquals("Oops! This is an invalid Email ID", ShadowToast.getTextOfLatestToast());
    }

    public static int total(Activity activity) {
        // Drops every character except digits and points, then truncates: "INR 5,432.50" gives
        // 5432.
        return (int) Double.parseDouble(((TextView) activity.findViewById(R.id.totalPriceText)).getText().toString().replaceAll("[^0-9.]", ""));
    }

    @Test
    public void couponLowersTheTotalAndABadCodeShowsItsError() throws Exception {
        signIn();
        TravellerActivity activity = travellers(2);
        int before = total(activity);
        EditText code = activity.findViewById(R.id.couponCodeEdit);
        code.setText("NOPE42");
        click(activity, R.id.applyBtn);
        TextView message = activity.findViewById(R.id.couponAmountText);
        await(() -> message.getText().toString().contains("Invalid coupon code"));
        // A rejected code leaves the total as it was.
        assertEquals(before, total(activity));
        code.setText("FLY100");
        click(activity, R.id.applyBtn);
        // FLY100 takes exactly 100 off the truncated total.
        await(() -> total(activity) == before - 100);
    }

    @Test
    public void failedFlightCheckClosesThePageWithItsDialog() throws Exception {
        signIn();
        FlightConfirmActivity confirm = confirm(2);
        click(confirm, R.id.continueBtn);
        // The intent is taken before the saved flight is edited, and the traveller screen is
        // opened only afterwards, so it starts from the edited data.
        Intent started = shadowOf(confirm).getNextStartedActivity();
        FlightInfo info = (FlightInfo) SpUtil.readObject(confirm, "book_flightInfo", "book_flightInfo");
        // The FlightInfo saved under "book_flightInfo" gets a depart flight id that the fare check
        // is expected to reject.
        info.getSelectedDepartFlight().setFlightId("XX000_2030-01-01_Y_1_0_0");
        SpUtil.saveObject(confirm, "book_flightInfo", "book_flightInfo", info);
        TravellerActivity activity = open(TravellerActivity.class, started);
        await(() -> ShadowDialog.getLatestDialog() instanceof MyDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Pressing sure on the dialog must close the traveller screen.
        dialog.findViewById(R.id.sureText).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void signedOutBookingSignsInByOtpThenGoesOn() throws Exception {
        // user_id is emptied so the test starts signed out; it ends by asserting User.isSignedIn.
        SpUtil.put(RuntimeEnvironment.getApplication(), "user", "user_id", "");
        FlightConfirmActivity confirm = confirm(2);
        click(confirm, R.id.continueBtn);
        android.widget.PopupWindow ways = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The first pop-up offers ways to sign in; the OTP window then replaces it as the newest
        // pop-up.
        ways.getContentView().findViewById(R.id.otpSignInBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.PopupWindow otpWindow = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(otpWindow instanceof BookOtpWindow);
        View otp = otpWindow.getContentView();
        // Passes the fast-click guard for the pop-up's continue button.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
        // A random ten-digit number from 9810000000 to 9899999998, so repeated runs seldom reuse
        // one.
        String mobile = "98" + (10000000 + (int) (Math.random() * 89999999));
        ((EditText) otp.findViewById(R.id.phoneNumberEdit)).setText(mobile);
        otp.findViewById(R.id.continueBtn).performClick();
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof VerifyCodeWindow);
        VerifyCodeWindow verify = (VerifyCodeWindow) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) verify.getContentView().findViewById(R.id.verifyCodeInputView)).setText(Users.lastOtp("91 " + mobile));
        verify.getContentView().findViewById(R.id.signInOrSignUpBtn).performClick();
        // Signing in from the pop-up must go straight on to the traveller screen.
        await(() -> {
            Intent next = shadowOf(confirm).peekNextStartedActivity();
            return next != null && TravellerActivity.class.getName().equals(next.getComponent().getClassName());
        });
        assertTrue(User.isSignedIn(confirm));
    }

    @Test
    public void travellerSlotsFollowTheSearchCountsByType() throws Exception {
        signIn();
        // Set before travellers(), because search() reads them when the list screen is opened.
        adults = 2;
        children = 1;
        infants = 1;
        TravellerActivity activity = travellers(2);
        RecyclerView list = activity.findViewById(R.id.travellerListView);
        StringBuilder slots = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.getAdapter().onCreateViewHolder(list, 0);
            list.getAdapter().onBindViewHolder(holder, i);
            slots.append(((TextView) holder.itemView).getText()).append(";");
        }
        // Slots come by type, adults then children then infants, each numbered from 1.
        assertEquals("Adult 1;Adult 2;Child 1;Infant 1;", slots.toString());
    }

    @Test
    public void childTurningTwoOnTheTravelDayFitsAChild() {
        FlightPsr child = new FlightPsr();
        // The passenger type is passed as the enum's ordinal.
        child.setPassengerType(FlightPsr.Type.CHILDREN.ordinal());
        AddTravellerActivity add = open(AddTravellerActivity.class, new Intent(RuntimeEnvironment.getApplication(), AddTravellerActivity.class)
                .putExtra("traveller", child).putExtra("date", new GregorianCalendar(2022, Calendar.MARCH, 1)));
        ((EditText) add.findViewById(R.id.titleEdit)).setText("Miss");
        ((EditText) add.findViewById(R.id.firstNameEdit)).setText("Asha");
        ((EditText) add.findViewById(R.id.lastNameEdit)).setText("Rao");
        ((EditText) add.findViewById(R.id.birthDateEdit)).setText("2020-03-01");
        add.findViewById(R.id.saveTravellerBtn).performClick();
        assertTrue(add.isFinishing());
    }
}
