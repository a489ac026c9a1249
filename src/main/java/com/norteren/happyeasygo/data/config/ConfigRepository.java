/*
 * Fetches app configuration over HTTP through HttpUtil and reports each outcome to the caller's
 * callback from the response handler. Country codes are cached in a static list shared by every
 * instance, the home search switch is written to shared preferences before success is reported,
 * and a coupon code is posted as JSON for the server to price. Most replies go through a common
 * check that requires HTTP 200 and a true success flag; coupon replies instead branch on the
 * success flag, structured error data or a message.
 */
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

public class ConfigRepository implements ConfigDataSource {

    /**
     * Static, so one loaded list serves every instance for the life of the process; it stays null
     * until a load succeeds, so a failed load lets the next call retry.
     */
    private static List<Country> countries;
    /**
     * Used for building URLs, the HTTP client and the shared-preference reads and writes.
     */
    private final Context context;

    public ConfigRepository(Context context) {
        this.context = context;
    }

    /** The reply's "data" when "success" is true, else null. */
    private static Object data(String s, Response response) throws Exception {
        // Parsing first means malformed text throws to the caller's catch, which then falls
        // through to onFail.
        JSONObject json = new JSONObject(s);
        // Both conditions are needed: a reply with success true but HTTP status 500 yields null,
        // exactly like success false with status 200.
        return response.code() == 200 && json.optBoolean("success") ? json.opt("data") : null;
    }

    @Override
    public void getCountryCode(final CountryCallback callback) {
        // A cache hit answers synchronously, before this method returns, while a miss answers
        // later from the HTTP callback.
        if (countries != null) {
            callback.onSucc(countries);
            return;
        }
        String url = Utils.getNewUrl(context, Constants.Http.GET_COUNTRY_CODE, "COUNTRYCODE");
        HttpUtil.getInstance(context).doGet(url, context, null, new AbstractJsonCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    Object data = data(s, response);
                    if (data != null) {
                        // The anonymous TypeToken subclass keeps the List<Country> element type
                        // that erasure would drop; the static cache is filled before onSucc runs,
                        // so any call made from inside onSucc already hits it.
                        countries = Convert.fromJson(data.toString(), new TypeToken<List<Country>>() {
                        }.getType());
                        callback.onSucc(countries);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached for a non-200 status, success false, missing data or any parse
                // exception; all of them end in the same detail-free onFail.
                callback.onFail();
            }

            @Override
            public void onError(Call call, Exception e) {
                callback.onFail();
                super.onError(call, e);
            }
        });
    }

    @Override
    public void getCouponSwitch(GetCouponSwitchCallBack callBack) {
        // Answers onFail at once without any request, so every caller takes its failure path.
        callBack.onFail();
    }

    @Override
    public void checkIsMaintain(final CheckIsMaintainCallBack callBack) {
        String url = Utils.getNewUrl(context, Constants.Http.CHECK_MAINTAIN, "MAINTAIN");
        HttpUtil.getInstance(context).doGet(url, context, null, new AbstractJsonCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    // Passes only when data is the JSON boolean true; null, false, the string
                    // "true" or an object all lead to onFail.
                    if (Boolean.TRUE.equals(data(s, response))) {
                        callBack.onSucc();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                callBack.onFail();
            }

            @Override
            public void onError(Call call, Exception e) {
                callBack.onFail();
                super.onError(call, e);
            }
        });
    }

    /** Stores the server's "stay on home" switch (SP config/isStayHome) that the continue-search popup reads. */
    @Override
    public void getHomeSearchFlightConfigByType(final GetHomeSearchFlightConfigCallBack callBack) {
        String url = Utils.getNewUrl(context, Constants.Http.GET_SEARCH_FLIGHT_CONFIG, "SEARCHFLIGHTCONFIG");
        HttpUtil.getInstance(context).doGet(url, context, null, new AbstractJsonCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    Object data = data(s, response);
                    // The instanceof test rejects both null and non-object data; optBoolean yields
                    // false when the key is absent, so a missing flag is stored as false.
                    if (data instanceof JSONObject) {
                        // Written before onSucc, so code reacting to onSucc reads the new value.
                        SpUtil.put(context, "config", "isStayHome", ((JSONObject) data).optBoolean("isStayHome"));
                        callBack.onSucc();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                callBack.onFail();
            }

            @Override
            public void onError(Call call, Exception e) {
                callBack.onFail();
                super.onError(call, e);
            }
        });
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
            // Sent as 1 or 0 rather than a JSON boolean.
            body.put("intl", searchParam.isIntl() ? 1 : 0);
            // With no flight config the total sent is 0 rather than the request being skipped.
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
                    // Unlike the data() check, this ignores the HTTP status and reads the success
                    // flag alone.
                    JSONObject json = new JSONObject(s);
                    if (json.optBoolean("success")) {
                        // getJSONObject throws when data is missing or not an object, which lands
                        // in the catch below as "Invalid coupon code".
                        JSONObject data = json.getJSONObject("data");
                        // optInt and optBoolean give 0 and false for absent keys, so a sparse
                        // success reply still reports success with zero values.
                        callback.onSucc(data.optInt("amount"), data.optBoolean("replaceUseBeforeDis"), data.optInt("discountMost"));
                    } else if (json.has("couponErrorData")) {
                        // The whole reply text is parsed, not just couponErrorData, so the
                        // top-level couponErrorData key maps onto the field of the same name.
                        callback.onFail(Convert.<ApplyCouponMsgInfo>fromJson(s, ApplyCouponMsgInfo.class));
                    } else {
                        // The server's msg wins; the fixed text is used only when msg is absent.
                        callback.onFail(json.optString("msg", "Invalid coupon code"));
                    }
                } catch (Exception e) {
                    callback.onFail("Invalid coupon code");
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                // Unlike the other requests here, super.onError is not called; the caller gets
                // only a fixed network message.
                callback.onFail("Network error, please try again");
            }
        });
    }
}
