/*
 * Writes debug messages to the Android log under the tag "HMSAgent".
 */
package com.norteren.happyeasygo.platformpush.huawei.common;

import android.util.Log;

public final class HMSAgentLog {
    public static void d(String log) {
        Log.d("HMSAgent", log);
    }
}
