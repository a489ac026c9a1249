/*
 * Drives whole trip screens under Robolectric against the stub server, from booking an order to
 * acting on it. saveOrder books a round trip through the real flight and trip repositories. The
 * tests then open the trip tab, payment, details, cancel, OTP and change screens, clicking views
 * and reading toasts and dialogs. Every asynchronous step is awaited by polling the main looper
 * with await. Each test gets a fresh phone number from a static counter, so orders and OTPs kept
 * by the stub server under one number do not mix between tests in the same run.
 */
package com.norteren.happyeasygo.trips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.bean.FlightOrder;
import com.norteren.happyeasygo.bean.OrderData;
import com.norteren.happyeasygo.data.addtraveller.FlightPsr;
import com.norteren.happyeasygo.data.common.Traveller;
import com.norteren.happyeasygo.data.flight.DepartFlight;
import com.norteren.happyeasygo.data.flight.FlightInfo;
import com.norteren.happyeasygo.data.flight.FlightPrice;
import com.norteren.happyeasygo.data.flight.FlightsDataRepository;
import com.norteren.happyeasygo.data.flight.FlightsDataSource;
import com.norteren.happyeasygo.data.flight.ReturnFlight;
import com.norteren.happyeasygo.data.flight.XBean;
import com.norteren.happyeasygo.data.search.SearchParam;
import com.norteren.happyeasygo.data.trip.TripDataSource;
import com.norteren.happyeasygo.data.trip.TripDetailInfo;
import com.norteren.happyeasygo.data.trip.TripRepository;
import com.norteren.happyeasygo.index.IndexActivity;
import com.norteren.happyeasygo.index.TripFilterType;
import com.norteren.happyeasygo.index.trip.flight.FlightTripFragment;
import com.norteren.happyeasygo.payment.PaymentActivity;
import com.norteren.happyeasygo.tripcancel.TripCancelActivity;
import com.norteren.happyeasygo.tripchange.TripChangeActivity;
import com.norteren.happyeasygo.tripdetails.TripDetailsActivity;
import com.norteren.happyeasygo.ui.view.CancelPaymentDialog;
import com.norteren.happyeasygo.verifyotp.VerifyOtpActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.function.BooleanSupplier;

import stubserver.Paid;
import stubserver.StubServer;
import stubserver.Users;

