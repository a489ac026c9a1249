package com.norteren.heglibrary.http;

import com.orhanobut.logger.Logger;

import okhttp3.Call;
import okhttp3.Response;

/** Answer of an HttpUtil request, delivered on the main thread. onSuccess gets every HTTP reply, whatever its code. */
public abstract class AbstractCallback {

    public abstract void onSuccess(String body, Call call, Response response);

    /** No reply: network error, timeout or cancel. */
    public void onError(Call call, Exception e) {
        Logger.e("http error: " + (e == null ? "" : e.getMessage()));
    }

    /** Upload progress in percent. */
    public void onProgress(int progress) {
    }
}
