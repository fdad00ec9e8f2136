/*
 * Opens ShowVideoCamActivity for a finished clip, passing the file path and the length in whole
 * seconds. It then plays the activity_in enter animation and logs a short-video event.
 */
package com.drarivio.iphone.camera.ui;

import android.content.Intent;

import com.senju.ios.camera.iphone.icamera.R;
import com.umeng.analytics.MobclickAgent;

final class MainActivity$68 implements Runnable {
    final /* synthetic */ MainActivity this$0;
    final /* synthetic */ String val$mediaPath;

    MainActivity$68(MainActivity this$0, String val$mediaPath) {
        this.this$0 = this$0;
        this.val$mediaPath = val$mediaPath;
    }

    @Override
    public final void run() {
        // Length runs from captureStartTime to when this runnable executes, so any delay before it
        // runs is counted too.
        long duration = System.currentTimeMillis() - this.this$0.captureStartTime;
        Intent intent = new Intent(this.this$0, ShowVideoCamActivity.class);
        // Division runs in floating point before rounding, so 2900 ms is sent as 3.
        intent.putExtra("video_time", Math.round(duration / 1000f));
        intent.putExtra("saved_media_file", this.val$mediaPath);
        // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP, which clears any activities above an
        // existing instance of the target.
        intent.setFlags(67108864);
        this.this$0.startActivity(intent);
        this.this$0.overridePendingTransition(R.anim.activity_in, 0);
        MobclickAgent.onEvent(this.this$0, "main_click_shortvideo");
    }
}
