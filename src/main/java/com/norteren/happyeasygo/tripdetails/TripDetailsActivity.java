package com.norteren.happyeasygo.tripdetails;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.base.BaseContentActivity;
import com.norteren.happyeasygo.data.common.Traveller;
import com.norteren.happyeasygo.data.trip.TripDataSource;
import com.norteren.happyeasygo.data.trip.TripDetail;
import com.norteren.happyeasygo.data.trip.TripDetailInfo;
import com.norteren.happyeasygo.data.trip.TripRepository;
import com.norteren.happyeasygo.data.trip.Voyage;
import com.norteren.happyeasygo.tripcancel.TripCancelActivity;
import com.norteren.happyeasygo.tripchange.TripChangeActivity;

/** A trip's legs, travellers, state and amounts, with its e-ticket, invoice, cancel and change actions. */
public class TripDetailsActivity extends BaseContentActivity {
    private TripRepository tripRepository;
    private TripDetailInfo tripDetailInfo;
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
        findViewById(R.id.eTicketBtn).setOnClickListener(v -> tripRepository.downLoadTicket(tripId, show()));
        findViewById(R.id.invoiceBtn).setOnClickListener(v -> tripRepository.downLoadInvoice(tripId, phoneNo, show()));
        findViewById(R.id.sendTicketBtn).setOnClickListener(v -> tripRepository.sendTripItinerary(tripId, show()));
        findViewById(R.id.sendInvoiceBtn).setOnClickListener(v -> tripRepository.sendInvoiceToEmail(orderId, show()));
        findViewById(R.id.cancelBtn).setOnClickListener(v -> open(TripCancelActivity.class.getName()));
        findViewById(R.id.changeBtn).setOnClickListener(v -> open(TripChangeActivity.class.getName()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        load();
    }

    private void open(String activity) {
        if (tripDetailInfo == null) {
            return;
        }
        Intent intent = new Intent().setClassName(this, activity);
        intent.putExtra("unSignData", tripDetailInfo);
        intent.putExtra("pos", 0);
        intent.putExtra("tripId", tripId);
        startActivity(intent);
    }

    private TripDataSource.CommonCallBack show() {
        return new TripDataSource.CommonCallBack() {
            @Override
            public void succ(String msg) {
                Toast.makeText(TripDetailsActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void fail(String msg) {
                Toast.makeText(TripDetailsActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        };
    }

    private void load() {
        tripRepository.getTripDetails(tripId, orderId, phoneNo, token, emailOrPhone, TextUtils.isEmpty(token) && !TextUtils.isEmpty(phoneNo),
                new TripDataSource.TripDetailsCallBack() {
                    @Override
                    public void succ(TripDetailInfo info) {
                        tripDetailInfo = info;
                        detailText.setText(describe(info));
                    }

                    @Override
                    public void fail(String msg) {
                        detailText.setText(msg);
                    }
                });
    }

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
        text.append("Total Rs.").append(Math.round(info.getOrder().getDealPayAmount()));
        return text.toString();
    }
}
