/*
 * Hosts the trip cancellation screen: it reuses or adds a TripCancelFragment in the content frame,
 * reads the trip detail, position and trip id from the launching intent, and builds a
 * TripCancelPresenter that links that fragment with trip and user repositories. The same three
 * values are written to and read from saved state under the intent's keys, and the refresh menu
 * item restarts the presenter.
 */
package com.norteren.happyeasygo.tripcancel;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.base.BaseContentActivity;
import com.norteren.happyeasygo.data.trip.TripDetailInfo;
import com.norteren.happyeasygo.data.trip.TripRepository;
import com.norteren.happyeasygo.data.user.UserRepository;
import com.norteren.happyeasygo.util.ActivityUtils;

public class TripCancelActivity extends BaseContentActivity {
    private TripCancelContract.Presenter presenter;
    private TripDetailInfo tripDetailInfo;
    private int pos;
    private String tripId;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_trip_cancel;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keys match the intent extras read in init, so saved state and launch state use one
        // naming scheme.
        outState.putSerializable("unSignData", tripDetailInfo);
        outState.putInt("pos", pos);
        outState.putString("tripId",tripId);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        tripDetailInfo = (TripDetailInfo) savedInstanceState.getSerializable("unSignData");
        pos = savedInstanceState.getInt("pos");
        tripId = savedInstanceState.getString("tripId");
    }

    @Override
    protected void init() {
        setTitle("Cancel");
        // After a configuration change the fragment manager already holds the fragment, so it is
        // looked up first and only created when absent, which avoids stacking a second copy in the
        // frame.
        TripCancelFragment tripCancelFragment = (TripCancelFragment) getSupportFragmentManager()
                .findFragmentById(R.id.contentFrame);
        if (tripCancelFragment == null) {
            tripCancelFragment = TripCancelFragment.newInstance();
            ActivityUtils.showFragment(getSupportFragmentManager(), R.id.contentFrame,
                    tripCancelFragment);
        }
        // Without extras the fields keep their current values, which on a fresh instance are null,
        // 0 and null; a missing pos extra defaults to 0.
        if (getIntent() != null && getIntent().getExtras() != null) {
            tripDetailInfo = (TripDetailInfo) getIntent().getSerializableExtra("unSignData");
            pos = getIntent().getIntExtra("pos", 0);
            tripId = getIntent().getStringExtra("tripId");
        }
        presenter = new TripCancelPresenter(this, tripCancelFragment, tripDetailInfo, pos, tripId,
                new TripRepository(getApplicationContext()), new UserRepository(getApplicationContext()));

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.trip_details, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.refresh) {
            // Refresh reloads the screen by calling start again, and the event still goes on to
            // super.
            presenter.start();
        }
        return super.onOptionsItemSelected(item);
    }
}
