/*
 * Periodic job that posts the daily reminder on API 21 and up: schedule registers it under a fixed
 * id, cancel drops that id, and each run posts through PushNotification.
 */
package com.drarivio.iphone.camera.service;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;

/**
 * Posts the daily reminder through the job scheduler (API 21+), while the setting is on.
 */
public class NotificationJobService extends JobService {

    static final int JOB_ID = 2001;

    public static void schedule(Context context) {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Scheduling again under JOB_ID replaces any pending job with that id, so repeated calls
        // keep a single reminder job.
        scheduler.schedule(new JobInfo.Builder(JOB_ID, new ComponentName(context, NotificationJobService.class))
                .setPeriodic(PushNotification.INTERVAL_MS)
                .build());
    }

    public static void cancel(Context context) {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        scheduler.cancel(JOB_ID);
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        PushNotification.post(this);
        // false says the work finished during this call, so jobFinished is never needed.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
