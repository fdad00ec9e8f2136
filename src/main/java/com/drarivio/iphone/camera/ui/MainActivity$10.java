/*
 * Applies an exposure step to the open camera and shows the same step on the exposure seek bar. It
 * acts only when the controller, its engine and the engine's config all exist and adShown is true.
 * If any of these fails, neither the camera nor the seek bar changes. The compensation sent is the
 * config's compensation plus the step, and the seek bar ends on whichever offset was used.
 */
package com.drarivio.iphone.camera.ui;

import com.drarivio.iphone.camera.engine.CameraController;
import com.ioscamera.common.dialogs.DialogHelper;
import com.senju.ios.camera.iphone.icamera.R;

final class MainActivity$10 implements Runnable {
   /**
    * Activity whose controller, adShown flag and exposure seek bar are read and written on each
    * run.
    */
   final MainActivity activity;
   /**
    * Offset added to the config's compensation and also written as seek-bar progress; a value of 0
    * is handled in its own branch below.
    */
   final int step;

   MainActivity$10(MainActivity activity, int step) {
      this.activity = activity;
      this.step = step;
   }

   @Override
   public final void run() {
      if (this.activity.cameraController != null) {
         CameraController engine = this.activity.cameraController.engine;
         if (engine != null) {
            CameraController.CameraConfig config = engine.getCameraConfig();
            // Both checks sit outside the lock, so a missing config or a false adShown skips the
            // camera call and the seek-bar update alike.
            if (config != null && this.activity.adShown) {
               // A step of 0 falls back to an offset of 4.
               if (this.step == 0) {
                  // Locking on the engine keeps isOpened steady between the check and the call; a
                  // closed engine is skipped silently, but the seek bar still moves.
                  synchronized (engine) {
                     if (engine.isOpened) {
                        try {
                           // The offset is added to the config's compensation. For example, an
                           // index of 2 becomes 6.
                           engine.setExposureCompensation(config.compensation + 4);
                        } catch (RuntimeException e) {
                           // A failed set shows a message, and any exception from building or
                           // showing that message is dropped, so run never throws from here.
                           try {
                              DialogHelper.makeText(this.activity, this.activity.getResources().getString(R.string.failed_to_adjust_exposure_compensation)).show();
                           } catch (Exception ignored) {
                           }
                        }
                     }
                  }

                  this.activity.exposureSeekBar.setProgress(4);
                  return;
               }

               synchronized (engine) {
                  if (engine.isOpened) {
                     try {
                        engine.setExposureCompensation(config.compensation + this.step);
                     } catch (RuntimeException e) {
                        try {
                           DialogHelper.makeText(this.activity, this.activity.getResources().getString(R.string.failed_to_adjust_exposure_compensation)).show();
                        } catch (Exception ignored) {
                        }
                     }
                  }
               }

               // Progress is the raw step, not the sum: step 3 on compensation 1 sends 4 to the
               // engine and shows progress 3.
               this.activity.exposureSeekBar.setProgress(this.step);
            }
         }
      }

   }
}
