// Stand-in for Xiaomi MiPush (not served): this device never registers, so there is no reg id.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    public static String getRegId(Context context) {
        return null;
    }
}
