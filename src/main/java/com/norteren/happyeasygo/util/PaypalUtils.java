/*
 * Posts a payment request body to the server and, on a successful reply, opens the returned submit
 * URL with record, order and return-URL parameters. paypalH parses the JSON reply, passes the data
 * object's fields to goToPay, then posts a PayPalPostEvent on the default EventBus. goToPay uses a
 * custom tab tied to one browser package when isPackageInstalled finds that package, and otherwise
 * a plain view intent.
 */
package com.norteren.happyeasygo.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.norteren.heglibrary.http.Convert;
import com.norteren.heglibrary.http.HttpUtil;
import com.norteren.happyeasygo.bean.PayPal;
import com.norteren.happyeasygo.callback.AbstractJsonCallback;
import com.norteren.happyeasygo.core.Constants;
import com.norteren.happyeasygo.event.PayPalPostEvent;
import com.norteren.happyeasygo.ui.view.ToastCompat;
import com.orhanobut.logger.Logger;

import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class PaypalUtils {

    private static final int REQUEST_CODE = 100;

    public static void paypalH(Context context, String body){
        String url = Utils.getNewUrl(context, Constants.Http.PAY_PAL_H, "PAYMENTH");
        HttpUtil.getInstance(context).doPost(url, context, body, new AbstractJsonCallback() {

            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // A reply that lacks success, submiturl or data throws a JSONException, and
                    // the catch shows the same fail toast as a false success.
                    if(jsonObject.getBoolean("success")){
                        String submiturl = jsonObject.getString("submiturl");
                        Type type = new TypeToken<PayPal>(){}.getType();
                        PayPal payPal = Convert.fromJson(jsonObject.getJSONObject("data").toString(), type);
                        goToPay(context, payPal.getRecordId(), payPal.getOrderId(), payPal.getReturnUrl(), submiturl);
                        // The event is posted only after goToPay returns without throwing; a
                        // failed launch goes to the catch instead.
                        EventBus.getDefault().post(new PayPalPostEvent());
                    } else {
                        Logger.e("fail");
                        ToastCompat.makeText(context, "fail", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e){
                    Logger.e(e.getMessage());
                    ToastCompat.makeText(context, "fail", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                ToastCompat.makeText(context, "error", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private static void goToPay(Context context, String recordId, String orderId, String returnUrl, String submitUrl){
        // Each appended value is encoded and added after any query already on submitUrl, so a URL
        // ending in ?a=1 becomes ?a=1&returnUrl=…&recordId=…&orderId=….
        Uri uri = Uri.parse(submitUrl).buildUpon()
                .appendQueryParameter("returnUrl", returnUrl)
                .appendQueryParameter("recordId", recordId)
                .appendQueryParameter("orderId", orderId)
                .build();
        if(isPackageInstalled(context, "com.android.chrome")){
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            CustomTabsIntent customTabsIntent = builder.build();
            // Setting the package makes the tab open in that browser rather than in one the system
            // picks.
            customTabsIntent.intent.setPackage("com.android.chrome");
            // The launch below casts context to AppCompatActivity, so this branch needs an
            // activity context, and the result comes back to it with REQUEST_CODE.
            Log.d("paypal ", uri.toString());
            customTabsIntent.intent.setData(uri);
            ((AppCompatActivity) context).startActivityForResult(customTabsIntent.intent, REQUEST_CODE);
        } else {
            //使用Uri打开默认浏览器
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_TASK lets this launch start from a context that is not an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static boolean isPackageInstalled(Context context, String packagename) {
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, so reaching
            // the return means it is installed.
            context.getApplicationContext().getPackageManager().getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            Log.d("firing ", "Fire in the hole");
            return false;
        }
    }
}
