/*
 * Loads refer-and-earn data with authenticated GET requests: each public method builds a parameter
 * map and hands it to one shared helper, which adds the stored user id and token, sends the
 * request and turns the reply into the requested type. Results come back through the generic
 * Callback, with success only when the HTTP status is 200 and the reply's success flag is true.
 */
package com.norteren.happyeasygo.data.contact;

import android.content.Context;

import com.norteren.happyeasygo.callback.AbstractJsonCallback;
import com.norteren.happyeasygo.contact.synced.ReferGister;
import com.norteren.happyeasygo.core.Constants;
import com.norteren.heglibrary.common.SpUtil;
import com.norteren.heglibrary.http.Convert;
import com.norteren.heglibrary.http.HttpUtil;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/** Refer and earn: rewards, synced contacts and reminders of the signed-in user. */
public class ReferRepository {

    public interface Callback<T> {
        void succ(T data);

        /**
         * msg is the server's msg, the fixed text "error", or a network message, depending on
         * where the request failed.
         */
        void fail(String msg);
    }

    private final Context context;

    public ReferRepository(Context context) {
        this.context = context;
    }

    /**
     * Writes userId and token into the given map, overwriting any same-named keys, and reads both
     * from the "user" preferences on every call so a fresh sign-in is picked up.
     */
    private <T> void get(String url, Map<String, String> params, Class<T> type, Callback<T> callback) {
        params.put("userId", SpUtil.getAsString(context, "user", "user_id"));
        params.put("token", SpUtil.getAsString(context, "user", "token"));
        HttpUtil.getInstance(context).doGet(url, context, params, new AbstractJsonCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                try {
                    JSONObject json = new JSONObject(body);
                    if (response.code() == 200 && json.optBoolean("success")) {
                        // get throws when "data" is absent, which the catch turns into
                        // fail("error").
                        Object data = json.get("data");
                        // String data is cast directly, which serves remindToRefer; anything else
                        // is converted from its JSON text into type. A string data with a
                        // non-String type makes the cast throw, which the catch also turns into
                        // fail("error").
                        callback.succ(data instanceof String ? type.cast(data) : Convert.fromJson(data.toString(), type));
                    } else {
                        callback.fail(json.optString("msg", "error"));
                    }
                } catch (Exception e) {
                    callback.fail("error");
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                // The base handling runs first, then the caller gets a fixed network message.
                super.onError(call, e);
                callback.fail("Network not available.");
            }
        });
    }

    /**
     * A new map on each call, since get adds the credentials into whatever map it is given.
     */
    public void getReferReward(Callback<ReferReward> callback) {
        get(Constants.Http.REFER_REWARD, new HashMap<>(), ReferReward.class, callback);
    }

    public void getSyncedContacts(Callback<ReferGister> callback) {
        get(Constants.Http.REFER_SYNCED_CONTACTS, new HashMap<>(), ReferGister.class, callback);
    }

    /**
     * The phone number travels as a query parameter next to the userId and token that get adds.
     */
    public void remindToRefer(String cellphone, Callback<String> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("cellphone", cellphone);
        get(Constants.Http.REFER_REMIND, params, String.class, callback);
    }
}
