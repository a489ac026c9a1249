/*
 * Pairs the trip-change screen with its presenter: the View draws what the presenter sends, and
 * the Presenter takes the user's actions from it. In the fragment, a direct or type of 0 means the
 * departure leg and any other value means the return leg.
 */
package com.norteren.happyeasygo.tripchange;

import com.norteren.happyeasygo.base.BasePresenter;
import com.norteren.happyeasygo.base.BaseView;
import com.norteren.happyeasygo.data.common.Traveller;
import com.norteren.happyeasygo.data.trip.TripDetailInfo;
import com.norteren.happyeasygo.data.trip.Voyage;

import java.util.Calendar;
import java.util.List;

public interface TripChangeContract {

    interface View extends BaseView<Presenter> {
        void startEditMonitor();

        void showNoDataView(boolean isNull);

        void showChangeTripResult(boolean success, String msg);

        void showChangeTripFailDialog(String title, String btnStr);

        void showVoyageInfo(List<Voyage> voyageList, int direct);

        void showMsg(String msg);

        void showDepartTravellers(List<Traveller> travellers, int pos);

        void showReturnTravellers(List<Traveller> travellers, int pos, boolean isTogether);

        void showChangeFlyOffTime(String dateDMY, String week, int type);

        void notifyDepartTravellersData(List<Traveller> travellers);

        void notifyReturnTravellersData(List<Traveller> travellers);

        void showDatePickerView(Calendar calendar);
    }

    interface Presenter extends BasePresenter {
        /**
         * Gets the trimmed departure and return flight numbers and the remark when confirm is
         * tapped.
         */
        void changTrip(String fnoDepart, String fnoReturn, String remark);

        void getRefundAmount();

        void setTravellers(List<Traveller> travellers, int index);

        void onDepartDateSet(Calendar flyOffDateCalendar);

        /**
         * Both setters get a traveller's row index and the checkbox's new checked state.
         */
        void setTravellerIdList(int position, boolean isCheck);

        void setReturnTravellersList(int position, boolean isCheck);

        TripDetailInfo getUnsignData();

        void trackEvent();

        void getIsNeedRefundOrRebookTogether();

        boolean isNeedRefundOrRebookTogether();

        List<Traveller> getTravellers(boolean isDepart);

        /**
         * The fragment sends 0 for the departure date text and 1 for the return one.
         */
        void selectedFlyOffTime(int type);
    }
}
