/*
 * On start, either hands the trip details to the view or shows a toast saying there is no return
 * flight.
 */
package com.norteren.happyeasygo.passengers.returntrip;

import com.norteren.happyeasygo.data.trip.TripDetailInfo;

/** Hands a round trip's details to the return-leg page. */
public class ReturnPresenter implements ReturnContract.Presenter {

    private final TripDetailInfo tripDetailInfo;
    private final ReturnContract.View view;

    public ReturnPresenter(TripDetailInfo tripDetailInfo, ReturnContract.View view) {
        this.tripDetailInfo = tripDetailInfo;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        // A return leg needs at least two trips in triplist; null details, a null list or a single
        // trip all show the toast.
        if (tripDetailInfo != null && tripDetailInfo.getTriplist() != null && tripDetailInfo.getTriplist().size() > 1) {
            view.setData(tripDetailInfo);
        } else {
            view.showToastTip("This trip has no return flight.");
        }
    }
}
