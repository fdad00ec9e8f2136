/*
 * Runnable that applies an exposure step to the camera engine and shows the exposure controls.
 * When the controller, engine and config all exist, it adds an offset to the config's compensation
 * under a lock on the engine, then moves the seek bar to match. Index 0 maps to an offset and
 * progress of 6. The flash and bubble views are updated whenever the engine exists.
 */
package com.drarivio.iphone.camera.ui;

import android.view.View;

import com.drarivio.iphone.camera.engine.CameraController;
import com.ioscamera.common.dialogs.DialogHelper;
import com.senju.ios.camera.iphone.icamera.R;

final class MainActivity$9 implements Runnable {
    final MainActivity activity;
    /**
     * Step chosen by the caller; 0 is handled separately from every other value.
     */
    final int exposureIndex;
    
    MainActivity$9(MainActivity activity, int exposureIndex) {
        this.activity = activity;
        this.exposureIndex = exposureIndex;
    }
    
    @Override
    public final void run() {
        if (activity.cameraController != null){
            CameraController engine = activity.cameraController.engine;
            if (engine != null) {
                CameraController.CameraConfig config = engine.getCameraConfig();
                if (config != null) {
                    if (exposureIndex == 0) {
                        // Locking on the engine keeps the isOpened check and the compensation
                        // change together with respect to other code that locks the same engine.
                        synchronized (engine) {
                            if (engine.isOpened) {
                                try {
                                    // Example: with config.compensation at 2 and index 0, this
                                    // requests 8, and the seek bar below is set to 6.
                                    engine.setExposureCompensation(config.compensation + 6);
                                } catch (RuntimeException e) {
                                    try {
                                        // A failed set only produces a message. Any exception from
                                        // building or showing it is ignored, so run() still goes
                                        // on to update the seek bar.
                                        DialogHelper.makeText(activity,
                                                activity.getResources()
                                                .getString(R.string.failed_to_adjust_exposure_compensation)).show();
                                    } catch (Exception ignored) {
                                    }
                                }
                            }
                        }
                        activity.exposureSeekBar.setProgress(6);
                    } else {
                        synchronized (engine) {
                            if (engine.isOpened) {
                                try {
                                    // A non-zero index is added as is: compensation 2 with index 3
                                    // requests 5 and sets progress 3.
                                    engine.setExposureCompensation(config.compensation + exposureIndex);
                                } catch (RuntimeException e) {
                                    try {
                                        DialogHelper.makeText(activity,
                                                activity.getResources()
                                                .getString(R.string.failed_to_adjust_exposure_compensation)).show();
                                    } catch (Exception ignored) {
                                    }
                                }
                            }
                        }
                        activity.exposureSeekBar.setProgress(exposureIndex);
                    }
                }
                // Runs when the engine exists, even if no config was found.
                activity.flashButton.setSelected(true);
                activity.flashButton.setImageResource(R.drawable.ic_led_on);
                activity.bubbleExposureSeekBar.setVisibility(View.VISIBLE);
                activity.controlsLayout.setVisibility(View.INVISIBLE);
                activity.exposureMinIcon.setVisibility(View.VISIBLE);
                activity.bottomIcon.setVisibility(View.VISIBLE);
            }
        }
    }
}
