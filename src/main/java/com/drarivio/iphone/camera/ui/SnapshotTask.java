/*
 * The frame read happens on whatever thread runs this task, and every view change is then sent to
 * the UI thread. The UI step shows switchMask, optionally plays the blur flip, calls switchCamera
 * and posts afterSwitch to the render thread. afterSwitch hands a second UI step back that resets
 * flash, exposure, pro panels, ratio, filter and zoom, then waits five rendered frames before
 * removing the mask. The mask stays up at least 1000 ms from switchStartTime. Torch and mirror are
 * turned off and back on 200 ms later, and the pro controls return 200 ms after the mask is
 * removed.
 */
package com.drarivio.iphone.camera.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.drarivio.iphone.camera.glessential.GLRender;
import com.drarivio.iphone.camera.engine.CameraController;
import com.drarivio.iphone.camera.indicator.IndicatorState;
import com.senju.ios.camera.iphone.icamera.R;

/**
 * Covers the preview with a processed frame, switches the camera and restores the UI once the
 * renderer has produced new frames.
 */
final class SnapshotTask implements Runnable {
    final MainActivity activity;
    /**
     * Modes 0, 1 and 2 pass the processed frame to playBlurFlip. Any other value skips that call
     * but still switches the camera.
     */
    final int mode;

    SnapshotTask(MainActivity mainActivity, int i) {
        this.activity = mainActivity;
        this.mode = i;
    }

