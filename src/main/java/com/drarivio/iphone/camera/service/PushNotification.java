/*
 * Builds and posts the reminder: post makes sure the channel exists on API 26 and up, builds a
 * notification with the app name and text, and attaches the app's launch intent when there is one.
 * Both services call post and share INTERVAL_MS and pendingFlags.
 */
package com.drarivio.iphone.camera.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.senju.ios.camera.iphone.icamera.R;

/**
 * The reminder the "notifications" setting turns on: one notification that opens the app.
 */
final class PushNotification {

    static final String CHANNEL_ID = "camera_push";
    static final int NOTIFICATION_ID = 1001;
    /** One reminder a day. */
    static final long INTERVAL_MS = 24L * 60L * 60L * 1000L;

    private PushNotification() {
    }

    static void post(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            // Creating a channel whose id already exists makes no second one, so this can run on
            // every post.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.notification_push_channel), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent open = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.notification_push_text))
                .setAutoCancel(true);
        // open is null when the package has no launcher entry; the notification is then posted
        // with no tap action.
        if (open != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, 0, open, pendingFlags()));
        }
        // The fixed id makes each new reminder replace the previous one instead of stacking.
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    static int pendingFlags() {
        // FLAG_IMMUTABLE exists from API 23, so older releases get FLAG_UPDATE_CURRENT alone.
        return PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
    }
}
