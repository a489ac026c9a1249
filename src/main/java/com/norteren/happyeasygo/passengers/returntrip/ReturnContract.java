/*
 * Pairs the return-leg page's view and presenter: the view takes the trip details or a toast
 * message, and the presenter adds nothing beyond start.
 */
package com.norteren.happyeasygo.passengers.returntrip;

import com.norteren.happyeasygo.base.BasePresenter;
import com.norteren.happyeasygo.base.BaseView;
import com.norteren.happyeasygo.data.trip.TripDetailInfo;

public interface ReturnContract {

    interface View extends BaseView<Presenter> {
        void showToastTip(String messageStr);

        void setData(TripDetailInfo tripDetailInfo);
    }

    interface Presenter extends BasePresenter {
    }
}