@RunWith(RobolectricTestRunner.class)
public class TripScreensTest {
    /**
     * Static, so it keeps counting across tests in one JVM and every test gets a distinct phone
     * number.
     */
    private static int nextPhone = 100;
    private Context context;
    private TripRepository trips;
    private String phone;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        context = RuntimeEnvironment.getApplication();
        trips = new TripRepository(context);
        // Makes a ten-digit number. For example, 100 gives "98770" + "00100" = "9877000100".
        phone = "98770" + String.format("%05d", nextPhone++);
    }

    /**
     * Polls for up to 10 seconds. Each round advances the main looper by 50 ms, so posted
     * callbacks run, and sleeps 20 ms so background threads can progress. On timeout, the failure
     * message carries the latest toast, which usually holds the error the screen showed.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue("timed out; last toast: " + ShadowToast.getTextOfLatestToast(), done.getAsBoolean());
    }

    /**
     * Books a round trip from DEL to to for an adult and a child, at the fare of priceType, with mobile (no country
     * code) as contact, for the signed-in user if any, and returns its order id.
     */
    public static String saveOrder(Context context, String to, int priceType, String mobile) throws Exception {
        SearchParam search = new SearchParam();
        search.setFrom("DEL");
        search.setTo(to);
        search.setAdultNum(1);
        search.setChildNum(1);
        Calendar depart = Calendar.getInstance();
        // Departure is 20 days from today and the return is 7 days after that.
        depart.add(Calendar.DAY_OF_YEAR, 20);
        search.setDepartCalendar(depart);
        Calendar back = (Calendar) depart.clone();
        back.add(Calendar.DAY_OF_YEAR, 7);
        search.setReturnCalendar(back);
        search.setTripType(TripFilterType.ROUND_TRIP);
        FlightInfo[] info = new FlightInfo[1];
        // The depart and return callbacks write into info[0]. They therefore rely on
        // onFlightInfoLoaded having arrived first, or they would hit a null. The first flight
        // offered in each direction is taken.
        new FlightsDataRepository(context).getFlights("t", search, new FlightsDataSource.LoadFlightsCallback() {
            public void onFlightInfoLoaded(FlightInfo flightInfo) {
                info[0] = flightInfo;
            }

            public void onDepartFlightsLoaded(java.util.List<DepartFlight> flights, XBean xBean) {
                info[0].setSelectedDepartFlight(flights.get(0));
            }

            public void onReturnFlightsLoaded(java.util.List<ReturnFlight> flights, XBean xBean) {
                info[0].setSelectedReturnFlight(flights.get(0));
            }

            public void onDataNotAvailable(String msg) {
            }

            public void onNetError(String msg) {
            }
        });
        // Booking can only start once both flights are chosen, so the wait is for the return
        // flight to be set.
        await(() -> info[0] != null && info[0].getSelectedReturnFlight() != null);
        FlightOrder order = new FlightOrder();
        // One passenger per searched seat, matching adultNum 1 and childNum 1. Their order here
        // becomes traveller index 0 and 1 in the trip details the tests read later.
        order.setFlightPsrList(Arrays.asList(psr("Asha", 1), psr("Ira", 2)));
        order.setContactName("Asha Rao");
        order.setContactEmail("asha@example.com");
        // The stub's OTP lookup, Users.lastOtp, uses the same "91 " + number form.
        order.setContactMob("91 " + mobile);
        FlightPrice price = new FlightPrice();
        price.setType(priceType);
        String[] orderId = new String[1];
        new TripRepository(context).saveOrder(info[0], search, price, order, "", "", new TripDataSource.SaveOrderCallback() {
            public void onSucc(String id, String tempUserId) {
                orderId[0] = id;
            }

            public void onFail(String msg) {
                // A failure stores "!" + msg, so the wait below still ends and the HEG-prefix
                // assertion fails with the server message.
                orderId[0] = "!" + msg;
            }

            public void onFailEvent(String event) {
            }
        });
        await(() -> orderId[0] != null);
        assertTrue(orderId[0], orderId[0].startsWith("HEG"));
        return orderId[0];
    }

    private static FlightPsr psr(String first, int type) {
        FlightPsr psr = new FlightPsr();
        psr.setTitle("Mr");
        psr.setPassengerFirstName(first);
        psr.setPassengerLastName("Rao");
        psr.setBirthDate("2015/01/01");
        psr.setPassengerType(type);
        return psr;
    }

    /**
     * Fetches the order's details by its id and the test's phone number. fail is ignored, so a
     * failed fetch shows up as an await timeout.
     */
    private TripDetailInfo detail(String orderId) throws Exception {
        TripDetailInfo[] got = new TripDetailInfo[1];
        trips.getTripDetails(orderId, orderId, phone, "", "", true, new TripDataSource.TripDetailsCallBack() {
            public void succ(TripDetailInfo info) {
                got[0] = info;
            }

            public void fail(String msg) {
            }
        });
        await(() -> got[0] != null);
        return got[0];
    }

    /**
     * Finds the list row tagged with this order's OrderItem, or returns null. Rows tagged with
     * something else, such as an Ad, are skipped.
     */
    private static View rowOf(LinearLayout list, String orderId) {
        for (int i = 0; i < list.getChildCount(); i++) {
            Object tag = list.getChildAt(i).getTag();
            if (tag instanceof OrderData.OrderItem && orderId.equals(((OrderData.OrderItem) tag).getOrderId())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Measures at an exact width of 1080 and a height of at most 5000, then lays the view out.
     * This makes the RecyclerView bind child views that the tests can then click.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    @Test
    public void tripTabShowsTheSavedTripUnderItsStatusAndOpensIt() throws Exception {
        String orderId = saveOrder(context, "BOM", 1, phone);
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        index.findViewById(R.id.tripRelative).performClick();
        // Idled twice, so that work posted while the first pass runs also completes before the
        // fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
        FlightTripFragment tab = (FlightTripFragment) index.getSupportFragmentManager().findFragmentByTag("tab1");
        View root = tab.getView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.unSignLayout).getVisibility());

        // Asking for an OTP with an empty mobile field must only show an error under the field.
        root.findViewById(R.id.otpBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Please enter your mobile number", ((TextView) root.findViewById(R.id.emailOrPhoneErrorText)).getText().toString());

        ((com.norteren.happyeasygo.ui.view.AnimationEdit) root.findViewById(R.id.mobileEdit)).getEditText().setText(phone);
        root.findViewById(R.id.otpBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        await(() -> Users.lastOtp("91 " + phone) != null);
        ((com.norteren.happyeasygo.ui.view.AnimationEdit) root.findViewById(R.id.verCodeEdit)).getEditText().setText("0");
        root.findViewById(R.id.confirmBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        await(() -> ((TextView) root.findViewById(R.id.verCodeErrorText)).getText().toString().equals("The OTP is not correct."));

        ((com.norteren.happyeasygo.ui.view.AnimationEdit) root.findViewById(R.id.verCodeEdit)).getEditText().setText(Users.lastOtp("91 " + phone));
        root.findViewById(R.id.confirmBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LinearLayout list = root.findViewById(R.id.tripListLayout);
        await(() -> rowOf(list, orderId) != null);
        assertEquals(View.GONE, root.findViewById(R.id.unSignLayout).getVisibility());
        assertTrue(root.findViewById(R.id.toBePayImage).isSelected());
        // The to-be-paid list is expected to start with an Ad row whose view is itself the
        // TextView.
        await(() -> list.getChildAt(0).getTag() instanceof com.norteren.happyeasygo.data.ad.Ad);
        assertEquals("Pay now and keep your fare", ((TextView) list.getChildAt(0)).getText().toString());

        root.findViewById(R.id.upComePayLinear).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The upcoming filter must not list an unpaid order, yet the list is still expected to
        // have rows.
        await(() -> rowOf(list, orderId) == null && list.getChildCount() > 0);

        root.findViewById(R.id.toBePayLinear).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        await(() -> rowOf(list, orderId) != null);
        // The view right after the order's row is clicked, which must start payment with the
        // values checked below. The trip id is the order id with "-1" added.
        list.getChildAt(list.indexOfChild(rowOf(list, orderId)) + 1).performClick();
        Intent pay = shadowOf(index).getNextStartedActivity();
        assertEquals(orderId, pay.getStringExtra(PaymentActivity.ORDER_ID));
        assertEquals(orderId + "-1", pay.getStringExtra(PaymentActivity.TRIP_ID));
        assertEquals(PaymentActivity.TRIP, pay.getStringExtra(PaymentActivity.TYPE));
        assertTrue(pay.getBooleanExtra(PaymentActivity.TO_BE_PAID, false));
        Activity payment = Robolectric.buildActivity(PaymentActivity.class, pay).setup().get();
        await(() -> ((TextView) payment.findViewById(R.id.totalPriceText)).getText().length() > 0);
        rowOf(list, orderId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(index).getNextStartedActivity();
        assertEquals(TripDetailsActivity.class.getName(), open.getComponent().getClassName());

        TripDetailsActivity details = Robolectric.buildActivity(TripDetailsActivity.class, open).setup().get();
        TextView text = details.findViewById(R.id.detailText);
        await(() -> text.getText().toString().startsWith("Order " + orderId));
        assertTrue(text.getText().toString(), text.getText().toString().contains("Asha Rao  Confirmed"));
        assertTrue(text.getText().toString().contains("To be paid"));

        details.findViewById(R.id.sendTicketBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        await(() -> "The e-ticket has been sent to asha@example.com.".equals(ShadowToast.getTextOfLatestToast()));
        // An unpaid order offers Pay and Cancel Order, but not the per-traveller Cancel button.
        assertEquals(View.GONE, details.findViewById(R.id.cancelBtn).getVisibility());
        details.findViewById(R.id.payBtn).performClick();
        assertEquals(PaymentActivity.TRIP_DETAIL, shadowOf(details).getNextStartedActivity().getStringExtra(PaymentActivity.TYPE));

        details.findViewById(R.id.cancelOrderBtn).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof CancelPaymentDialog);
        Dialog reasons = ShadowDialog.getLatestDialog();
        ((ViewGroup) reasons.findViewById(R.id.reasonGroup)).getChildAt(0).performClick();
        reasons.findViewById(R.id.confirmBtn).performClick();
        await(() -> "The order has been cancelled.".equals(ShadowToast.getTextOfLatestToast()));
        await(() -> text.getText().toString().startsWith("Order " + orderId + "  Cancelled"));
        assertEquals(View.GONE, details.findViewById(R.id.cancelOrderBtn).getVisibility());
        root.findViewById(R.id.cancelPayLinear).performClick();
        // The cancelled-orders filter must now list the order with status "Cancelled".
        await(() -> rowOf(list, orderId) != null && "Cancelled".equals(((OrderData.OrderItem) rowOf(list, orderId).getTag()).getStatus()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Opens the order's details and, through Cancel, the cancel screen for the traveller picked at pos. */
    private Activity cancelFor(String orderId, int pos) throws Exception {
        // Built with the same extras a details screen gets, with the test's phone so the order can
        // be fetched.
        Intent intent = new Intent(context, TripDetailsActivity.class).putExtra("orderId", orderId).putExtra("tripId", orderId + "-1")
                .putExtra("phoneNo", phone);
        TripDetailsActivity details = Robolectric.buildActivity(TripDetailsActivity.class, intent).setup().get();
        // Cancel is shown only once the paid order has loaded, and Pay must then be hidden.
        await(() -> details.findViewById(R.id.cancelBtn).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, details.findViewById(R.id.payBtn).getVisibility());
        details.findViewById(R.id.cancelBtn).performClick();
        // Choosing traveller pos in the alert list starts TripCancelActivity for a result, with
        // pos as an extra.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(pos);
        Intent cancel = shadowOf(details).getNextStartedActivityForResult().intent;
        assertEquals(TripCancelActivity.class.getName(), cancel.getComponent().getClassName());
        assertEquals(pos, cancel.getIntExtra("pos", -1));
        Activity activity = Robolectric.buildActivity(TripCancelActivity.class, cancel).setup().get();
        RecyclerView reasons = activity.findViewById(R.id.reasonRecycleView);
        // Waits until the reason list has loaded its three reasons, so a reason can be clicked.
        await(() -> reasons.getAdapter().getItemCount() == 3);
        return activity;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void paidOrderRefundsThePickedTravellerWithTheOtpThenAllAndIsCancelled() throws Exception {
        String orderId = saveOrder(context, "BOM", 1, phone);
        Paid.order(orderId);
        // The child's figures are read before cancelling, so the refund can be compared after
        // cancellation.
        Traveller child = detail(orderId).getTriplist().get(0).getTravellerinfo().get(1);
        Activity cancel = cancelFor(orderId, 1);
        // The refund button shows the per-person refund of traveller 0.
        assertEquals("Refund(Per Person):Rs." + detail(orderId).getTriplist().get(0).getTravellerinfo().get(0).getRefundAmount(),
                ((Button) cancel.findViewById(R.id.refundRsBtn)).getText().toString());
        assertEquals(View.VISIBLE, cancel.findViewById(R.id.returnTripLayout).getVisibility());
        cancel.findViewById(R.id.refundRsBtn).performClick();
        Dialog figures = ShadowDialog.getLatestDialog();
        // The expected figures are the fare plus tax, the refund, and the fee as their difference.
        // For example, a fare of 5000, tax of 700 and refund of 2000 would give Rs. 5700, Rs. 2000
        // and Rs. 3700.
        int paid = child.getFare() + child.getTax(), refund = (int) child.getRefundAmount();
        assertTrue(refund > 0 && refund < paid);
        assertEquals("Rs. " + paid, text(figures, R.id.payAmountText));
        assertEquals("Rs. " + refund, text(figures, R.id.refundText));
        assertEquals("Rs. " + (paid - refund), text(figures, R.id.cancellationFeeText));
        figures.dismiss();

        cancel.findViewById(R.id.confirmBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming before a reason is picked is refused with a toast.
        assertEquals("Please select a reason for cancellation", ShadowToast.getTextOfLatestToast());
        confirmRefund(cancel, true);
        TripDetailInfo after = detail(orderId);
        Traveller cancelled = after.getTriplist().get(0).getTravellerinfo().get(1);
        assertEquals("Cancelled", cancelled.getStatus());
        assertEquals(child.getRefundAmount(), cancelled.getRefundAmount(), 0.001);
        // The child is also cancelled on the return leg, the adult keeps status "1", and the order
        // stays Upcoming while someone is still travelling.
        assertEquals("Cancelled", after.getTriplist().get(1).getTravellerinfo().get(1).getStatus());
        assertEquals("1", after.getTriplist().get(0).getTravellerinfo().get(0).getStatus());
        assertEquals("Upcoming", after.getOrder().getState());

        // Cancelling the remaining adult, with the right OTP at once, leaves no one travelling, so
        // the whole order becomes Cancelled.
        confirmRefund(cancelFor(orderId, 0), false);
        assertEquals("Cancelled", detail(orderId).getOrder().getState());
    }

    /** Picks the first reason, agrees to the terms and confirms with the OTP sent (after a wrong one first, if asked). */
    private void confirmRefund(Activity cancel, boolean wrongOtpFirst) throws Exception {
        RecyclerView reasons = cancel.findViewById(R.id.reasonRecycleView);
        // Lays out the screen so the reason RecyclerView has child views that can be clicked.
        layout(cancel.getWindow().getDecorView());
        ((ViewGroup) reasons.getChildAt(0)).getChildAt(0).performClick();
        ((CheckBox) cancel.findViewById(R.id.tcCheckbox)).setChecked(true);
        cancel.findViewById(R.id.confirmBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming starts VerifyOtpActivity for a result only after the refund check and the OTP
        // send, which may take a while.
        await(() -> shadowOf(cancel).peekNextStartedActivityForResult() != null);
        Intent verify = shadowOf(cancel).getNextStartedActivityForResult().intent;
        assertEquals(VerifyOtpActivity.class.getName(), verify.getComponent().getClassName());
        String otp = Users.lastOtp("91 " + phone);
        Activity verifyOtp = Robolectric.buildActivity(VerifyOtpActivity.class, verify).setup().get();
        if (wrongOtpFirst) {
            ((EditText) verifyOtp.findViewById(R.id.verCodeEdit)).setText(otp.equals("000000") ? "111111" : "000000");
            verifyOtp.findViewById(R.id.confirmBtn).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            await(() -> "The OTP is not correct.".equals(ShadowToast.getTextOfLatestToast()));
        }
        ((EditText) verifyOtp.findViewById(R.id.verCodeEdit)).setText(otp);
        verifyOtp.findViewById(R.id.confirmBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The activity must finish with RESULT_OK. The caller then reads the result straight from
        // the server, and this result is never handed back to the cancel screen.
        await(verifyOtp::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(verifyOtp).getResultCode());
    }

    @Test
    public void changeChecksTheDatesThenSubmits() throws Exception {
        String orderId = saveOrder(context, "BOM", 1, phone);
        TripDetailInfo info = detail(orderId);
        Intent intent = new Intent(context, TripChangeActivity.class).putExtra("unSignData", info).putExtra("pos", 0)
                .putExtra("tripId", info.getTriplist().get(0).getId());
        Activity change = Robolectric.buildActivity(TripChangeActivity.class, intent).setup().get();
        LinearLayout departs = change.findViewById(R.id.recyclerView);
        LinearLayout returns = change.findViewById(R.id.returnTripRecyclerView);
        // Each leg lists one checkbox per traveller, two in all, and the first traveller is ticked
        // on both legs from the start.
        await(() -> departs.getChildCount() == 2 && returns.getChildCount() == 2);
        assertTrue(ShadowToast.getTextOfLatestToast(), ((CheckBox) departs.getChildAt(0)).isChecked());
        assertTrue(((CheckBox) returns.getChildAt(0)).isChecked());
        departs.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("together: the return child is ticked too", ((CheckBox) returns.getChildAt(1)).isChecked());

        ((EditText) change.findViewById(R.id.departFnoEdit)).setText(info.getTriplist().get(0).getVoyageinfo().get(0).getFn());
        ((EditText) change.findViewById(R.id.returnFnoEdit)).setText(info.getTriplist().get(1).getVoyageinfo().get(0).getFn());
        change.findViewById(R.id.confirmBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The flight numbers are filled in but no dates are picked yet, so the depart date is
        // reported as missing.
        assertEquals("Please select an expected depart date", ShadowToast.getTextOfLatestToast());

        pickDate(change, R.id.departDateText, 30);
        // A return date 25 days out, before the depart date 30 days out, must be refused.
        pickDate(change, R.id.returnDateText, 25);
        change.findViewById(R.id.confirmBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Your return date can not earlier than depart date", ShadowToast.getTextOfLatestToast());
        pickDate(change, R.id.returnDateText, 35);
        change.findViewById(R.id.confirmBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        await(() -> "Your change request has been submitted.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(change.isFinishing());
        TripDetailInfo after = detail(orderId);
        // The change applies to the ticked travellers, so the child on leg 0 and the first
        // traveller on leg 1 both now read "Changed".
        assertEquals("Changed", after.getTriplist().get(0).getTravellerinfo().get(1).getStatus());
        assertEquals("Changed", after.getTriplist().get(1).getTravellerinfo().get(0).getStatus());
    }

    /**
     * Opens the date picker for the view with this id, sets the date daysAhead days from today,
     * and confirms. The looper is idled twice so the picked date reaches the screen.
     */
    private static void pickDate(Activity activity, int id, int daysAhead) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, daysAhead);
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
