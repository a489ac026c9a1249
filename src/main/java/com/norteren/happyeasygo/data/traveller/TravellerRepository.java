/*
 * Posts a flight's token and its passenger list to a check endpoint and reduces the reply to a
 * pass, or a fail with a message, for CheckTravellerCallback. The request body is built first, and
 * the shared HttpUtil client then sends it. A false flag, an unparsable reply and a transport
 * error each become onFail, each with its own text.
 */
package com.norteren.happyeasygo.data.traveller;

import android.content.Context;

import com.norteren.happyeasygo.callback.AbstractJsonCallback;
import com.norteren.happyeasygo.core.Constants;
import com.norteren.happyeasygo.data.addtraveller.FlightPsr;
import com.norteren.happyeasygo.data.flight.FlightInfo;
import com.norteren.happyeasygo.util.Utils;
import com.norteren.heglibrary.http.Convert;
import com.norteren.heglibrary.http.HttpUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class TravellerRepository implements TravellerDataSource {

    private final Context context;

    public TravellerRepository(Context context) {
        this.context = context;
    }

    /** The server checks the travellers against the checked flight (token) before the order is saved. */
    @Override
    public void checkTraveller(FlightInfo flightInfo, List<FlightPsr> flightPsrs, CheckTravellerCallback callback) {
        String url = Utils.getNewUrl(context, Constants.Http.CHECK_TRAVELLER, "CHECKTRAVELLER");
        JSONObject body = new JSONObject();
        try {
            body.put("token", flightInfo.getToken());
            // Convert.toJson yields a JSON string, and parsing it back into a JSONArray nests the
            // passengers as a real array rather than as a quoted string.
            body.put("flightPsrList", new JSONArray(Convert.toJson(flightPsrs)));
        } catch (Exception e) {
            // A failure while building the body ends here, before any request is sent;
            // e.getMessage() can be null, for example on a NullPointerException from a null
            // flightInfo.
            callback.onFail(e.getMessage());
            return;
        }
        HttpUtil.getInstance(context).doPost(url, context, body.toString(), new AbstractJsonCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject json = new JSONObject(s);
                    // Only a true "success" flag passes, and the HTTP status code is not checked
                    // here; a reply without msg falls back to the default text.
                    if (json.optBoolean("success")) {
                        callback.onSucc();
                    } else {
                        callback.onFail(json.optString("msg", "Please check the traveller details."));
                    }
                } catch (Exception e) {
                    callback.onFail("Please check the traveller details.");
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                callback.onFail("Network error, please try again");
            }
        });
    }
}
