/*
 * Reads the EMUI version from a system property and the version code of the installed
 * com.huawei.hwid package. Both lookups catch their failures and return the fallback, so callers
 * get no exception.
 */
package com.norteren.happyeasygo.platformpush.huawei.common;

import android.content.Context;
import android.content.pm.PackageManager;

/** EMUI and Huawei Mobile Services versions of this phone ("" / 0 when not a Huawei phone). */
public class HuaweiPushUtils {

    public static String getEmuiVersion() {
        try {
            // SystemProperties is not public API, so it is reached through reflection.
            Class<?> properties = Class.forName("android.os.SystemProperties");
            String value = (String) properties.getMethod("get", String.class, String.class)
                    .invoke(null, "ro.build.version.emui", "");
            // Keeps the text after the first '_': "X_9.1" gives "9.1". With no '_', indexOf
            // returns -1 and the whole value is kept.
            return value.substring(value.indexOf('_') + 1);
        } catch (Exception e) {
            return "";
        }
    }

    public static long getHuaweiMoibleServiceVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo("com.huawei.hwid", 0).versionCode;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return 0;
        }
    }
}
