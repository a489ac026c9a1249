/*
 * Robolectric tests for the payment screen of a saved order. Before each test, saveOrder loads
 * one-way DEL to BOM flights from the stub server, keeps the first departing flight, and saves an
 * order for one adult and one child through TripRepository, keeping the returned id. open launches
 * PaymentActivity with an id and phone number and waits until either the no-data view or a total
 * is shown. The tests then check the shown totals, the pay round trip through PaymentWebActivity,
 * the fare popup and details screen, the paypalH request, and a trip-details failure. until is the
 * polling loop every asynchronous step goes through.
 */
package com.norteren.happyeasygo.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norteren.happyeasygo.BuildConfig;
import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.bean.FlightOrder;
import com.norteren.happyeasygo.data.addtraveller.FlightPsr;
import com.norteren.happyeasygo.data.flight.DepartFlight;
import com.norteren.happyeasygo.data.flight.FlightInfo;
import com.norteren.happyeasygo.data.flight.FlightPrice;
import com.norteren.happyeasygo.data.flight.FlightsDataRepository;
import com.norteren.happyeasygo.data.flight.FlightsDataSource;
import com.norteren.happyeasygo.data.flight.ReturnFlight;
import com.norteren.happyeasygo.data.flight.XBean;
import com.norteren.happyeasygo.data.search.SearchParam;
import com.norteren.happyeasygo.data.trip.TripDataSource;
import com.norteren.happyeasygo.data.trip.TripRepository;
import com.norteren.happyeasygo.details.DetailsActivity;
import com.norteren.happyeasygo.event.PayPalPostEvent;
import com.norteren.happyeasygo.index.IndexActivity;
import com.norteren.happyeasygo.util.PaypalUtils;
import com.norteren.happyeasygo.ui.PaymentWebActivity;
import com.norteren.heglibrary.common.RegularUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PaymentActivityTest {

    /**
     * Query suffix the pay URL must end with; it is compared exactly, character for character.
     */
    private static final String UTM = "?utm_source=HEGAPP&utm_medium=Payment&utm_campaign=none";
    /**
     * Set by the flight-load callback in saveOrder and read later by save and by the total check.
     */
    private FlightInfo info;
    private SearchParam search;
    private String orderId;

    /**
     * Polls on the test thread for up to 10000 ms. Each round idles the main looper and sleeps 20
     * ms, so results posted back from background work get delivered. A final idle runs anything
     * posted in the last round before the check fails with "timed out".
     */
    static void until(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Only the first name and type vary; title, last name and birth date are fixed. The type is
     * stored as the enum's ordinal, so reordering FlightPsr.Type changes the value sent.
     */
    private static FlightPsr traveller(String first, FlightPsr.Type type) {
        FlightPsr psr = new FlightPsr();
        psr.setTitle("Mr");
        psr.setPassengerFirstName(first);
        psr.setPassengerLastName("Rao");
        psr.setBirthDate("2015/01/01");
        psr.setPassengerType(type.ordinal());
        return psr;
    }

    /** A one-way order DEL-BOM for an adult and a child, saved on the stand-in as the booking step does. */
    @Before
    public void saveOrder() throws Exception {
        StubServer.start();
        Context context = RuntimeEnvironment.getApplication();
        search = new SearchParam();
        search.setFrom("DEL");
        search.setTo("BOM");
        search.setAdultNum(1);
        search.setChildNum(1);
        Calendar depart = Calendar.getInstance();
        // Departure is 20 days from today, so the searched date is always in the future.
        depart.add(Calendar.DAY_OF_YEAR, 20);
        search.setDepartCalendar(depart);
        new FlightsDataRepository(context).getFlights("t", search, new FlightsDataSource.LoadFlightsCallback() {
            public void onFlightInfoLoaded(FlightInfo flightInfo) {
                // Must run before onDepartFlightsLoaded, which dereferences info to store the
                // chosen flight.
                info = flightInfo;
            }

            public void onDepartFlightsLoaded(List<DepartFlight> flights, XBean xBean) {
                // The first departing flight becomes the booked one;
                // savedOrderShowsItsTotalAndLegs later reads its fee and flight number.
                info.setSelectedDepartFlight(flights.get(0));
            }

            public void onReturnFlightsLoaded(List<ReturnFlight> flights, XBean xBean) {
            }

            public void onDataNotAvailable(String msg) {
            }

            public void onNetError(String msg) {
            }
        });
        // Waits for both callbacks, not just the first.
        until(() -> info != null && info.getSelectedDepartFlight() != null);
        orderId = save(1);
        // The id itself is the assertion message, so a failed save, returned as "!" plus the
        // message, shows that message.
        assertTrue(orderId, orderId.startsWith("HEG"));
    }

    /** Saves the order with the fare of this type (1 Saver, 2 Flexi, 3 Cashback): its id, or "!" and the message. */
    private String save(int type) throws Exception {
        // A one-element array lets the anonymous callback write the result, since it can only
        // capture effectively final locals.
        String[] saved = new String[1];
        FlightOrder order = new FlightOrder();
        order.setFlightPsrList(Arrays.asList(traveller("Asha", FlightPsr.Type.ADULTS), traveller("Ira", FlightPsr.Type.CHILDREN)));
        order.setContactName("Asha Rao");
        order.setContactEmail("asha@example.com");
        order.setContactMob("91 9876500001");
        FlightPrice price = new FlightPrice();
        price.setType(type);
        new TripRepository(RuntimeEnvironment.getApplication()).saveOrder(info, search, price, order, "", "", new TripDataSource.SaveOrderCallback() {
            public void onSucc(String id, String tempUserId) {
                saved[0] = id;
            }

            public void onFail(String msg) {
                saved[0] = "!" + msg;
            }

            public void onFailEvent(String event) {
            }
        });
        // Both onSucc and onFail set the slot, so the wait ends either way; callers check the
        // result themselves.
        until(() -> saved[0] != null);
        return saved[0];
    }

    private ActivityController<PaymentActivity> open(String id, String phone) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class)
                .putExtra(PaymentActivity.ORDER_ID, id)
                .putExtra(PaymentActivity.PHONE_NO, phone)
                .putExtra(PaymentActivity.TYPE, PaymentActivity.TRAVELLER);
        // setup() drives the activity through create, start and resume before the asynchronous
        // trip load is awaited.
        ActivityController<PaymentActivity> controller = Robolectric.buildActivity(PaymentActivity.class, intent).setup();
        View noData = controller.get().findViewById(R.id.noDataView);
        TextView total = controller.get().findViewById(R.id.totalPriceText);
        // Either outcome ends the wait, which lets tripDetailsFailureShowsReload use the same
        // helper.
        until(() -> noData.getVisibility() == View.VISIBLE || total.getText().length() > 0);
        return controller;
    }

    @Test
    public void savedOrderShowsItsTotalAndLegs() throws Exception {
        Activity activity = open(orderId, "9876500001").get();

        DepartFlight flight = info.getSelectedDepartFlight();
        // Expected total is the chosen flight's bfp plus gst plus 200, formatted by
        // formatTosepara. For example, bfp 4000 and gst 500 give 4700 before formatting.
        int total = flight.getFee().getBfp() + flight.getFee().getGst();
        assertEquals("₹ " + RegularUtil.formatTosepara(total + 200, 0), ((TextView) activity.findViewById(R.id.totalPriceText)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.departInfoText)).getText().toString().startsWith(flight.getFn() + " "));
        // The expected title keeps a trailing space after "Child".
        assertEquals("1 Adult 1 Child ", ((TextView) activity.findViewById(R.id.travellerTitleText)).getText().toString());
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.travellerRecycleView)).getAdapter().getItemCount());
        assertEquals("Email: asha@example.com", ((TextView) activity.findViewById(R.id.contactEmailText)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.payBtn).getVisibility());
    }

    @Test
    public void payOpensThePaymentPageWhichAnswersUnpaid() throws Exception {
        PaymentActivity activity = open(orderId, "9876500001").get();
        activity.findViewById(R.id.payBtn).performClick();

        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaymentWebActivity.class.getName(), pay.getComponent().getClassName());
        // The phone appears as "91 9876500001" in the URL, although open was given "9876500001".
        String url = BuildConfig.BASE_URL + "h5/pay/" + orderId + "/91 9876500001" + UTM;
        assertEquals(url, pay.getStringExtra("url"));
        assertEquals(orderId, pay.getStringExtra("orderId"));

        PaymentWebActivity web = Robolectric.buildActivity(PaymentWebActivity.class, pay).setup().get();
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        web.finish();
        // Without the PaidGateway shadow, the finished web screen reports RESULT_CANCELED. Feeding
        // that back to PaymentActivity must start no further screen.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(web).getResultCode());
        shadowOf(activity).receiveResult(pay, Activity.RESULT_CANCELED, null);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    /**
     * The PaidGateway shadow makes PaymentGateway.isPaid return true for any order id, so the web
     * screen finishes with RESULT_OK here.
     */
    @Test
    @Config(shadows = PaidGateway.class)
    public void paidOrderGoesToTheStartScreen() throws Exception {
        PaymentActivity activity = open(orderId, "9876500001").get();
        activity.findViewById(R.id.payBtn).performClick();
        Intent pay = shadowOf(activity).getNextStartedActivity();

        PaymentWebActivity web = Robolectric.buildActivity(PaymentWebActivity.class, pay).setup().get();
        web.finish();
        assertEquals(Activity.RESULT_OK, shadowOf(web).getResultCode());
        // Passes the web screen's own result code and intent back to PaymentActivity, as the
        // framework would on return.
        shadowOf(activity).receiveResult(pay, shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());

        Intent index = shadowOf(activity).getNextStartedActivity();
        assertNotNull(index);
        assertEquals(IndexActivity.class.getName(), index.getComponent().getClassName());
        assertEquals("payment", index.getStringExtra(PaymentActivity.TYPE));
        assertEquals(orderId, index.getStringExtra(PaymentActivity.ORDER_ID));
        assertEquals("91 9876500001", index.getStringExtra(PaymentActivity.PHONE_NO));
        // The trip id handed to IndexActivity is the order id with "-1" appended.
        assertEquals(orderId + "-1", index.getStringExtra(PaymentActivity.TRIP_ID));
    }

    @Test
    public void fareBreakdownAndFlightDetails() throws Exception {
        PaymentActivity activity = open(orderId, "9876500001").get();
        activity.findViewById(R.id.totalPriceLayout).performClick();
        // The fare breakdown is a PopupWindow, found through the application shadow's latest popup
        // rather than the view tree.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        assertTrue(popup.isShowing());

        activity.findViewById(R.id.detailLayout).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(false, details.getSerializableExtra("showFee"));
    }

    /** A Flexi fare costs more than the fare before reductions; its lines still add up to the total. */
    @Test
    public void flexiFareLinesAreNotNegativeAndAddUpToTheTotal() throws Exception {
        // Saves and opens a second order with fare type 2, instead of the one saved in saveOrder.
        PaymentActivity activity = open(save(2), "9876500001").get();
        activity.findViewById(R.id.totalPriceLayout).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ViewGroup lines = popup.findViewById(R.id.priceListLayout);
        int sum = 0;
        for (int i = 0; i < lines.getChildCount(); i++) {
            String value = ((TextView) lines.getChildAt(i).findViewById(R.id.priceValueText)).getText().toString();
            // Each value must be digits and commas, with optional "- " and "₹ " prefixes in that
            // order. A value like "₹ -120" fails here.
            assertTrue(value, value.matches("(- )?(₹ )?[0-9,]+"));
            // Strips every non-digit and applies the sign. For example, "₹ 4,000", "- ₹ 300" and
            // "₹ 250" sum to 3950.
            sum += (value.startsWith("-") ? -1 : 1) * Integer.parseInt(value.replaceAll("\\D", ""));
        }
        // The total text is stripped of non-digits and compared as a string, so the formatted
        // total must add up exactly to the signed sum of the lines.
        assertEquals(((TextView) popup.findViewById(R.id.totalPriceText)).getText().toString().replaceAll("\\D", ""), "" + sum);
    }

    public static class PayPalPosted {
        boolean posted;

        @Subscribe
        public void on(PayPalPostEvent event) {
            posted = true;
        }
    }

    @Test
    public void paypalRequestOpensTheReturnedPage() throws Exception {
        PaymentActivity activity = open(orderId, "9876500001").get();
        PayPalPosted subscriber = new PayPalPosted();
        // Registered before the request so the event cannot be missed. It is unregistered
        // afterwards because the default bus is shared by later tests.
        EventBus.getDefault().register(subscriber);
        PaypalUtils.paypalH(activity, "{\"orderId\":\"" + orderId + "\"}");
        until(() -> subscriber.posted);
        EventBus.getDefault().unregister(subscriber);

        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // recordId is taken from the started intent itself, so only its position is checked, not
        // its value. The returnUrl part is Uri.encode'd.
        assertEquals(BuildConfig.BASE_URL + "h5/paypal/submit?returnUrl=" + Uri.encode(BuildConfig.BASE_URL + "h5/pay/" + orderId)
                + "&recordId=" + page.getData().getQueryParameter("recordId") + "&orderId=" + orderId, page.getDataString());

        // For the order id "none", the expected outcome is a "fail" toast.
        PaypalUtils.paypalH(activity, "{\"orderId\":\"none\"}");
        until(() -> "fail".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void tripDetailsFailureShowsReload() throws Exception {
        // With this phone number the trip details are expected to fail, so open stops waiting once
        // the no-data view shows.
        Activity activity = open(orderId, "9000000000").get();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.noDataView).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.payLayout).getVisibility());
        assertEquals("Trip not found.", ((TextView) activity.findViewById(R.id.errorText)).getText().toString());

        // Clicking pay after the failure must start no activity.
        activity.findViewById(R.id.payBtn).performClick();
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
