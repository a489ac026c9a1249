/*
 * Checks whether the app may post notifications and opens the system page where the user can
 * change that. getNotPermissionStatus turns the check into 1 or 0. startManagerSettingIntent
 * forwards to startNotificationSettingsPage, which picks the settings intent by Android version
 * and starts it without throwing.
 */
package com.norteren.happyeasygo.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

public class NotificationUtils {

    public static boolean isNotificationEnable(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** 1 when notifications are allowed, else 0 (same scale as Utils.getPermissionStatus). */
    public static int getNotPermissionStatus(Context context) {
        return isNotificationEnable(context) ? 1 : 0;
    }

    /** Opens the app's notification settings (the app details page before Android 8). */
    public static void startNotificationSettingsPage(Context context) {
        if (context == null) {
            return;
        }
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android 8 the per-app notification page exists; it needs the package name as an
            // extra rather than as a URI.
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.getPackageName(), null));
        }
        // NEW_TASK lets a non-activity context, such as the application context, start the
        // settings screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void startManagerSettingIntent(Context context) {
        startNotificationSettingsPage(context);
    }
}
