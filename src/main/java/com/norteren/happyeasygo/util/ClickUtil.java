/*
 * Rate-limits taps across the whole app with one shared timestamp: a call within 500 ms of the
 * last accepted tap returns false.
 */
package com.norteren.happyeasygo.util;

/** Lets one tap through per half second. */
public class ClickUtil {

    private static final long MIN_INTERVAL = 500;
    private static long lastClickTime;

    public static boolean isNotFastClick() {
        long now = System.currentTimeMillis();
        // Rejected taps leave lastClickTime as it is, so the 500 ms window is always measured from
        // the last tap that got through.
        if (now - lastClickTime < MIN_INTERVAL) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