    @Override
    public final void run() {
        // These reads finish before any UI work is queued, so the frame shown under the mask comes
        // from the camera in use before switchCamera is called.
        this.activity.glRender.prepareSnapshot();
        Bitmap frame = this.activity.glRender.readSnapshot();
        // Declared final so the UI runnable below can use it.
        final Bitmap bitmap = this.activity.glRender.flipBitmap(frame);
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                // The mask goes up before the switch, so the preview change stays hidden until a
                // later step sets it GONE.
                SnapshotTask.this.activity.switchMask.setVisibility(View.VISIBLE);
                if (mode == 1 || mode == 0) {
                    MainActivity.playBlurFlip(SnapshotTask.this.activity, bitmap);
                } else if (mode == 2) {
                    MainActivity.playBlurFlip(SnapshotTask.this.activity, bitmap);
                }
                // This read is overwritten below; only the value taken after switchCamera is used
                // to post afterSwitch.
                GLRender render = SnapshotTask.this.activity.glRender;
                // afterSwitch is posted to the render queue after switchCamera has been called.
                SnapshotTask.this.activity.cameraController.switchCamera();
                // Re-reading glRender here means afterSwitch goes to whatever renderer the
                // activity holds once the switch has been requested.
                render = SnapshotTask.this.activity.glRender;
                // afterSwitch does nothing on the render thread except hand the follow-up step
                // back to the UI thread.
                Runnable afterSwitch = new Runnable() {
                    @Override
                    public final void run() {
                        SnapshotTask.this.activity.runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                MainActivity.updateFlashButtons(SnapshotTask.this.activity);
                                // the exposure bar takes the range of the camera now open
                                SnapshotTask.this.activity.setupExposureSeekBar();
                                // In pro mode the exposure bar is set up a second time through the
                                // static helper and all panels are reset. The exposure row is
                                // hidden for the front camera and shown otherwise, the same rule
                                // InitUiTask applies.
                                if (SnapshotTask.this.activity.isProModeVisible()) {
                                    MainActivity.setupExposureSeekBar(SnapshotTask.this.activity);
                                    SnapshotTask.this.activity.resetAllPanels();
                                    if (SnapshotTask.this.activity.glRender.isFrontCamera) {
                                        SnapshotTask.this.activity.exposureLayout.setVisibility(View.GONE);
                                    } else {
                                        SnapshotTask.this.activity.exposureLayout.setVisibility(View.VISIBLE);
                                    }
                                }
                                if (!SnapshotTask.this.activity.isProModeVisible()) {
                                    MainActivity.scheduleCameraModeLabel(SnapshotTask.this.activity);
                                }
                                // The callback is only registered to run after 5 more rendered
                                // frames. The lines after this call do not wait for it and run at
                                // once.
                                SnapshotTask.this.activity.glRender.runAfterFrames(5, new Runnable() {
                                    @Override
                                    public final void run() {
                                        // Elapsed time since switchStartTime picks the path, with
                                        // 1000 ms as the minimum mask time. At 350 ms the restore
                                        // is posted 650 ms later; at exactly 1000 ms or more it
                                        // runs at once.
                                        long currentTimeMillis = System.currentTimeMillis() - SnapshotTask.this.activity.switchStartTime;
                                        if (currentTimeMillis < 1000) {
                                            SnapshotTask.this.activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public final void run() {
                                                    // Posting on the decor view runs the delayed restore
                                                    // on the UI thread.
                                                    SnapshotTask.this.activity.getWindow().getDecorView().postDelayed(new Runnable() {
                                                        @Override
                                                        public final void run() {
                                                            CameraController controller = SnapshotTask.this.activity.cameraController.engine;
                                                            if (controller != null) {
                                                                controller.resume();
                                                            }
                                                            // Removing the mask uncovers the preview. In pro
                                                            // mode the zoom lens visibility is not touched.
                                                            SnapshotTask.this.activity.switchMask.setVisibility(View.GONE);
                                                            if (!SnapshotTask.this.activity.isProModeVisible()) {
                                                                SnapshotTask.this.activity.updateZoomLensVisibility();
                                                            }
                                                            // The torch is switched off now and on again 200 ms
                                                            // later, which applies it anew after the switch. The
                                                            // delayed call checks cameraController again because
                                                            // it is read later.
                                                            if (SnapshotTask.this.activity.isTorchOn() && SnapshotTask.this.activity.cameraController != null) {
                                                                SnapshotTask.this.activity.cameraController.setTorch(false);
                                                                SnapshotTask.this.activity.getWindow().getDecorView().postDelayed(new Runnable() {
                                                                    @Override
                                                                    public final void run() {
                                                                        if (SnapshotTask.this.activity.cameraController != null) {
                                                                            SnapshotTask.this.activity.cameraController.setTorch(true);
                                                                        }
                                                                    }
                                                                }, 200);
                                                            }
                                                            // Mirror follows the same off, wait 200 ms, on
                                                            // sequence as the torch, with both delays starting
                                                            // together.
                                                            if (SnapshotTask.this.activity.isMirrorOn() && SnapshotTask.this.activity.cameraController != null) {
                                                                SnapshotTask.this.activity.cameraController.setMirror(false);
                                                                SnapshotTask.this.activity.getWindow().getDecorView().postDelayed(new Runnable() {
                                                                    @Override
                                                                    public final void run() {
                                                                        if (SnapshotTask.this.activity.cameraController != null) {
                                                                            SnapshotTask.this.activity.cameraController.setMirror(true);
                                                                        }
                                                                    }
                                                                }, 200);
                                                            }
                                                            MainActivity.restoreFlashAndExposure(SnapshotTask.this.activity);
                                                            // Pro controls return 200 ms after the mask is
                                                            // removed. At indicator index 1, pro_mode is made
                                                            // opaque when pro mode is off, otherwise proPanel is
                                                            // shown. restoreCameraControls runs in every case.
                                                            SnapshotTask.this.activity.getWindow().getDecorView().postDelayed(new Runnable() {
                                                                @Override
                                                                public final void run() {
                                                                    if (IndicatorState.getCurrentIndex() == 1) {
                                                                        if (!SnapshotTask.this.activity.proModeEnabled) {
                                                                            SnapshotTask.this.activity.findViewById(R.id.pro_mode).setAlpha(1.0f);
                                                                        } else if (SnapshotTask.this.activity.proPanel != null) {
                                                                            SnapshotTask.this.activity.proPanel.setVisibility(View.VISIBLE);
                                                                        }
                                                                    }
                                                                    SnapshotTask.this.activity.restoreCameraControls();
                                                                }
                                                            }, 200);
                                                        }
                                                    }, 1000 - currentTimeMillis);
                                                }
                                            });
                                            // Returning here keeps the immediate path below from
                                            // also running, so the restore happens once per
                                            // switch.
                                            return;
                                        }
                                        // This block repeats the delayed restore step for step
                                        // without the wait, so a change to one restore sequence
                                        // must be made in both.
                                        SnapshotTask.this.activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public final void run() {
                                                CameraController controller = SnapshotTask.this.activity.cameraController.engine;
                                                if (controller != null) {
                                                    controller.resume();
                                                }
                                                SnapshotTask.this.activity.switchMask.setVisibility(View.GONE);
                                                if (!SnapshotTask.this.activity.isProModeVisible()) {
                                                    SnapshotTask.this.activity.updateZoomLensVisibility();
                                                }
                                                if (SnapshotTask.this.activity.isTorchOn() && SnapshotTask.this.activity.cameraController != null) {
                                                    SnapshotTask.this.activity.cameraController.setTorch(false);
                                                    SnapshotTask.this.activity.getWindow().getDecorView().postDelayed(new Runnable() {
                                                        @Override
                                                        public final void run() {
                                                            if (SnapshotTask.this.activity.cameraController != null) {
                                                                SnapshotTask.this.activity.cameraController.setTorch(true);
                                                            }
                                                        }
                                                    }, 200);
                                                }
                                                if (SnapshotTask.this.activity.isMirrorOn() && SnapshotTask.this.activity.cameraController != null) {
                                                    SnapshotTask.this.activity.cameraController.setMirror(false);
                                                    SnapshotTask.this.activity.getWindow().getDecorView().postDelayed(new Runnable() {
                                                        @Override
                                                        public final void run() {
                                                            if (SnapshotTask.this.activity.cameraController != null) {
                                                                SnapshotTask.this.activity.cameraController.setMirror(true);
                                                            }
                                                        }
                                                    }, 200);
                                                }
                                                MainActivity.restoreFlashAndExposure(SnapshotTask.this.activity);
                                                // As in the delayed path, the pro controls wait 200
                                                // ms after the mask is removed.
                                                SnapshotTask.this.activity.getWindow().getDecorView().postDelayed(new Runnable() {
                                                    @Override
                                                    public final void run() {
                                                        if (IndicatorState.getCurrentIndex() == 1) {
                                                            if (!SnapshotTask.this.activity.proModeEnabled) {
                                                                SnapshotTask.this.activity.findViewById(R.id.pro_mode).setAlpha(1.0f);
                                                            } else if (SnapshotTask.this.activity.proPanel != null) {
                                                                SnapshotTask.this.activity.proPanel.setVisibility(View.VISIBLE);
                                                            }
                                                        }
                                                        SnapshotTask.this.activity.restoreCameraControls();
                                                    }
                                                }, 200);
                                            }
                                        });
                                    }
                                });
                                // These lines run right after the frame callback is registered and
                                // before it fires. They set video ratio, filter, video size
                                // options, zoom 0 and flash layout after the switch.
                                MainActivity.applyVideoRatio(SnapshotTask.this.activity);
                                MainActivity.restoreFilter(SnapshotTask.this.activity);
                                MainActivity.updateVideoSizeOptions(SnapshotTask.this.activity);
                                SnapshotTask.this.activity.cameraController.adjustZoom(0);
                                MainActivity.updateFlashLayout(SnapshotTask.this.activity);
                                // isAvailable turns true here, while the mask is still visible, so
                                // it marks the end of this UI step rather than of the whole
                                // switch.
                                MainActivity.isAvailable = true;
                            }
                        });
                    }
                };
                // Nothing after the switch is restored until this posted task runs, and until then
                // switchMask stays visible.
                render.postToRenderThread(afterSwitch);
            }
        });
    }
}
