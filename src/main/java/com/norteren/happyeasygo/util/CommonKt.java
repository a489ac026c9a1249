package com.norteren.happyeasygo.util;

import android.Manifest;
import android.os.Build;

/**
 * The one function of Common.kt (class CommonKt) that TripCancelFragment calls, while Common.kt is
 * out of the build; remove this file when Common.kt comes in.
 */
public final class CommonKt {
    private CommonKt() {
    }

    public static String getPhotoMediaPermissionName() {
        return Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE;
    }
}
