/*
 * Turns a broadcast into a system notification whose tap opens HybridWebActivity. onReceive
 * filters by action, makes sure the channel exists, builds the activity intent from the url and
 * title extras and posts the notification under the broadcast's id.
 */
package com.norteren.happyeasygo.flashsale;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.ui.HybridWebActivity;
import com.norteren.happyeasygo.util.Utils;

/** Shows the local reminder that sendLocalNotification (util/Common.kt) set; a tap opens its url. */
public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with any other action, or none, are ignored.
        if (!"localPush_create".equals(intent.getAction())) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26; creating one again with an existing id is allowed, so
        // doing it on each broadcast is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel("localPush", "Reminders", NotificationManager.IMPORTANCE_DEFAULT));
        }
        // This id keys both the notification and the PendingIntent request code, so a later
        // broadcast with the same id replaces that notification and its tap target; a missing
        // extra gives 0.
        int id = intent.getIntExtra("notifiid", 0);
        Intent page = new Intent(context, HybridWebActivity.class)
                .putExtra("url", intent.getStringExtra("url"))
                .putExtra("title", intent.getStringExtra("title"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        manager.notify(id, new NotificationCompat.Builder(context, "localPush")
                .setSmallIcon(R.drawable.index_tab_icon)
                .setContentTitle(intent.getStringExtra("title"))
                .setContentText(intent.getStringExtra("content"))
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, id, page, Utils.getPendingIntentFlags()))
                .build());
    }
}
