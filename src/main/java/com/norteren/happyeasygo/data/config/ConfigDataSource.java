/*
 * Asynchronous contract for configuration lookups: country codes, a coupon switch, a maintenance
 * check, the home search-flight config and coupon application. Each request method takes its own
 * callback interface, and results arrive only through that callback's onSucc or onFail, never as a
 * return value.
 */
package com.norteren.happyeasygo.data.config;

import com.norteren.happyeasygo.data.coupons.ApplyCouponMsgInfo;
import com.norteren.happyeasygo.data.flight.FlightConfig;
import com.norteren.happyeasygo.data.flight.FlightPrice;
import com.norteren.happyeasygo.data.search.SearchParam;

import java.util.List;

public interface ConfigDataSource {

    void getCountryCode(CountryCallback callback);

    interface CountryCallback {
        void onSucc(List<Country> countries);

        void onFail();
    }

    void getCouponSwitch(GetCouponSwitchCallBack callBack);

    interface GetCouponSwitchCallBack {
        void onSucc();

        void onFail();
    }

    void checkIsMaintain(CheckIsMaintainCallBack callBack);

    interface CheckIsMaintainCallBack {
        void onSucc();

        void onFail();
    }

    void getHomeSearchFlightConfigByType(GetHomeSearchFlightConfigCallBack callBack);

    interface GetHomeSearchFlightConfigCallBack {
        void onSucc();

        void onFail();
    }

    /**
     * code is the coupon code and token the checked flight's token; price and flightConfig give
     * the total the implementation sends.
     */
    void getCoupon(SearchParam searchParam, FlightPrice price, FlightConfig flightConfig, String code, String token, LoadCouponCallback callback);

    interface LoadCouponCallback {
        /**
         * amount is what the coupon takes off, and the other two carry the server's
         * replaceUseBeforeDis and discountMost values.
         */
        void onSucc(int amount, boolean isReplaceUseBeforeDis, int discountMost);

        void onFail(String err);

        /**
         * Overload for refusals that carry structured error data, as opposed to the plain-text
         * failure above.
         */
        void onFail(ApplyCouponMsgInfo applyCouponMsgInfo);
    }
}
