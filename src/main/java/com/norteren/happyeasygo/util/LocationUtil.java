/*
 * Finds the device's position without asking for updates. It scans the last known fix of each
 * enabled provider, keeps the one with the newest timestamp, and reports it through the callback
 * synchronously on the caller's thread. Either onLocation or onFail is called exactly once.
 */
package com.norteren.happyeasygo.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/** Last known position of the device (network or GPS). */
public class LocationUtil {

    public interface LocationCallBack {
        void onLocation(double latitude, double longitude);

        void onFail();
    }

    @SuppressLint("MissingPermission")
    public static void getCurrentLocation(Context context, LocationCallBack callBack) {
        Location best = null;
        try {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // getProviders(true) lists only enabled providers, so a provider switched off in
            // settings is never consulted.
            for (String provider : lm.getProviders(true)) {
                Location l = lm.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (best != null) {
            callBack.onLocation(best.getLatitude(), best.getLongitude());
        } else {
            callBack.onFail();
        }
    }
}
