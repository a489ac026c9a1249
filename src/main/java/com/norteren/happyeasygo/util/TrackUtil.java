/*
 * Analytics entry points that only write a debug line. Every public method, including the nested
 * FB class, tags the event with a kind and passes the name and any parameters to log, which prints
 * them through Logger. Nothing is sent or stored.
 */
package com.norteren.happyeasygo.util;

import android.content.Context;
import android.os.Bundle;

import com.orhanobut.logger.Logger;

import java.util.Map;

/** Analytics events. The analytics services are not part of this build: events are only logged. */
public class TrackUtil {

    public static void trackNorEvent(Context context, String eventName) {
        log("event", eventName, null);
    }

    public static void trackBranchNoEvent(Context context, String eventName) {
        log("branch", eventName, null);
    }

    public static void trackBranchEventAndParams(Context context, String eventName, Map<String, String> params) {
        log("branch", eventName, params);
    }

    public static void trackOrderIdEvent(Context context, String eventName, String orderId, String tripId) {
        // The order and trip ids are joined into one string, so a null id prints as "null".
        log("order", eventName, "orderId=" + orderId + " tripId=" + tripId);
    }

    public static void uploadEventFireBase(String eventKey, Bundle bundle) {
        log("firebase", eventKey, bundle);
    }

    private static void log(String kind, String name, Object params) {
        // params is printed by its toString. trackNorEvent with "search" logs "track event:
        // search"; null params add nothing after the name.
        Logger.d("track " + kind + ": " + name + (params == null ? "" : " " + params));
    }

    public static class FB {
        public static void trackEvent(Context context, String eventName, Bundle bundle) {
            log("fb", eventName, bundle);
        }
    }
}
