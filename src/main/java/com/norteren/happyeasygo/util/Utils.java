/*
 * A collection of static helpers used across the app: configuration lookups, toasts, screen and
 * view measures, text formatting, phone input limits, permission and network checks, web-page
 * headers, navigation and sharing. The shared state is small: one toast field so each new toast
 * replaces the last, one timestamp for isFastClick, and a main-thread Handler that showToast posts
 * to from other threads. Stored values are read and written through SpUtil under named stores such
 * as "config", "user" and "splash".
 */
package com.norteren.happyeasygo.util;

import android.Manifest;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.Html;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.norteren.happyeasygo.BuildConfig;
import com.norteren.heglibrary.common.DateUtil;
import com.norteren.heglibrary.common.RegularUtil;
import com.norteren.heglibrary.common.SpUtil;
import com.norteren.heglibrary.common.SysUtil;

import java.security.SecureRandom;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Utils {

    /**
     * Holds the last toast shown so the next showToast or resetToast can cancel it.
     */
    private static Toast toast;
    /**
     * Shared by all isFastClick callers. It uses elapsedRealtime, so changes to the wall clock
     * don't affect it.
     */
    private static long lastClickTime;
    /**
     * Bound to the main looper at class load, so runnables posted from any thread run on the UI
     * thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * The address saved for configKey in SpUtil "config" (the app's configuration from the server),
     * else defaultUrl.
     */
    public static String getNewUrl(Context context, String defaultUrl, String configKey) {
        // A null context or empty key skips the stored lookup and returns defaultUrl, which may
        // itself be null.
        if (context == null || TextUtils.isEmpty(configKey)) {
            return defaultUrl;
        }
        String url = SpUtil.getAsString(context, "config", configKey);
        // An empty stored value counts as missing, so the default is used.
        return TextUtils.isEmpty(url) ? defaultUrl : url;
    }

    // ---- toasts

    public static void showToast(Context context, String msg) {
        showToast(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(Context context, String msg) {
        showToast(context, msg, Toast.LENGTH_LONG);
    }

    /** Shows msg on the main thread, replacing the toast shown before. */
    public static void showToast(final Context context, final String msg, final int duration) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        // Both the cancel and the new toast happen inside this runnable, so the toast field is
        // only touched on the main thread from here. The application context keeps the toast from
        // holding an activity.
        Runnable show = () -> {
            if (toast != null) {
                toast.cancel();
            }
            toast = Toast.makeText(context.getApplicationContext(), msg,
                    duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            toast.show();
        };
        // On the main thread the toast shows at once; from any other thread it is queued on MAIN.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            MAIN.post(show);
        }
    }

    public static void resetToast() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    // ---- screen, windows, views

    public static int getScreenWidth(Context context) {
        // The metrics come from the current resources, so width and height swap when the
        // orientation changes.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** true when the screen is no longer than 16:9 (the 16:9 picture fits), false for taller ones. */
    public static boolean use16To9Or19To9(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Long side over short side makes the ratio independent of orientation, and Math.max(1, …)
        // avoids a division by zero. A 1920×1080 screen gives 1.78 and returns true; a 2400×1080
        // screen gives 2.22 and returns false.
        float ratio = (float) Math.max(dm.heightPixels, dm.widthPixels) / Math.max(1, Math.min(dm.heightPixels, dm.widthPixels));
        // The 0.05 margin lets screens slightly taller than 16:9, up to about 1.83, still count as
        // 16:9.
        return ratio <= 16f / 9f + 0.05f;
    }

    /** Width of one of the two home menu tabs (flight, hotel). */
    public static int getCheckMenuViewItemWidth(boolean isFlightMenu, Context context) {
        // Both tabs get half the screen width; a 1080 px wide screen gives 540 for either value of
        // the flag.
        return getScreenWidth(context) / 2;
    }

    public static void backgroundAlpha(Activity activity, float alpha) {
        if (activity == null) {
            return;
        }
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // setAttributes must run after the change to lp, or the new alpha is not applied. Callers
        // pass a value below 1 to dim the window and 1f to restore it.
        activity.getWindow().setAttributes(lp);
    }

    public static void setPopWindowFullScreen(PopupWindow popupWindow) {
        // With clipping off, the popup may extend over the screen edges and system bars instead of
        // being kept inside the window.
        popupWindow.setClippingEnabled(false);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /** Keeps the app's text size whatever the system font scale. */
    public static Resources getSystemResources(Resources resources) {
        Configuration config = resources.getConfiguration();
        // The Configuration object is changed in place and applied to these same Resources, so
        // everything using them sees font scale 1. Calls with scale already at 1 skip the update.
        if (config.fontScale != 1f) {
            config.fontScale = 1f;
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        }
        return resources;
    }

    public static void disableAutoFillManager(Activity activity) {
        // The autofill flag exists from Android 8; on older versions this does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            activity.getWindow().getDecorView()
                    .setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
        }
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // A BitmapDrawable's own bitmap is returned rather than a copy, so changing or recycling
        // it also changes the drawable.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables with no intrinsic size report -1. The clamp turns that into a 1×1 bitmap
        // instead of a failed createBitmap.
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    public static Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        // mutate() gives this drawable its own state, so the tint does not spread to other
        // drawables loaded from the same resource.
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTintList(wrapped, colors);
        return wrapped;
    }

    private static final int[] AVATAR_COLORS = {0xFF4A90E2, 0xFF50B36B, 0xFFED8649, 0xFF9B59B6, 0xFFE2574C, 0xFF1ABC9C};

    /** Round background for a name's first letter, its colour picked by the letter. */
    public static void getBgDRawable(String firstChar, TextView textView) {
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.OVAL);
        // The index is the first character's code modulo the palette size; 'A' (65) gives 65 % 6 =
        // 5, the last colour. An empty string uses the first colour.
        int index = TextUtils.isEmpty(firstChar) ? 0 : firstChar.charAt(0) % AVATAR_COLORS.length;
        bg.setColor(AVATAR_COLORS[index]);
        textView.setBackground(bg);
    }

    // ---- text

    public static Spanned fromHtml(String html) {
        // Null becomes empty text instead of an exception.
        if (html == null) {
            html = "";
        }
        // From Android 7 the flags overload is used; legacy mode keeps the older line and
        // paragraph handling that the one-argument call uses on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(html);
    }

    /** text with every (case-insensitive) occurrence of key in color; null when key does not occur. */
    public static SpannableStringBuilder changeTargetPhraseColor(String text, String key, int color) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(key)) {
            return null;
        }
        // Matching runs on lower-cased copies, and the match positions are applied to the original
        // text, so its casing is kept.
        String lower = text.toLowerCase(Locale.ROOT);
        String lowerKey = key.toLowerCase(Locale.ROOT);
        int index = lower.indexOf(lowerKey);
        if (index < 0) {
            return null;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        while (index >= 0) {
            builder.setSpan(new ForegroundColorSpan(color), index, index + lowerKey.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The search restarts after the end of each match, so matches never overlap: key "aa"
            // in "aaa" colours only 0–2.
            index = lower.indexOf(lowerKey, index + lowerKey.length());
        }
        return builder;
    }

    /** text at textSizeSp (used for hints smaller than the entered text). */
    public static CharSequence getSpannedString(String text, int textSizeSp) {
        SpannableString ss = new SpannableString(text);
        // The true argument makes the size density-independent. The span covers the whole string,
        // so it overrides the view's own text size.
        ss.setSpan(new AbsoluteSizeSpan(textSizeSp, true), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    public static String getFirstChart(String name) {
        // Null, empty or blank names give "". Otherwise the first non-space character is
        // upper-cased: "  delhi" gives "D".
        if (TextUtils.isEmpty(name) || name.trim().isEmpty()) {
            return "";
        }
        return name.trim().substring(0, 1).toUpperCase(Locale.ROOT);
    }

    /** Flight duration for display: "H:mm" or minutes become "2h 35m"; other text stays as it is. */
    public static String getShowWdt(String wdt) {
        if (TextUtils.isEmpty(wdt)) {
            return "";
        }
        int minutes;
        // "2:35" takes this branch and becomes 2·60+35 = 155 minutes; minutes above 59 are
        // allowed, so "0:75" gives 75.
        if (wdt.matches("\\d{1,3}:\\d{1,2}")) {
            String[] hm = wdt.split(":");
            minutes = Integer.parseInt(hm[0]) * 60 + Integer.parseInt(hm[1]);
        } else if (wdt.matches("\\d+")) {
            // Plain minutes such as "155" come here; anything else, like "2h 35m", is returned
            // unchanged.
            minutes = Integer.parseInt(wdt);
        } else {
            return wdt;
        }
        // 155 minutes gives "2h 35m" and 90 gives "1h 30m".
        return (minutes / 60) + "h " + (minutes % 60) + "m";
    }

    /** e.g. "Wed, 12 Jun". */
    public static String getWDM(Context context, Calendar calendar) {
        // The context is not read; a null calendar gives "".
        return calendar == null ? "" : DateUtil.getWDM(calendar);
    }

    /**
     * 56 characters that leave out the look-alikes I, O, l, o, 0 and 1.
     */
    private static final String PASSWORD_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnpqrstuvwxyz23456789";

    public static String generatePassword(int length) {
        // Each character is drawn independently from SecureRandom. Length 0 gives "", and a
        // negative length makes the StringBuilder constructor throw.
        SecureRandom random = new SecureRandom();
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(PASSWORD_CHARS.charAt(random.nextInt(PASSWORD_CHARS.length())));
        }
        return sb.toString();
    }

    /** The stored password as it was saved (no encryption is applied to it in this build). */
    public static String decryptSensitiveStr(String str) {
        return str == null ? "" : str;
    }

    /** <0, 0, >0 as dotted version v1 is lower than, equal to, higher than v2. */
    public static int compareAppVersion(String v1, String v2) {
        // Null is treated as "", which splits into one empty part that counts as 0.
        String[] a = (v1 == null ? "" : v1).split("\\.");
        String[] b = (v2 == null ? "" : v2).split("\\.");
        // Missing parts count as 0, so "1.0" equals "1". Parts compare as numbers, so "1.10"
        // against "1.9" compares 10 with 9 and returns 1.
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? parseLeadingInt(a[i]) : 0;
            int y = i < b.length ? parseLeadingInt(b[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    private static int parseLeadingInt(String s) {
        int n = 0;
        // Reading stops at the first non-digit: "3-beta" gives 3, and "beta" or "" gives 0.
        for (int i = 0; i < s.length() && Character.isDigit(s.charAt(i)); i++) {
            n = n * 10 + (s.charAt(i) - '0');
        }
        return n;
    }

    // ---- phone input

    public static boolean isCorrectPhone(String countryCode, String phone) {
        return RegularUtil.isCorrectPhone(countryCode, phone);
    }

    /** Digits allowed for a mobile number under countryCode ("+91"/"91": 10, 86: 11, others 30). */
    public static int getEditTextLimitNumber(String countryCode) {
        // "+91", "91" and " 91 " all reduce to "91" and give 10; an unknown or null code gives 30.
        String code = countryCode == null ? "" : countryCode.replace("+", "").trim();
        if ("91".equals(code)) {
            return 10;
        }
        if ("86".equals(code)) {
            return 11;
        }
        return 30;
    }

    public static void editTextNumber(TextView countryCodeText, EditText phoneEdit) {
        // This replaces every existing input filter on the field with one length filter, so it
        // must be called again whenever the country code changes.
        phoneEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(
                getEditTextLimitNumber(countryCodeText.getText().toString()))});
    }

    /** true when at least a second has passed since the last accepted tap (the tap may go on). */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // A rejected tap does not move the window, so the one-second gap is measured from the last
        // accepted tap.
        if (now - lastClickTime >= 1000) {
            lastClickTime = now;
            return true;
        }
        return false;
    }

    // ---- airlines

    public static boolean isOpaAirline(List<String> airlines, String aln) {
        // A null list or a null code gives false instead of throwing.
        return airlines != null && aln != null && airlines.contains(aln);
    }

    public static boolean isNopaAirline(List<String> airlines, String aln) {
        return airlines != null && aln != null && airlines.contains(aln);
    }

    // ---- network, device, permissions

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // Only a network that is actually connected counts; one still connecting gives false.
        return info != null && info.isConnected();
    }

    public static boolean isNetAvailable(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isGooglePlayServicesAvailable(Context context) {
        try {
            // This tests only that the package is installed; it does not check whether it is
            // enabled or how new it is.
            context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Push SDK for the maker: 1 Xiaomi, 2 Huawei (and Honor), 0 plain Android. */
    public static int getPosBySdkName(String manufacturer) {
        // The match is a case-insensitive substring test on the lower-cased maker string; null or
        // unmatched makers give 0.
        String m = manufacturer == null ? "" : manufacturer.toLowerCase(Locale.ROOT);
        if (m.contains("xiaomi")) {
            return 1;
        }
        if (m.contains("huawei") || m.contains("honor")) {
            return 2;
        }
        return 0;
    }

    /** The app store app that opens the app's page. */
    public static String getMarketPkg() {
        // A fixed package name; nothing is checked to see whether it is installed.
        return "com.android.vending";
    }

    public static int getPendingIntentFlags() {
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From Android 6 the PendingIntent is also marked immutable; Android 12 and later
            // require every PendingIntent to state mutability.
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        return flags;
    }

    /**
     * 1 when the permission of id is granted, else 0. Ids: 1 location, 2 storage/photos, 3 camera,
     * 4 contacts, 6 phone state (5, notifications, is NotificationUtils').
     */
    public static int getPermissionStatus(Context context, int id) {
        String permission;
        switch (id) {
            case 1:
                permission = Manifest.permission.ACCESS_FINE_LOCATION;
                break;
            case 2:
                // From API 33 (Android 13) reading photos needs READ_MEDIA_IMAGES; older versions
                // check the storage write permission.
                permission = Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES
                        : Manifest.permission.WRITE_EXTERNAL_STORAGE;
                break;
            case 3:
                permission = Manifest.permission.CAMERA;
                break;
            case 4:
                permission = Manifest.permission.READ_CONTACTS;
                break;
            case 6:
                permission = Manifest.permission.READ_PHONE_STATE;
                break;
            default:
                // Unknown ids, including 5, give 0 as if denied.
                return 0;
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED ? 1 : 0;
    }

    /** Opens the app's system settings page (after showing msg, if any). */
    public static void startSystemSetting(Context context, String msg) {
        // showToast skips null or empty messages, so a call with no msg just opens settings.
        showToast(context, msg);
        startSystemSetting(context);
    }

    public static void startSystemSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A missing settings activity is only logged, so callers get no signal that nothing
        // opened.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ---- web pages

    /** Pages of the app's own server get the extra headers. */
    public static boolean isAddHeader(String url) {
        // This is a prefix test against the configured base address; an empty base address means
        // no page gets the headers.
        return url != null && !TextUtils.isEmpty(BuildConfig.BASE_URL) && url.startsWith(BuildConfig.BASE_URL);
    }

    /** Headers sent with the app's own pages: who is signed in and from which device. */
    public static Map<String, String> getExtraHeaders(Context context) {
        Map<String, String> headers = new HashMap<>();
        // Both values come from the "user" store in SpUtil, read fresh on each call, so a sign-in
        // or sign-out shows up on the next page load.
        headers.put("userId", SpUtil.getAsString(context, "user", "user_id"));
        headers.put("token", SpUtil.getAsString(context, "user", "token"));
        headers.put("deviceId", SysUtil.getDeviceId(context));
        headers.put("platform", "android");
        return headers;
    }

    /** A page asks to be shown without the native toolbar by "hideNativeToolBar=true" (or 1) in its query. */
    public static boolean isHideNativeToolBar(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            // Opaque addresses such as "mailto:x" make getQueryParameter throw; the catch turns
            // that into false. "…?hideNativeToolBar=TRUE" or "=1" gives true, and "=yes" gives
            // false.
            String v = Uri.parse(url).getQueryParameter("hideNativeToolBar");
            return "true".equalsIgnoreCase(v) || "1".equals(v);
        } catch (Exception e) {
            return false;
        }
    }

    public static void callJs(WebView webView, String js) {
        if (webView == null || TextUtils.isEmpty(js)) {
            return;
        }
        // The result callback is null, so whatever the script returns is ignored.
        // evaluateJavascript must be called on the UI thread.
        webView.evaluateJavascript(js, null);
    }

    // ---- navigation and sharing

    /** Back to the launcher (tabs); isHotel asks for the hotel page of the home tab. */
    public static void jumpHomePage(Activity activity, boolean isHotel) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent();
        // The target is named by a string, so a renamed class fails only at run time when the
        // activity is started.
        intent.setClassName(activity, "com.norteren.happyeasygo.index.IndexActivity");
        intent.putExtra("isHomeHotelPage", isHotel);
        // CLEAR_TOP with SINGLE_TOP removes the activities above an existing IndexActivity and
        // hands this intent to it instead of creating a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    /** Reports a booked flight's route to the Facebook events stand-in. */
    public static void trackFBEvent(com.norteren.happyeasygo.data.flight.FlightInfo flightInfo, Context context) {
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putBoolean("isIntl", flightInfo.isIntl());
        if (flightInfo.getSelectedDepartFlight() != null) {
            // The content id joins getDc() and getAc() of the selected flight with a hyphen;
            // without a selected flight only isIntl is sent.
            bundle.putString("fb_content_id", flightInfo.getSelectedDepartFlight().getDc() + "-" + flightInfo.getSelectedDepartFlight().getAc());
        }
        TrackUtil.FB.trackEvent(context, "fb_mobile_purchase", bundle);
    }

    /** The Google account's id token from a sign-in result; Google sign-in can't be had, so none. */
    public static String handleGoogleSignInResult(Context context, int requestCode, Intent data) {
        return null;
    }

    /**
     * Shares msg by channel 0 SMS, 1 WhatsApp, 2 Messenger, 3 the system chooser; false when the
     * channel's app is missing. fromShake: the shake page is sharing.
     */
    public static boolean share(Context context, int channel, boolean fromShake, String msg) {
        if (context == null) {
            return false;
        }
        Intent intent;
        switch (channel) {
            case 0:
                // "smsto:" with no number opens the messaging app with the body filled in and lets
                // the user pick the recipient.
                intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
                intent.putExtra("sms_body", msg);
                break;
            case 1:
            case 2:
                intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // Pinning the package makes startActivity throw when that app is missing; the
                // catch below turns this into a toast and false.
                intent.setPackage(channel == 1 ? "com.whatsapp" : "com.facebook.orca");
                intent.putExtra(Intent.EXTRA_TEXT, msg);
                break;
            default:
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("text/plain");
                send.putExtra(Intent.EXTRA_TEXT, msg);
                // Channel 3 and any other unknown value use the system chooser.
                intent = Intent.createChooser(send, "Share");
                break;
        }
        if (!(context instanceof Activity)) {
            // A context that is not an activity, such as the application context, needs NEW_TASK
            // to start an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            showToast(context, channel == 1 ? "WhatsApp is not installed" : channel == 2
                    ? "Messenger is not installed" : "No app can share this");
            return false;
        }
    }

    public static void shareByMessenger(Activity activity, String msg, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage("com.facebook.orca");
        // The message is preferred; the url is sent only when the message is empty.
        intent.putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(msg) ? url : msg);
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            showToast(activity, "Messenger is not installed");
        }
    }

    /** Keeps the start-page ads ("splash"/"ads") for the next launch. */
    public static void saveSplashAds(Context context, List<com.norteren.happyeasygo.data.ad.Ad> ads) {
        // The list is copied into an ArrayList before saving; a null list makes the copy throw.
        SpUtil.saveObject(context, "splash", "ads", new java.util.ArrayList<>(ads));
    }

    /** The cloud log service is outside and can't be had here: the entry is written to the device log only. */
    public static void posLog(Context context, com.norteren.happyeasygo.data.config.ALiCloudLog log) {
        // Gson turns the log object's fields into JSON, which is written at debug level under the
        // "ALiCloudLog" tag.
        android.util.Log.d("ALiCloudLog", new com.google.gson.Gson().toJson(log));
    }
}
