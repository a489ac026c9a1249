package com.norteren.happyeasygo.util;

import android.content.Context;

import io.branch.referral.util.BranchEvent;

/**
 * Analytics events.
 */
public class TrackUtil {

    public static void trackBranchNoEvent(Context context, String eventName) {
        new BranchEvent(eventName).logEvent(context);
    }
}
