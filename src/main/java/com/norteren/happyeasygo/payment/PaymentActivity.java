/*
 * Hosts the payment screen. It reads the order id, trip id, phone number, type and token from the
 * launching intent and also writes them to, and reads them back from, the saved-state bundle. It
 * attaches a PaymentFragment to containerFrame and builds a PaymentPresenter around that fragment
 * and a TripRepository. The fragment then talks to the presenter for all loading and paying.
 */
package com.norteren.happyeasygo.payment;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.base.BaseContentActivity;
import com.norteren.happyeasygo.data.trip.TripRepository;
import com.norteren.happyeasygo.util.ActivityUtils;

public class PaymentActivity extends BaseContentActivity {
    /**
     * TRIP, TRAVELLER and TRIP_DETAIL are compared with the presenter's identify type in
     * PaymentFragment.onActivityResult to pick what happens after a successful payment. The
     * remaining constants are intent extra keys.
     */
    public static final String TRIP = "trip";
    public static final String TRAVELLER = "traveller";
    public static final String TRIP_DETAIL = "tripDetail";
    public static final String TRIP_ID = "tripId";
    public static final String ORDER_ID = "orderId";
    public static final String PHONE_NO = "phoneNo";
    public static final String TOKEN = "token";
    /**
     * Key of a boolean extra rather than a label; init reads it with a default of true.
     */
    public static final String TO_BE_PAID = "To be paid";
    public static final String TYPE = "type";

    FrameLayout containerFrame;

    private PaymentContract.Presenter presenter;
    private String orderId;
    private String phoneNo;
    private String tripId;
    private String type;
    private String token;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_payment;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(ORDER_ID, orderId);
        outState.putString(TRIP_ID, tripId);
        outState.putString(PHONE_NO, phoneNo);
        outState.putString(TYPE, type);
        outState.putString(TOKEN, token);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        orderId = savedInstanceState.getString(ORDER_ID);
        tripId = savedInstanceState.getString(TRIP_ID);
        phoneNo = savedInstanceState.getString(PHONE_NO);
        token = savedInstanceState.getString(TOKEN);
        type = savedInstanceState.getString(TYPE);
    }

    @Override
    protected void init() {
        containerFrame = (FrameLayout) findViewById(R.id.containerFrame);
        setTitle("Payment");
        boolean toBePaid;
        if (getIntent() != null && getIntent().getExtras() != null) {
            orderId = getIntent().getStringExtra(ORDER_ID);
            tripId = getIntent().getStringExtra(TRIP_ID);
            phoneNo = getIntent().getStringExtra(PHONE_NO);
            type = getIntent().getStringExtra(TYPE);
            token = getIntent().getStringExtra(TOKEN);
        }
        // A missing or empty type becomes "other". Such an order matches none of the three
        // identify types in PaymentFragment, so after a successful payment it only posts the
        // PaySuccess event.
        type = TextUtils.isEmpty(type) ? "other" : type;
        // When the caller sets no TO_BE_PAID extra, the order is treated as still to be paid.
        toBePaid = getIntent().getBooleanExtra(TO_BE_PAID, true);
        // After recreation the fragment manager may already hold a PaymentFragment in the
        // container. Reusing it avoids stacking a second copy. A new presenter is still built
        // around whichever fragment is found.
        PaymentFragment paymentFragment = (PaymentFragment) findFragmentById(R.id.containerFrame);
        if (paymentFragment == null) {
            paymentFragment = PaymentFragment.newInstance();
            ActivityUtils.showFragment(getSupportFragmentManager(), R.id.containerFrame, paymentFragment);
        }
        presenter = new PaymentPresenter(paymentFragment, new TripRepository(getApplicationContext()),
                orderId, toBePaid, phoneNo, getApplicationContext(),type,tripId,token);
    }

}
