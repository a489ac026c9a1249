package com.norteren.happyeasygo;

import android.app.Application;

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

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }
}
