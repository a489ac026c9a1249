package com.norteren.happyeasygo.tripdetails;

import android.widget.TextView;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.base.BaseContentActivity;

/**
 * The trip details screen: shows the order and trip its extras name.
 */
public class TripDetailsActivity extends BaseContentActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_trip_details;
    }

    @Override
    protected void init() {
        setTitle("Trip Details");
        String orderId = getIntent().getStringExtra("orderId");
        String tripId = getIntent().getStringExtra("tripId");
        ((TextView) findViewById(R.id.tripInfoText)).setText("Order " + orderId + "\nTrip " + tripId);
    }
}
