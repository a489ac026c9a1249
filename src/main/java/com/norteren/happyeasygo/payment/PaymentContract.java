/*
 * Pairs the payment page's view and presenter. The presenter pays, loads unsigned data, flight
 * details and the price pop-up, and exposes the order id, trip id, phone number, identify type and
 * pay amount. The view shows the fare break-up, travellers, voyages, details, the price pop-up,
 * the pay screen and an empty state.
 */
package com.norteren.happyeasygo.payment;

import com.norteren.happyeasygo.base.BasePresenter;
import com.norteren.happyeasygo.base.BaseView;
import com.norteren.happyeasygo.bean.PriceDetail;
import com.norteren.happyeasygo.data.trip.TripDetailInfo;

public interface PaymentContract {

    interface View extends BaseView<Presenter> {
        void showFareBreakUp(TripDetailInfo tripDetailInfo);

        void showTraveller(TripDetailInfo tripDetailInfo);

        void showVoyageInfo(TripDetailInfo tripDetailInfo);

        void showTravellerInfo(TripDetailInfo tripDetailInfo);

        void showPayUi(String orderId, String phoneNo);

        void isShowPay(boolean isShow);

        void showDetails(TripDetailInfo tripDetailInfo);

        void showFlightDetails(TripDetailInfo tripDetailInfo);

        void showPricePopWindow(PriceDetail priceDetail);

        void showNoDataView(boolean show, String errorStr);
    }

    interface Presenter extends BasePresenter {
        void pay();

        void getUnsignData();

        void loadFlightDetails();

        String getOrderId();

        String getTripId();

        String getPhoneNO();

        String getIdentifyType();

        double getPayAmount();

        void loadPricePopWindow();
    }
}
