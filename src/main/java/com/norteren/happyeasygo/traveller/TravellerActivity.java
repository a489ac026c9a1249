/*
 * Hosts the traveller-details screen. It takes the search parameters and fare from the launching
 * intent and the flight info and coupon from SpUtil storage, and hands them with a set of
 * repositories to a TravellerPresenter that drives the TravellerFragment shown in containerFrame.
 * It saves the search parameters and fare across recreation and writes a cancel_request flag to
 * SpUtil: false on resume, true on back. While the presenter reports that counting is on, every
 * touch restarts the fragment's idle countdown.
 */
package com.norteren.happyeasygo.traveller;

import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.base.BaseContentActivity;
import com.norteren.happyeasygo.data.ad.AdRemoteDataSource;
import com.norteren.happyeasygo.data.config.ConfigRepository;
import com.norteren.happyeasygo.data.coupons.H5Coupon;
import com.norteren.happyeasygo.data.flight.FlightInfo;
import com.norteren.happyeasygo.data.flight.FlightPrice;
import com.norteren.happyeasygo.data.flight.FlightsDataRepository;
import com.norteren.happyeasygo.data.search.SearchParam;
import com.norteren.happyeasygo.data.traveller.TravellerRepository;
import com.norteren.happyeasygo.data.trip.TripRepository;
import com.norteren.happyeasygo.data.user.UserRepository;
import com.norteren.happyeasygo.util.ActivityUtils;
import com.norteren.heglibrary.common.SpUtil;

public class TravellerActivity extends BaseContentActivity {
    @BindView(R.id.containerFrame)
    FrameLayout containerFrame;
    private FlightInfo flightInfo;
    private SearchParam searchParam;
    private FlightPrice price;
    private TravellerFragment mTravellerFragment;
    private TravellerContract.Presenter presenter;
    private H5Coupon h5Coupon;

    /**
     * Only searchParam and price are saved. flightInfo and h5Coupon are read again from SpUtil in
     * init.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("searchParams", searchParam);
        outState.putSerializable("book_flight_price", price);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // These keys must match those written in onSaveInstanceState, otherwise getSerializable
        // returns null here.
        searchParam = (SearchParam) savedInstanceState.getSerializable("searchParams");
        price = (FlightPrice) savedInstanceState.getSerializable("book_flight_price");
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_traveller;
    }

    @Override
    protected void init() {
        setTitle("Travellers");

        // Without extras the two fields keep their current values, which are null on a first
        // launch.
        if (getIntent() != null && getIntent().getExtras() != null) {
            searchParam = (SearchParam) getIntent().getSerializableExtra("searchParams");
            price = (FlightPrice) getIntent().getSerializableExtra("book_flight_price");
        }

        // Reuses a fragment the fragment manager already restored into the container, so
        // recreation does not stack a second TravellerFragment.
        mTravellerFragment = (TravellerFragment) findFragmentById(R.id.containerFrame);
        if (mTravellerFragment == null) {
            mTravellerFragment = TravellerFragment.newInstance();
            ActivityUtils.showFragment(getSupportFragmentManager(), R.id.containerFrame, mTravellerFragment);
        }

        flightInfo = (FlightInfo) SpUtil.readObject(getApplicationContext(),
                "book_flightInfo", "book_flightInfo");

        h5Coupon = (H5Coupon)SpUtil.readObject(getApplicationContext(), "h5Coupon", "h5Coupon");

        // The fragment is passed as the presenter's view. The four data objects are passed as they
        // stand at this point, so a null from a missing extra or empty storage reaches the
        // presenter unchanged.
        presenter = new TravellerPresenter(getApplicationContext(),
                mTravellerFragment,
                new FlightsDataRepository(getApplicationContext()),
                new TravellerRepository(getApplicationContext()),
                new TripRepository(getApplicationContext()),
                new UserRepository(getApplicationContext()),
                new ConfigRepository(getApplicationContext()),
                new AdRemoteDataSource(getApplicationContext()),
                flightInfo,
                searchParam,
                price,
                h5Coupon);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Storage errors are printed and swallowed, so resuming never fails on this flag.
        try {
            SpUtil.put(getApplicationContext(), "cancel_request", "cancel_request", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        try {
            // The flag is written after super.onBackPressed, which may already have begun
            // finishing the activity.
            SpUtil.put(getApplicationContext(), "cancel_request", "cancel_request", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A touch anywhere cancels the pending idle callback and restarts the countdown with
        // TravellerPresenter.COUNT_TIME, but only when both objects exist and the presenter says
        // counting is on. Before init, both are null and nothing happens.
        if (mTravellerFragment != null && presenter != null && presenter.getIsCountTime()) {
            mTravellerFragment.reMoveNoActionRunnable();
            mTravellerFragment.startPageCountTime(TravellerPresenter.COUNT_TIME);
        }
        // The event is dispatched normally whether or not the countdown was restarted.
        return super.dispatchTouchEvent(ev);
    }
}
