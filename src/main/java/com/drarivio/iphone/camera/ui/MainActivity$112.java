/*
 * Each click moves captureMode one step through 0, 1, 2, 3 and back to 0, logging an event and
 * swapping the auto-collage icon. It then restarts captureTimer and passes the timer's collageFlag
 * to the camera controller.
 */
package com.drarivio.iphone.camera.ui;

import android.view.View;

import com.senju.ios.camera.iphone.icamera.R;
import com.umeng.analytics.MobclickAgent;

final class MainActivity$112 implements View.OnClickListener {
   final MainActivity activity;

   MainActivity$112(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      // Each branch moves to the next mode; for example, mode 2 logs collage_click_2s and becomes
      // 3. A value outside 0 to 3 matches no branch and stays as it is, but the timer still
      // restarts.
      if (this.activity.captureMode == 2) {
         MobclickAgent.onEvent(this.activity, "collage_click_2s");
         this.activity.captureMode = 3;
         this.activity.autoCollageButton.setImageResource(R.drawable.ic_auto_collage_2s);
      } else if (this.activity.captureMode == 3) {
         MobclickAgent.onEvent(this.activity, "collage_click_manual");
         this.activity.captureMode = 0;
         this.activity.autoCollageButton.setImageResource(R.drawable.ic_auto_collage_manual);
      } else if (this.activity.captureMode == 0) {
         MobclickAgent.onEvent(this.activity, "collage_click_125ms");
         this.activity.captureMode = 1;
         this.activity.autoCollageButton.setImageResource(R.drawable.ic_auto_collage_125ms);
      } else if (this.activity.captureMode == 1) {
         MobclickAgent.onEvent(this.activity, "collage_click_500ms");
         this.activity.captureMode = 2;
         this.activity.autoCollageButton.setImageResource(R.drawable.ic_auto_collage_500ms);
      }

      CaptureTimer timer = this.activity.captureTimer;
      // restart runs before collageFlag is read, so the controller receives the value as it stands
      // after the restart.
      timer.restart();
      this.activity.cameraController.setCollageIndex(timer.collageFlag);
   }
}
