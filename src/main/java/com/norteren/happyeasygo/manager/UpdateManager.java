/*
 * Checks the server for a newer app version. checkUpdate issues a GET, and succ runs only when the
 * HTTP code is 200, the body has a data object, and Utils.compareAppVersion ranks the server
 * version above SysUtil.getVersionName. The force flag and content text come from that same data
 * object. Any other response, unparsable JSON or a request error ends in fail.
 */
package com.norteren.happyeasygo.manager;

import android.content.Context;

import com.norteren.happyeasygo.callback.AbstractJsonCallback;
import com.norteren.happyeasygo.core.Constants;
import com.norteren.happyeasygo.util.Utils;
import com.norteren.heglibrary.common.SysUtil;
import com.norteren.heglibrary.http.HttpUtil;

import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Response;

/** Asks the server for the newest version; succ only when it is newer than this app. */
public class UpdateManager {

    private final Context context;

    public UpdateManager(Context context) {
        this.context = context;
    }

    public void checkUpdate(final UpdateCallBack callBack) {
        String url = Utils.getNewUrl(context, Constants.Http.GET_UPDATE_INFO, "UPDATEINFO");
        HttpUtil.getInstance(context).doGet(url, context, null, new AbstractJsonCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject data = new JSONObject(s).optJSONObject("data");
                    if (response.code() == 200 && data != null
                            && Utils.compareAppVersion(data.optString("version"), SysUtil.getVersionName(context)) > 0) {
                        // Missing force or content keys fall back to false and empty text instead
                        // of throwing.
                        callBack.succ(data.optBoolean("force"), data.optString("content"));
                        return;
                    }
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
