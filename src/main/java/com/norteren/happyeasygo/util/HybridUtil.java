package com.norteren.happyeasygo.util;

import android.content.Context;
import android.webkit.CookieManager;

/** Helpers for the in-app web pages. */
public class HybridUtil {

    /** Drops the web pages' cookies, so the next page sees no signed-in session. */
    public static void clearCookies(Context context) {
        CookieManager.getInstance().removeAllCookies(null);
    }
}
