/*
 * Loads one order's details with the ids and credentials from its launching intent and reloads
 * them on every resume, so returning from payment, cancel or change refreshes the screen. Each
 * successful load stores the TripDetailInfo, writes the summary built by describe and shows
 * buttons by the order state. Ticket and invoice buttons call the repository and toast its reply.
 * Pay opens payment, and cancel-order runs a reason dialog and then reloads. Cancel and change
 * first ask which traveller of the first leg is meant.
 */
package com.norteren.happyeasygo.tripdetails;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.base.BaseContentActivity;
import com.norteren.happyeasygo.bean.RefundTicketReason;
import com.norteren.happyeasygo.data.common.Traveller;
import com.norteren.happyeasygo.data.trip.TripDataSource;
import com.norteren.happyeasygo.data.trip.TripDetail;
import com.norteren.happyeasygo.data.trip.TripDetailInfo;
import com.norteren.happyeasygo.data.trip.TripRepository;
import com.norteren.happyeasygo.data.trip.Voyage;
import com.norteren.happyeasygo.payment.PaymentActivity;
import com.norteren.happyeasygo.tripcancel.TripCancelActivity;
import com.norteren.happyeasygo.tripchange.TripChangeActivity;
import com.norteren.happyeasygo.ui.view.CancelPaymentDialog;

import java.util.List;

/**
 * A trip's legs, travellers, state and amounts, with its e-ticket and invoice; an order to be paid offers pay and
 * cancel, a paid one ticket cancel and change for the traveller picked.
 */
