/*
 * Pairs the trip screen's view with its presenter. The presenter loads trips by status and runs
 * the guest OTP flow, sending a code and then verifying it. The view shows the results and errors,
 * and opens the details or payment screen with orderId, tripId, token and emailOrPhone.
 */
package com.norteren.happyeasygo.index.trip.flight;

import com.norteren.happyeasygo.base.BasePresenter;
import com.norteren.happyeasygo.base.BaseView;
import com.norteren.happyeasygo.bean.OrderData;
import com.norteren.happyeasygo.data.ad.Ad;

import java.util.List;

public interface FlightTripContract {

    interface View extends BaseView<Presenter> {
        void showSignLayout(boolean isSign);

        void showStatus(String status);

        void showTrips(List<OrderData.OrderItem> trips);

        void showAds(List<Ad> ads);

        void showContactError(String msg);

        void showOtpError(String msg);

        void showMsg(String msg);

        void showLandPageEntrance(boolean show);

        void showTripDetailsUI(String orderId, String tripId, String token, String emailOrPhone);

        void showPaymentUI(String orderId, String tripId, String token, String emailOrPhone);
    }

    interface Presenter extends BasePresenter {
        void loadTrips(String status);

        /**
         * otpType follows the fragment's convention: 1 means email, and any other value means
         * mobile number. The presenter picks its error text on that basis.
         */
        void sendOtp(String emailOrPhone, int otpType);

        void verifyOtp(String emailOrPhone, String otp);

        void openTrip(OrderData.OrderItem trip);

        void payTrip(OrderData.OrderItem trip);
    }
}
