package com.norteren.happyeasygo.data.config;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.norteren.happyeasygo.callback.AbstractJsonCallback;
import com.norteren.happyeasygo.core.Constants;
import com.norteren.happyeasygo.data.coupons.ApplyCouponMsgInfo;
import com.norteren.happyeasygo.data.flight.FlightConfig;
import com.norteren.happyeasygo.data.flight.FlightPrice;
import com.norteren.happyeasygo.data.search.SearchParam;
import com.norteren.happyeasygo.util.Utils;
import com.norteren.heglibrary.common.SpUtil;
import com.norteren.heglibrary.http.Convert;
import com.norteren.heglibrary.http.HttpUtil;

import org.json.JSONObject;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/** App settings from the server: the country calling codes. The other settings answer failure. */
public class ConfigRepository implements ConfigDataSource {

    private final Context context;

    public ConfigRepository(Context context) {
        this.context = context;
    }

    @Override
    public void getCountryCode(CountryCallback callback) {
        HttpUtil.getInstance(context).doGet(Constants.Http.GET_COUNTRY_CODE, context, null, new AbstractJsonCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                try {
                    JSONObject json = new JSONObject(body);
                    if (response.code() == 200 && json.optBoolean("success")) {
                        List<Country> countries = Convert.fromJson(json.getJSONArray("data").toString(),
                                new TypeToken<List<Country>>() {}.getType());
                        callback.onSucc(countries);
                        return;
                    }
                } catch (Exception e) {
                    // falls through to onFail
                }
                callback.onFail();
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                callback.onFail();
            }
        });
    }

    @Override
    public void getCouponSwitch(GetCouponSwitchCallBack callBack) {
        callBack.onFail();
    }

    @Override
    public void checkIsMaintain(CheckIsMaintainCallBack callBack) {
        callBack.onFail();
    }

    @Override
    public void getHomeSearchFlightConfigByType(GetHomeSearchFlightConfigCallBack callBack) {
        callBack.onFail();
    }

    /** Asks the server what the code takes off this booking (the checked flight's token). */
    @Override
    public void getCoupon(SearchParam searchParam, FlightPrice price, FlightConfig flightConfig, String code, String token,
                          LoadCouponCallback callback) {
        String url = Utils.getNewUrl(context, Constants.Http.APPLY_COUPON, "APPLYCOUPON");
        JSONObject body = new JSONObject();
        try {
            body.put("couponCode", code);
            body.put("token", token);
            body.put("intl", searchParam.isIntl() ? 1 : 0);
            body.put("total", flightConfig == null ? 0 : flightConfig.getTotalPrice(price));
            body.put("userId", SpUtil.getAsString(context, "user", "user_id"));
        } catch (Exception e) {
            callback.onFail(e.getMessage());
            return;
        }
        HttpUtil.getInstance(context).doPost(url, context, body.toString(), new AbstractJsonCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject json = new JSONObject(s);
                    if (json.optBoolean("success")) {
                        JSONObject data = json.getJSONObject("data");
                        callback.onSucc(data.optInt("amount"), data.optBoolean("replaceUseBeforeDis"), data.optInt("discountMost"));
                    } else if (json.has("couponErrorData")) {
                        callback.onFail(Convert.<ApplyCouponMsgInfo>fromJson(s, ApplyCouponMsgInfo.class));
                    } else {
                        callback.onFail(json.optString("msg", "Invalid coupon code"));
                    }
                } catch (Exception e) {
                    callback.onFail("Invalid coupon code");
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                callback.onFail("Network error, please try again");
            }
        });
    }
}
