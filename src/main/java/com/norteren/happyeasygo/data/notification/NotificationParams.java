/*
 * Builds the push registration body from a context: the device id, the stored Firebase token, the
 * signed-in user's id and a push channel picked from the phone maker. platform is fixed at 2
 * whatever the context.
 */
package com.norteren.happyeasygo.data.notification;

import android.content.Context;
import android.os.Build;

import com.norteren.happyeasygo.data.user.User;
import com.norteren.happyeasygo.util.Utils;
import com.norteren.heglibrary.common.SpUtil;
import com.norteren.heglibrary.common.SysUtil;

/** The body that registers this device's push token with the server. */
public class NotificationParams {
    private String deviceId;
    private String fireBaseToken;
    private String userId;
    private int pushChannel;
    private int platform = 2;

    public NotificationParams(Context context) {
        // With a null context every field except platform stays at its default, null or zero.
        if (context == null) {
            return;
        }
        deviceId = SysUtil.getDeviceId(context);
        fireBaseToken = SpUtil.getAsString(context, "fireBase_token", "deviceId");
        // A signed-out user gets an empty id rather than null.
        userId = User.isSignedIn(context) ? SpUtil.getAsString(context, "user", "user_id") : "";
        pushChannel = Utils.getPosBySdkName(Build.MANUFACTURER);
    }
}
