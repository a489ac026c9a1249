// Stand-in for the Facebook SDK (sign-in service not available here): gives the application context.
package com.facebook;

import android.content.Context;

import com.norteren.happyeasygo.MyApp;

public final class FacebookSdk {
    public static Context getApplicationContext() {
        return MyApp.getInstance();
    }
}
