package com.norteren.happyeasygo.data.config;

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
}
