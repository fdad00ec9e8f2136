/*
 * Wake-up click handler. It turns off engine effects and resumes the engine when one exists. Then,
 * unless GuardUtils blocks the cache directory path, it hides the sleep hint, drops pending
 * message 273, resets lastInteractionTime and logs an event.
 */
package com.drarivio.iphone.camera.ui;

import android.view.View;


import com.drarivio.iphone.camera.util.GuardUtils;
import com.drarivio.iphone.camera.util.ClickGuard;
import com.umeng.analytics.MobclickAgent;

final class MainActivity$108 implements View.OnClickListener {
   final MainActivity activity;

   MainActivity$108(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      if (this.activity.cameraController != null) {
         com.drarivio.iphone.camera.engine.CameraController engine = this.activity.cameraController.engine;
         if (engine != null) {
            // These engine steps run even when the guard blocks, so only the view, handler and
            // timestamp updates depend on the check below.
            engine.disableEffects();
            // the preview the sleep step paused runs again
            engine.resume();
         }
      }

      if (!GuardUtils.isBlocked(this.activity.cacheDirPath)) {
         this.activity.sleepHintView.setVisibility(8);
         this.activity.sleepHandler.removeMessages(273);
         this.activity.lastInteractionTime = System.currentTimeMillis();
         MobclickAgent.onEvent(this.activity, "main_click_wakeup");
      }
   }
}
