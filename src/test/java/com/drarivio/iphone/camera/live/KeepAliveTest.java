/*
 * Checks the keep-alive pieces: scheduleAliveJob registers a periodic job that runs
 * AliveJobService, a screen-off broadcast starts CamCam12PixelActivity, that activity's window is
 * one pixel wide, and it finishes when the local "finish_onepixel_activity" broadcast arrives.
 */
package com.drarivio.iphone.camera.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class KeepAliveTest {

    @Test
    public void theAliveJobIsPeriodicAndTheOnePixelScreenOpensWithTheScreenOffAndClosesWhenTheCameraSaysSo() {
        Context app = RuntimeEnvironment.getApplication();
        AliveJobService.scheduleAliveJob(app);
        JobInfo job = ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getPendingJob(AliveJobService.JOB_ID);
        assertTrue(job.isPeriodic());
        assertEquals(AliveJobService.class.getName(), job.getService().getClassName());

        // the screen going off opens the one-pixel screen
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // The screen-off receiver runs on the main looper, so the looper must be idled before the
        // started activity can be read.
        ShadowLooper.idleMainLooper();
        assertEquals(CamCam12PixelActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // Robolectric only records the start intent, so the activity is built and set up here to
        // inspect its window.
        CamCam12PixelActivity pixel = Robolectric.buildActivity(CamCam12PixelActivity.class).setup().get();
        assertEquals(1, pixel.getWindow().getAttributes().width);
        // The finish signal goes through LocalBroadcastManager rather than a system broadcast, and
        // the looper is idled again so it is delivered.
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("finish_onepixel_activity"));
        ShadowLooper.idleMainLooper();
        assertTrue(pixel.isFinishing());
    }
}
