/*
 * Covers the two daily reminder paths. NotificationJobService is scheduled as a job repeating once
 * a day; running it posts the push notification with its text and a tap intent, and cancel removes
 * the job. NotificationService is started by a daily repeating alarm; one start posts the same
 * notification and stops itself, and stop clears the alarm.
 */
package com.drarivio.iphone.camera.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    /**
     * Robolectric gives each test a fresh application, so scheduled jobs, alarms and notifications
     * do not carry over between tests.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void dailyReminderFollowsTheSetting() {
        JobScheduler scheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        NotificationJobService.schedule(app);
        JobInfo job = scheduler.getPendingJob(NotificationJobService.JOB_ID);
        assertNotNull(job);
        // 24 * 60 * 60 * 1000 = 86,400,000 ms, one day.
        assertEquals(24L * 60 * 60 * 1000, job.getIntervalMillis());

        NotificationJobService service = Robolectric.setupService(NotificationJobService.class);
        // The job is run with null parameters, so posting must not depend on them.
        service.onStartJob(null);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = Shadows.shadowOf(manager).getNotification(PushNotification.NOTIFICATION_ID);
        assertEquals(app.getString(com.senju.ios.camera.iphone.icamera.R.string.notification_push_text),
                Shadows.shadowOf(posted).getContentText());
        assertNotNull(posted.contentIntent);

        NotificationJobService.cancel(app);
        assertNull(scheduler.getPendingJob(NotificationJobService.JOB_ID));
    }

    @Test
    public void alarmStartsTheOldReminderDaily() {
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        NotificationService.start(app);
        assertEquals(AlarmManager.INTERVAL_DAY, Shadows.shadowOf(alarms).getNextScheduledAlarm().getIntervalMs());
        NotificationService service = Robolectric.buildService(NotificationService.class,
                new Intent(app, NotificationService.class)).create().startCommand(0, 1).get();
        // After posting, the service stops itself, so each alarm gives one short run.
        assertTrue(Shadows.shadowOf(service).isStoppedBySelf());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(Shadows.shadowOf(manager).getNotification(PushNotification.NOTIFICATION_ID));
        NotificationService.stop(app);
        assertNull(Shadows.shadowOf(alarms).getNextScheduledAlarm());
    }
}
