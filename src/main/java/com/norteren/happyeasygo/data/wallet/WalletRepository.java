/*
 * Implements WalletDataSource with HTTP GET requests through HttpUtil, adding the stored user id
 * and token from SpUtil to each request. The private load helper serves the paged history lists.
 * The private request helper serves single-object replies and wraps either the parsed data or the
 * failure message in a one-element list, so one Loaded interface carries both outcomes. A reply
 * counts as success only when the HTTP code is 200 and its JSON has success true; its data field
 * is then converted to the requested Type.
 */
package com.norteren.happyeasygo.data.wallet;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.norteren.happyeasygo.callback.AbstractJsonCallback;
import com.norteren.happyeasygo.core.Constants;
import com.norteren.happyeasygo.data.common.CashConfig;
import com.norteren.heglibrary.common.SpUtil;
import com.norteren.heglibrary.http.Convert;
import com.norteren.heglibrary.http.HttpUtil;

import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/** The signed-in user's wallet history, a page at a time; an empty page counts as no data. */
public class WalletRepository implements WalletDataSource {

    /**
     * Used both to read the stored session and as the context for HttpUtil.
     */
    private final Context context;

    public WalletRepository(Context context) {
        this.context = context;
    }

    /**
     * A single-method sink used by both helpers; request also uses it for one-element success and
     * failure lists.
     */
    private interface Loaded<T> {
        void loaded(List<T> list);
    }

    /**
     * For each response exactly one of loaded or notAvailable runs, so neither may be null.
     */
    private <T> void load(String url, int page, Type type, Loaded<T> loaded, Runnable notAvailable) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", SpUtil.getAsString(context, "user", "user_id"));
        params.put("token", SpUtil.getAsString(context, "user", "token"));
        // The page goes out as decimal text; for example, page 2 is sent as "2".
        params.put("page", String.valueOf(page));
        HttpUtil.getInstance(context).doGet(url, context, params, new AbstractJsonCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                List<T> list = null;
                try {
                    JSONObject json = new JSONObject(body);
                    // Both checks are needed: a 200 reply whose success is false or missing
                    // (optBoolean then gives false) leaves list null and falls through to
                    // notAvailable.
                    if (response.code() == 200 && json.optBoolean("success")) {
                        list = Convert.fromJson(json.get("data").toString(), type);
                    }
                } catch (Exception e) {
                    // Malformed JSON, a missing data key (JSONObject.get throws) or a failed
                    // conversion all end as "no data" rather than as an error.
                    list = null;
                }
                // An empty page is treated like a failure, so callers cannot tell the end of the
                // list apart from an error.
                if (list == null || list.isEmpty()) {
                    notAvailable.run();
                } else {
                    loaded.loaded(list);
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                // The base class handles the error first; then the caller is told there is no
                // data.
                super.onError(call, e);
                notAvailable.run();
            }
        });
    }

    @Override
    public void getSilverCurrency(int page, LoadSilversCallback callback) {
        load(Constants.Http.WALLET_SILVER_LIST, page, new TypeToken<List<SilverCurrency>>() {}.getType(),
                callback::onSilversLoaded, callback::onDataNotAvailable);
    }

    @Override
    public void getGoldCurrency(int page, LoadGoldsCallback callback) {
        load(Constants.Http.WALLET_GOLD_LIST, page, new TypeToken<List<GoldCurrency>>() {}.getType(),
                callback::onGoldsLoaded, callback::onDataNotAvailable);
    }

    @Override
    public void getCashBackCurrency(int page, LoadCashBacksCallback callback) {
        load(Constants.Http.WALLET_CASHBACK_LIST, page, new TypeToken<List<CashBackCurrency>>() {}.getType(),
                callback::onCashBacksLoaded, callback::onDataNotAvailable);
    }

    /** A GET whose reply's data goes to succ as type, else its msg to fail. */
    private <T> void request(String url, Map<String, String> params, Type type, Loaded<T> succ, Loaded<String> fail) {
        // This adds to the caller's map; every caller here passes a fresh HashMap or a copy.
        params.put("userId", SpUtil.getAsString(context, "user", "user_id"));
        params.put("token", SpUtil.getAsString(context, "user", "token"));
        HttpUtil.getInstance(context).doGet(url, context, params, new AbstractJsonCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                // This fallback is sent when the reply has no msg or cannot be parsed.
                String msg = "error";
                try {
                    JSONObject json = new JSONObject(body);
                    if (response.code() == 200 && json.optBoolean("success")) {
                        // The parsed data goes to succ as a one-element list. If succ itself
                        // throws, the catch below sends "error" to fail.
                        succ.loaded(Collections.singletonList(Convert.fromJson(json.get("data").toString(), type)));
                        return;
                    }
                    // For a non-200 reply or success false, the server's msg is used when it is
                    // present.
                    msg = json.optString("msg", msg);
                } catch (Exception e) {
                    msg = "error";
                }
                fail.loaded(Collections.singletonList(msg));
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                // Network errors report a fixed text instead of the exception's message.
                fail.loaded(Collections.singletonList("Network not available."));
            }
        });
    }

    @Override
    public void getTopUpConfig(TopUpConfigCallback callback) {
        // The data object is parsed straight into TopUpConfig; list.get(0) is that object.
        this.<TopUpConfig>request(Constants.Http.WALLET_TOP_UP_CONFIG, new HashMap<>(), TopUpConfig.class,
                list -> callback.succ(list.get(0)), msg -> callback.fail(msg.get(0)));
    }

    @Override
    public void topUp(String name, String amount, String email, String mobile, TopUpCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("name", name);
        params.put("amount", amount);
        params.put("email", email);
        params.put("mobile", mobile);
        // If data has no orderId, get returns null and the resulting exception is caught inside
        // request, so the caller gets fail("error").
        this.<JsonObject>request(Constants.Http.WALLET_TOP_UP, params, JsonObject.class,
                list -> callback.succ(list.get(0).get("orderId").getAsString()), msg -> callback.fail(msg.get(0)));
    }

    @Override
    public void getTransferConfig(TransferConfigCallback callback) {
        this.<CashConfig>request(Constants.Http.WALLET_TRANSFER_CONFIG, new HashMap<>(), CashConfig.class,
                list -> callback.succ(list.get(0)), msg -> callback.fail(msg.get(0)));
    }

    @Override
    public void sendTransferOtp(TransferCallback callback) {
        // Reads the msg inside the data object, not the top-level msg used on failure.
        this.<JsonObject>request(Constants.Http.WALLET_TRANSFER_OTP, new HashMap<>(), JsonObject.class,
                list -> callback.succ(list.get(0).get("msg").getAsString()), msg -> callback.fail(msg.get(0)));
    }

    @Override
    public void transferToBank(Map<String, String> params, TransferCallback callback) {
        // The copy keeps userId and token out of the caller's map.
        this.<JsonObject>request(Constants.Http.WALLET_TRANSFER, new HashMap<>(params), JsonObject.class,
                list -> callback.succ(list.get(0).get("msg").getAsString()), msg -> callback.fail(msg.get(0)));
    }
}
