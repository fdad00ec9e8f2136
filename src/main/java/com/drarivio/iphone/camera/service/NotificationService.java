/*
 * Alarm path for the daily reminder below API 21: start sets a repeating alarm whose PendingIntent
 * starts this service, each start posts through PushNotification and stops, and stop cancels the
 * alarm and the service. start and stop both build their PendingIntent through alarm so that the
 * cancel matches the one set.
 */
package com.drarivio.iphone.camera.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * Posts the daily reminder below API 21: an alarm starts this service once a day, while the
 * setting is on.
 */
public class NotificationService extends Service {

    public static void start(Context context) {
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The first firing comes one interval from now, 86,400,000 ms later; RTC alarms do not
        // wake a sleeping device.
        alarms.setInexactRepeating(AlarmManager.RTC, System.currentTimeMillis() + PushNotification.INTERVAL_MS,
                PushNotification.INTERVAL_MS, alarm(context));
    }

    public static void stop(Context context) {
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarms.cancel(alarm(context));
        context.stopService(new Intent(context, NotificationService.class));
    }

    private static PendingIntent alarm(Context context) {
        return PendingIntent.getService(context, 0, new Intent(context, NotificationService.class),
                PushNotification.pendingFlags());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PushNotification.post(this);
        stopSelf(startId);
        // The service is not restarted if its process is killed; the alarm starts it again.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