public class TripDetailsActivity extends BaseContentActivity {
    private TripRepository tripRepository;
    private TripDetailInfo tripDetailInfo;
    /**
     * Read once in init from intent extras of the same names; load and the buttons reuse them.
     */
    private String orderId, tripId, phoneNo, token, emailOrPhone;
    private TextView detailText;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_trip_details;
    }

    @Override
    protected void init() {
        setTitle("Trip details");
        tripRepository = new TripRepository(getApplicationContext());
        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderId");
        tripId = intent.getStringExtra("tripId");
        phoneNo = intent.getStringExtra("phoneNo");
        token = intent.getStringExtra("token");
        emailOrPhone = intent.getStringExtra("emailOrPhone");
        detailText = findViewById(R.id.detailText);
        // Each of these four buttons gets a fresh callback that toasts the reply, whether it
        // reports success or failure.
        findViewById(R.id.eTicketBtn).setOnClickListener(v -> tripRepository.downLoadTicket(tripId, show()));
        findViewById(R.id.invoiceBtn).setOnClickListener(v -> tripRepository.downLoadInvoice(tripId, phoneNo, show()));
        findViewById(R.id.sendTicketBtn).setOnClickListener(v -> tripRepository.sendTripItinerary(tripId, show()));
        findViewById(R.id.sendInvoiceBtn).setOnClickListener(v -> tripRepository.sendInvoiceToEmail(orderId, show()));
        findViewById(R.id.cancelBtn).setOnClickListener(v -> pick(TripCancelActivity.class.getName()));
        findViewById(R.id.changeBtn).setOnClickListener(v -> pick(TripChangeActivity.class.getName()));
        // Reads tripDetailInfo, which only a successful load sets; the order's getCancatInfo value
        // is passed as the phone number.
        findViewById(R.id.payBtn).setOnClickListener(v -> startActivity(new Intent(this, PaymentActivity.class)
                .putExtra(PaymentActivity.ORDER_ID, orderId).putExtra(PaymentActivity.TRIP_ID, tripId).putExtra(PaymentActivity.TOKEN, token)
                .putExtra(PaymentActivity.PHONE_NO, tripDetailInfo.getOrder().getCancatInfo())
                .putExtra(PaymentActivity.TYPE, PaymentActivity.TRIP_DETAIL).putExtra(PaymentActivity.TO_BE_PAID, true)));
        // The reasons are fetched first and the dialog is built only once they arrive, so a failed
        // fetch just shows a toast.
        findViewById(R.id.cancelOrderBtn).setOnClickListener(v -> tripRepository.getRefundTicketReason(new TripDataSource.GetRefundTicketReasonCallback() {
            @Override
            public void onSucc(List<RefundTicketReason> reasons) {
                CancelPaymentDialog dialog = new CancelPaymentDialog(TripDetailsActivity.this, (d, reason) -> {
                    d.dismiss();
                    // The chosen reason text goes to cancelOrder; on success the screen reloads so
                    // the buttons follow the order's new state.
                    tripRepository.cancelOrder(orderId, reason, new TripDataSource.CancelOrderCallback() {
                        @Override
                        public void onSucc() {
                            toast("The order has been cancelled.");
                            load();
                        }

                        @Override
                        public void onFail(String msg) {
                            toast(msg);
                        }
                    });
                });
                // show() must come before setData because the dialog binds its views in onCreate,
                // which runs on the first show.
                dialog.show();
                dialog.setData(reasons);
            }

            @Override
            public void onFail(String msg) {
                toast(msg);
            }
        }));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, the first included, so the data is fresh after any screen opened
        // from here closes.
        load();
    }

    /** Asks which traveller of the first leg is meant, then opens the screen with that position. */
    private void pick(String activity) {
        // Only the first trip's travellers are offered; the chosen index reaches the next screen
        // as "pos".
        List<Traveller> travellers = tripDetailInfo.getTriplist().get(0).getTravellerinfo();
        String[] names = new String[travellers.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = travellers.get(i).getName();
        }
        // A tapped name's index in names equals its index in travellers.
        new AlertDialog.Builder(this).setTitle("Traveller").setItems(names, (d, pos) -> open(activity, pos)).show();
    }

    private void open(String activity, int pos) {
        // The target is named by class name, so one method serves both the cancel and change
        // screens.
        Intent intent = new Intent().setClassName(this, activity);
        // These three keys match the extras TripChangeActivity reads.
        intent.putExtra("unSignData", tripDetailInfo);
        intent.putExtra("pos", pos);
        intent.putExtra("tripId", tripId);
        startActivity(intent);
    }

    private TripDataSource.CommonCallBack show() {
        return new TripDataSource.CommonCallBack() {
            @Override
            public void succ(String msg) {
                toast(msg);
            }

            @Override
            public void fail(String msg) {
                toast(msg);
            }
        };
    }

    private void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    private void load() {
        // The flag is true only when no token is held but a phone number is; e.g. a null token
        // with a phone number set gives true.
        tripRepository.getTripDetails(tripId, orderId, phoneNo, token, emailOrPhone, TextUtils.isEmpty(token) && !TextUtils.isEmpty(phoneNo),
                new TripDataSource.TripDetailsCallBack() {
                    @Override
                    public void succ(TripDetailInfo info) {
                        tripDetailInfo = info;
                        detailText.setText(describe(info));
                        String state = info.getOrder().getState();
                        // Any state other than these three hides all four action buttons.
                        boolean toBePaid = "To be paid".equals(state), paid = "Upcoming".equals(state) || "Completed".equals(state);
                        findViewById(R.id.payBtn).setVisibility(toBePaid ? View.VISIBLE : View.GONE);
                        findViewById(R.id.cancelOrderBtn).setVisibility(toBePaid ? View.VISIBLE : View.GONE);
                        findViewById(R.id.cancelBtn).setVisibility(paid ? View.VISIBLE : View.GONE);
                        findViewById(R.id.changeBtn).setVisibility(paid ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void fail(String msg) {
                        // On failure the previous info is kept and the summary text is replaced by
                        // the message.
                        detailText.setText(msg);
                    }
                });
    }

    /**
     * Builds the plain-text summary: the order line, then for each trip its voyages and
     * travellers, then the total. Status "1" prints as Confirmed and any other status as it
     * stands. A refund is shown only for a traveller who is not confirmed and has a positive
     * amount; e.g. status "2" with refund 1499.6 gives "  Name  2  refund Rs.1500".
     */
    static String describe(TripDetailInfo info) {
        StringBuilder text = new StringBuilder();
        text.append("Order ").append(info.getOrder().getOrderid()).append("  ").append(info.getOrder().getState()).append('\n');
        for (TripDetail trip : info.getTriplist()) {
            for (Voyage voyage : trip.getVoyageinfo()) {
                text.append(voyage.getFn()).append("  ").append(voyage.getDs()).append(' ').append(voyage.getDt())
                        .append(" → ").append(voyage.getAs()).append(' ').append(voyage.getAt()).append('\n');
            }
            for (Traveller traveller : trip.getTravellerinfo()) {
                text.append("  ").append(traveller.getName()).append("  ")
                        .append("1".equals(traveller.getStatus()) ? "Confirmed" : traveller.getStatus());
                if (traveller.getRefundAmount() > 0 && !"1".equals(traveller.getStatus())) {
                    text.append("  refund Rs.").append(Math.round(traveller.getRefundAmount()));
                }
                text.append('\n');
            }
        }
        // The total is rounded to the nearest whole rupee, e.g. 2499.5 becomes 2500.
        text.append("Total Rs.").append(Math.round(info.getOrder().getDealPayAmount()));
        return text.toString();
    }
}
