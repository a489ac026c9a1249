/*
 * Shows the change screen by reusing the fragment already in the content frame or adding a new
 * one. It then wires a presenter to that fragment with a repository and the intent's trip,
 * traveller position and trip id; "pos" falls back to 0 when absent.
 */
package com.norteren.happyeasygo.tripchange;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.base.BaseContentActivity;
import com.norteren.happyeasygo.data.trip.TripDetailInfo;
import com.norteren.happyeasygo.data.trip.TripRepository;
import com.norteren.happyeasygo.util.ActivityUtils;

/** Hosts TripChangeFragment with the trip passed as "unSignData", "pos" and "tripId". */
public class TripChangeActivity extends BaseContentActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_trip_change;
    }

    @Override
    protected void init() {
        setTitle("Change");
        TripChangeFragment fragment = (TripChangeFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        // A fragment restored after recreation is reused, so a second copy is never added to the
        // frame.
        if (fragment == null) {
            fragment = new TripChangeFragment();
            ActivityUtils.showFragment(getSupportFragmentManager(), R.id.contentFrame, fragment);
        }
        new TripChangePresenter(this, fragment, new TripRepository(getApplicationContext()),
                (TripDetailInfo) getIntent().getSerializableExtra("unSignData"), getIntent().getIntExtra("pos", 0),
                getIntent().getStringExtra("tripId"));
    }
}
