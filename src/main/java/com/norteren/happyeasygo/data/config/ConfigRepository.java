package com.norteren.happyeasygo.data.config;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.norteren.happyeasygo.callback.AbstractJsonCallback;
import com.norteren.happyeasygo.core.Constants;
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
}
