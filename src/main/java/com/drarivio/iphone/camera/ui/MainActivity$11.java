/*
 * Pushes the activity's current flashMode to the engine, but only when the controller reports that
 * mode as supported and the engine exists; otherwise run does nothing.
 */
package com.drarivio.iphone.camera.ui;

import com.drarivio.iphone.camera.engine.CameraController;

final class MainActivity$11 implements Runnable {
   final MainActivity activity;

   MainActivity$11(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      if (this.activity.cameraController != null && this.activity.cameraController.supportsFlashMode(this.activity.flashMode)) {
         CameraController engine = this.activity.cameraController.engine;
         if (engine != null) {
            engine.setFlashMode(this.activity.flashMode);
         }
      }

   }
}
