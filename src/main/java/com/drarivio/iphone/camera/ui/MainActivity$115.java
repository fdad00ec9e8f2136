/*
 * Reacts to touches on the camera preview. A single tap is used up by the first step that matches:
 * closing an open settings panel, the more menu or the filter panel; firing the shutter when
 * tap-to-capture is on; or capturing when the tap lands in a stored rectangle. If none matches, it
 * sets a tap-to-focus area on the camera engine. After focusing, and on any gesture, the pro-mode
 * controls slide down, the panels are reset and the activity's isProMode flag is set.
 */
package com.drarivio.iphone.camera.ui;

import android.animation.ObjectAnimator;
import android.graphics.Rect;
import android.hardware.Camera;
import android.view.MotionEvent;


import com.drarivio.iphone.camera.glessential.CameraController;
import com.drarivio.iphone.camera.util.GuardUtils;
import com.drarivio.iphone.camera.util.FileUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

final class MainActivity$115 implements CameraController.TapListener {
    final MainActivity this$0;

    MainActivity$115(MainActivity activity) {
        this$0 = activity;
    }

    @Override
    public final void onSingleTap(MotionEvent event) {
        if (GuardUtils.isBlocked(this$0.cacheDirPath)) {
            return;
        }
        this$0.cancelToast();
        this$0.hideTextView();
        if (this$0.settingsPanel != null && this$0.settingsPanel.getVisibility() == 0) {
            this$0.settingsPanel.setVisibility(8);
            return;
        }
        if (this$0.moreButton.isSelected()) {
            this$0.hideMoreMenu();
            return;
        }
        if (this$0.busy) {
            this$0.hideFilterPanel();
            return;
        }
        // cameraSettings entry 3 holds the tap-to-capture switch; with "touch_on" every tap that
        // gets this far fires the shutter.
        if (((String) this$0.cameraSettings.get(3)).equals("touch_on")) {
            this$0.startCapture();
            return;
        }
        float x = event.getX();
        float y = event.getY();
        // The capture rectangle is rebuilt on every tap from four static activity fields, so
        // whatever code last wrote them decides where a tap captures.
        this$0.previewRect.set(MainActivity.displayWidth, MainActivity.brightnessLevel,
                MainActivity.contrastLevel, MainActivity.focusAreaBottom);
        // A tap inside the rectangle never reaches focusing, and while recording it does nothing
        // at all.
        if (this$0.previewRect.contains(x, y)) {
            if (!this$0.isRecording) {
                this$0.capturePhoto();
                // The bounds are zeroed after the capture, so the next tap rebuilds this rectangle
                // with zero size.
                MainActivity.displayWidth = 0.0F;
                MainActivity.brightnessLevel = 0.0F;
                MainActivity.contrastLevel = 0.0F;
                MainActivity.focusAreaBottom = 0.0F;
                MobclickAgent.onEvent(this$0, "focus_click_photo");
            }
            return;
        }
        com.drarivio.iphone.camera.engine.CameraController cameraDevice = this$0.cameraController.engine;
        if (cameraDevice != null) {
            // Focus work runs while holding the engine's monitor, and only when the engine reports
            // that preview is running.
            synchronized (cameraDevice) {
                if (cameraDevice.isPreviewing) {
                    MobclickAgent.onEvent(this$0, "main_click_screen");
                    try {
                        this$0.cameraController.cancelAutoFocus();
                        CameraController controller = this$0.cameraController;
                        if (controller.engine != null) {
                            // hasFocusArea is cleared first so that a rejected or failing
                            // setFocusAreas call leaves it false.
                            controller.hasFocusArea = false;
                            // Map the tap into camera coordinates (-1000..1000)
                            float[] point = {event.getX(), event.getY()};
                            controller.updateCameraToPreviewMatrix();
                            // Inverting the camera-to-preview matrix gives the preview-to-camera
                            // mapping that moves the screen tap into the driver's coordinate
                            // space.
                            controller.cameraToPreviewMatrix.invert(controller.previewToCameraMatrix);
                            controller.previewToCameraMatrix.mapPoints(point);
                            float focusX = point[0];
                            float focusY = point[1];
                            // 100x100 focus area, kept inside the camera bounds
                            Rect rect = new Rect();
                            int centerX = (int) focusX;
                            rect.left = centerX - 50;
                            rect.right = centerX + 50;
                            int centerY = (int) focusY;
                            rect.top = centerY - 50;
                            rect.bottom = centerY + 50;
                            // Clamping shifts the box instead of shrinking it, so it stays 100
                            // wide: a centre of (980, -1030) gives 930..1030, which becomes
                            // 900..1000, and -1080..-980, which becomes -1000..-900.
                            if (rect.left < -1000) {
                                rect.left = -1000;
                                rect.right = rect.left + 100;
                            } else if (rect.right > 1000) {
                                rect.right = 1000;
                                rect.left = rect.right - 100;
                            }
                            if (rect.top < -1000) {
                                rect.top = -1000;
                                rect.bottom = rect.top + 100;
                            } else if (rect.bottom > 1000) {
                                rect.bottom = 1000;
                                rect.top = rect.bottom - 100;
                            }
                            ArrayList<Camera.Area> list = new ArrayList<>();
                            list.add(new Camera.Area(rect, 1000));
                            // The tap's screen position is stored only when the engine accepts the
                            // area, while onFocusAreaChanged runs either way.
                            if (controller.engine.setFocusAreas(list)) {
                                controller.hasFocusArea = true;
                                controller.focusScreenX = (int) event.getX();
                                controller.focusScreenY = (int) event.getY();
                            }
                            controller.onFocusAreaChanged();
                        }
                    } catch (RuntimeException e) {
                        // A camera runtime failure while focusing is sent as an analytics event
                        // with its message and is not rethrown, so the steps below still run.
                        MobclickAgent.onEvent(this$0, "camera_release_focus", e.getMessage());
                    }
                    // Exposure is restored only when the render reports a non-front camera, the
                    // activity is not busy, pro mode is hidden, no photo is in progress and
                    // isBackCamera() is false; failures are ignored.
                    if (!this$0.glRender.isFrontCamera) {
                        try {
                            if (!this$0.busy && !this$0.isProModeVisible() && !this$0.cameraController.isTakingPhoto
                                    && !MainActivity.isBackCamera()) {
                                MainActivity.restoreExposure(this$0);
                            }
                        } catch (RuntimeException e) {}
                    }
                }
            }
        }
        // This also runs after a focus tap, but only while isProMode is false and the three views
        // exist; setting isProMode true at the end stops later taps from repeating the slide.
        if (this$0.horizontalScrollLayout != null && this$0.proModeToggleLayout != null
                && this$0.hintIcon != null && !this$0.isProMode) {
            float height = this$0.horizontalScrollLayout.getHeight();
            ObjectAnimator animator = ObjectAnimator.ofFloat(this$0.horizontalScrollLayout, "translationY",
                    new float[]{0.0F, height});
            animator.setDuration(300L);
            animator.start();
            animator.addListener(new MainActivity$115$1(this));
            this$0.resetIsoPanel();
            this$0.resetScenePanel();
            this$0.resetColorPanel();
            this$0.resetWhiteBalancePanel();
            this$0.resetExposurePanel();
            this$0.resetFocusPanel();
            this$0.hintText.setVisibility(4);
            this$0.hintView.setVisibility(4);
            this$0.isProMode = true;
            // The toggle layout moves down by the same height and fades to full opacity in 100 ms,
            // while the 300 ms slide of the scroll layout ends by showing the hint icon.
            this$0.proModeToggleLayout.animate().translationYBy(height).alpha(1.0F).setDuration(100L).start();
        }
    }

    @Override
    public final void onGesture() {
        if (this$0.horizontalScrollLayout != null && this$0.proModeToggleLayout != null
                && this$0.hintIcon != null && !this$0.isProMode) {
            float height = this$0.horizontalScrollLayout.getHeight();
            ObjectAnimator animator = ObjectAnimator.ofFloat(this$0.horizontalScrollLayout, "translationY",
                    new float[]{0.0F, height});
            animator.setDuration(300L);
            animator.start();
            animator.addListener(new MainActivity$115$2(this));
            this$0.resetIsoPanel();
            this$0.resetScenePanel();
            this$0.resetColorPanel();
            this$0.resetWhiteBalancePanel();
            this$0.resetExposurePanel();
            this$0.resetFocusPanel();
            this$0.hintText.setVisibility(4);
            this$0.hintView.setVisibility(4);
            this$0.isProMode = true;
            this$0.proModeToggleLayout.animate().translationYBy(height).alpha(1.0F).setDuration(100L).start();
        }
    }
}
