/*
 * Declares both sides of the flight-confirm screen. The view draws flights, fares, pop-ups and
 * navigation, and the presenter turns user actions into calls back to the view. In
 * FlightConfirmActivity, the fragment is the view and FlightConfirmPresenter is the presenter;
 * they are joined through setPresenter.
 */
package com.norteren.happyeasygo.confirmflight;

import android.content.Intent;

import com.norteren.happyeasygo.base.BasePresenter;
import com.norteren.happyeasygo.base.BaseView;
import com.norteren.happyeasygo.data.flight.FlightInfo;
import com.norteren.happyeasygo.data.flight.FlightPrice;
import com.norteren.happyeasygo.data.flight.ProductFeature;
import com.norteren.happyeasygo.data.flight.StopFlight;
import com.norteren.happyeasygo.data.flight.XBean;
import com.norteren.happyeasygo.data.search.SearchParam;
import com.norteren.happyeasygo.data.trip.MealsInfo;
import com.norteren.happyeasygo.data.trip.TripDetailInfo;

import java.util.List;

public interface FlightConfirmContract {

    interface View extends BaseView<Presenter> {
        /**
         * flightService receives the selected flight's co value. FlightConfirmPresenter calls both
         * flight methods twice, first with an empty meal list and again once meals load. For a
         * one-way trip, the return call gets an empty list and "".
         */
        void showDepartureFlights(List<StopFlight> stopFlights, XBean xBean, List<MealsInfo> meals, String flightService);

        void showReturnFlights(List<StopFlight> stopFlights, XBean xBean, List<MealsInfo> meals, String flightService);

        void showPrices(List<FlightPrice> prices, String currency, List<ProductFeature> productFeatures);

        /**
         * FlightConfirmPresenter calls showTabs once on start and calls showPrices after
         * changePriceTab has marked the selected fare.
         */
        void showTabs(List<FlightPrice> prices, String currency, List<ProductFeature> productFeatures);

        /**
         * FlightConfirmPresenter passes whether the user is signed out, the value 1, and the first
         * fare's refer silver.
         */
        void showReferPop(boolean hasNotLogin, int refer, int price);

        void showSignInPop(FlightPrice price);

        /**
         * bookFlight opens this for a signed-out user with isShowPwd true and isOnly false. After
         * sign-in, tempLoginBookFlight continues to the traveller screen.
         */
        void showSigninPopWidow(boolean isShowPwd, boolean isOnly, FlightPrice price);

        void showNoPriceData();

        void showGetPackageFailMsg(String message);

        void showBookOtpPop(FlightPrice price);

        void showBookPwdPop(FlightPrice price);

        void showBaggageTip();

        void showTravellerUi(FlightInfo flightInfo, SearchParam searchParam, FlightPrice flightPrice);

        /**
         * Shown when the stored flight, its departure leg or the search params are missing.
         */
        void showFlightError();

        void showFlightDetailUi(TripDetailInfo tripDetailInfo);

        void showBaggageInfoMsg(String msg);

        void showMsg(String msg);

        void scrollToBottom();

        void showGoogleSignInView(Intent intent);

        void showFaceBookSuccess();

        void showGoogleAccountSucc();
    }

    interface Presenter extends BasePresenter {
        /**
         * Marks only the fare at pos as selected and redraws the prices.
         */
        void changePriceTab(int pos);

        void changeFlightPriceData(int pos);

        void bookFlight(int pos, FlightPrice price);

        void checkBaggageTip(int pos, boolean isReturn);

        void checkFlightDetail();

        void handlerFlightError();

        /**
         * Resumes a booking that bookFlight deferred, once the user is signed in; otherwise it
         * does nothing.
         */
        void tempLoginBookFlight();

        boolean isIntlFlight();

        SearchParam getSearchParam();

        void trackBranchEvent(String event);

        String getShareMsgByType(int type);

        void loadGoogleAccountSignInView();

        void loginByOtherAccount(String token, String email, int type, Intent data);
    }
}
