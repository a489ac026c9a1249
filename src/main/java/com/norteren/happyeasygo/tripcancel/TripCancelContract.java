/*
 * Contract for the trip cancellation screen. The presenter loads legs, travellers and reasons into
 * the view and re-sends ticks through the notify methods. The view reports ticks, the chosen
 * reason, proof uploads and the cancel request. A cancel request that passes the checks ends in
 * showVerifyOTP with a CancelBean.
 */
package com.norteren.happyeasygo.tripcancel;

import com.norteren.happyeasygo.base.BasePresenter;
import com.norteren.happyeasygo.base.BaseView;
import com.norteren.happyeasygo.bean.CancelBean;
import com.norteren.happyeasygo.data.common.CancelReason;
import com.norteren.happyeasygo.data.common.Traveller;
import com.norteren.happyeasygo.data.trip.Voyage;

import java.io.File;
import java.util.List;

public interface TripCancelContract {

    interface View extends BaseView<Presenter> {
        void showNoDataView(boolean isNull);

        void showReasonData(List<CancelReason> reasonList);

        void notifyDepartTravellersData(List<Traveller> travellers);

        void notifyReturnTravellersData(List<Traveller> travellers);

        void showCheckMsg(String msg);

        void showMsg(String msg);

        void showLongToastMsg(String msg);

        void showToastDialog(String msg);

        void showRefundTicketResult(boolean success, String failReason);

        void showDepartTravellers(List<Traveller> travellers, int totalFare);

        /**
         * The presenter passes its together flag as isToastText.
         */
        void showReturnTravellers(List<Traveller> travellers, int totalFare, boolean isToastText);

        /**
         * direct is 0 for the departing leg and 1 for the return leg, the same values
         * loadRefundInfoDialog takes.
         */
        void showVoyageInfo(List<Voyage> voyageList, int direct);

        void showRichText();

        void showTc();

        void showVerifyOTP(CancelBean cancelBean);

        /**
         * Receives the ticked travellers' paid total, their refund, and paid minus refund, in that
         * order.
         */
        void showRefundInfoDialog(double totalRefundForPerson, double totalSerCh, double totalRefundForPersonAndCharge);

        void hideLayout();

        void showOptionBoxWindow();

        void dealFileByPath(String path);

        void showProgressDialog(int progress);

        void disProgressDialog();
    }

    interface Presenter extends BasePresenter {
        void cancelTrip(boolean isAgreeTc);

        void collapseLayout();

        void readTc();

        void loadRefundInfoDialog(int direct);

        /**
         * A cancellationType of 1 makes an uploaded proof required before cancelling.
         */
        void setReasonPosition(String reasonType, int pos, int cancellationType);

        void loadOptionBoxWindow(int pos);

        void setTravellersList(int position, boolean isCheck);

        void setReturnTravellersList(int position, boolean isCheck);

        void checkFile(File saveImgFile, String path);

        void loadLocalFilePath(String path);
    }
}
