/*
 * Static helpers that read device and app details and copy text to the clipboard. Other helpers
 * build SMS and share intents, and all of them launch through the private start method. That
 * method adds a new-task flag for non-Activity contexts and swallows launch failures.
 */
package com.norteren.heglibrary.common;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/** Device facts and system share/SMS intents. */
public class SysUtil {

    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null ANDROID_ID is mapped to "", so callers never receive null.
        return id == null ? "" : id;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    @SuppressLint("HardwareIds")
    public static String getSerial() {
        return Build.SERIAL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            // Flags 0 ask for basic package info only. Any lookup failure returns null, which the
            // version getters turn into their defaults.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        // 0 is returned when the package info is unavailable.
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        // "" covers both a missing package info and an unset version name.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static void copy2clipboard(String text, Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // When the clipboard service is unavailable, the call does nothing.
        if (cm != null) {
            // "text" is the label shown for the clip, not its content.
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    public static void sendSMS(Context context, String phone, String msg) {
        // The smsto: URI addresses the number, and the sms_body extra pre-fills the message text.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone));
        intent.putExtra("sms_body", msg);
        start(context, intent);
    }

    public static void shareByWhatsApp(Context context, String msg) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // setPackage limits resolution to this one package. If that package is absent,
        // startActivity fails and start catches the failure.
        intent.setPackage("com.whatsapp");
        intent.putExtra(Intent.EXTRA_TEXT, msg);
        start(context, intent);
    }

    public static void toShare(Context context, String title, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // createChooser makes the system show an app picker every time, with title as its heading.
        start(context, Intent.createChooser(intent, title));
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof android.app.Activity)) {
            // Starting an activity from a non-Activity context, such as the application or a
            // service, requires FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // A launch failure, for example when no app handles the intent, is printed and
            // swallowed, so callers receive no signal.
            e.printStackTrace();
        }
    }
}
