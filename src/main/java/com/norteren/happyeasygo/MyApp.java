/*
 * Keeps the running Application in a static field set in onCreate, so getInstance and
 * getFireBaseAnalytics see null until onCreate has run. onCreate also sets up the shared image
 * loader with default settings, and the two typeface getters return fixed system typefaces.
 */
package com.norteren.happyeasygo;

import android.app.Application;
import android.graphics.Typeface;

import com.google.firebase.analytics.FirebaseAnalytics;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class MyApp extends Application {

    private static MyApp instance;

    public static MyApp getInstance() {
        return instance;
    }

    public static FirebaseAnalytics getFireBaseAnalytics() {
        return FirebaseAnalytics.getInstance(instance);
    }

    public Typeface getOpenSansBoldTypeFace() {
        return Typeface.DEFAULT_BOLD;
    }

    public Typeface getOpenSansSemilBoldTypeFace() {
        return Typeface.create("sans-serif-medium", Typeface.NORMAL);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // This must come before any code that calls getInstance or getFireBaseAnalytics, which
        // pass this field on.
        instance = this;
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }
}
