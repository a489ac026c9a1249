/*
 * Loads hotel data over HTTP for HotelDataSource callers, building each URL with Utils.getNewUrl
 * and a tag and then parsing the JSON reply. A reply counts as good only when the HTTP status is
 * 200 and its success field is true. Its data field is then turned into beans with Convert and
 * handed to succ. Other outcomes reach fail, except that getHotelDefaultData reports a parsed
 * non-success reply through error. The context given to the constructor is kept for every request,
 * both for URL building and for the HTTP client.
 */
package com.norteren.happyeasygo.data.hotel;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.norteren.happyeasygo.callback.AbstractJsonCallback;
import com.norteren.happyeasygo.core.Constants;
import com.norteren.happyeasygo.data.hotel.flightforyou.FlightHomeForHotelDataBean;
import com.norteren.happyeasygo.index.home.hotel.HotelDefaultData;
import com.norteren.happyeasygo.util.Utils;
import com.norteren.heglibrary.http.Convert;
import com.norteren.heglibrary.http.HttpUtil;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class HotelRepository implements HotelDataSource {

    private final Context context;

    public HotelRepository(Context context) {
        this.context = context;
    }

    @Override
    public void getHomeFlightHotelForYou(String toCity, String fromCity, String checkIn, String checkOut,
                                         final GetHomeFlightHotelForYouCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("toCity", toCity);
        params.put("fromCity", fromCity);
        params.put("checkIn", checkIn);
        params.put("checkOut", checkOut);
        String url = Utils.getNewUrl(context, Constants.Http.GET_HOTEL_FOR_YOU, "HOTELFORYOU");
        // The four values go into the query as given; none of them is checked here.
        HttpUtil.getInstance(context).doGet(url, context, params, new AbstractJsonCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject json = new JSONObject(s);
                    // Both tests must pass. A 200 with success false, or with no success field
                    // (optBoolean then gives false), skips the return and ends in fail below.
                    if (response.code() == 200 && json.optBoolean("success")) {
                        // The anonymous TypeToken keeps the list's element type at runtime, which
                        // a plain List class would lose, so Convert can build
                        // FlightHomeForHotelDataBean elements.
                        List<FlightHomeForHotelDataBean> list = Convert.fromJson(json.getJSONArray("data").toString(),
                                new TypeToken<List<FlightHomeForHotelDataBean>>() {
                                }.getType());
                        callBack.succ(list);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                callBack.fail();
            }

            @Override
            public void onError(Call call, Exception e) {
                // Network-level failure: the callback hears fail before the base class handles the
                // error.
                callBack.fail();
                super.onError(call, e);
            }
        });
    }

    @Override
    public void getHotelDefaultData(final GetHotelDefaultDataCallBack callBack) {
        String url = Utils.getNewUrl(context, Constants.Http.GET_HOTEL_DEFAULT_DATA, "HOTELDEFAULTDATA");
        // A null params map: this request sends no query values.
        HttpUtil.getInstance(context).doGet(url, context, null, new AbstractJsonCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject json = new JSONObject(s);
                    if (response.code() == 200 && json.optBoolean("success")) {
                        callBack.succ(Convert.<HotelDefaultData>fromJson(json.getJSONObject("data").toString(),
                                HotelDefaultData.class));
                    } else {
                        // A reply that parses but is not a success goes to error with the server's
                        // msg, or an empty string when msg is absent, rather than to fail.
                        callBack.error(json.optString("msg"));
                    }
                    // This return covers both branches, so fail below runs only when something in
                    // the try block throws.
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                callBack.fail();
            }

            @Override
            public void onError(Call call, Exception e) {
                callBack.fail();
                super.onError(call, e);
            }
        });
    }
}
