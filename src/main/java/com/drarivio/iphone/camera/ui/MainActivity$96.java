/*
 * Maps positions of the mode indicator onto the camera screen's state. onIndexScrolled runs as the
 * indicator passes an index and adjusts the ratio button, the controls layout, the zoom bar
 * backgrounds, video mode and collage state. onIndexChanged runs once an index is settled and
 * applies that index's aspect ratio, sets the CameraApplication wide and tall flags, and activates
 * that index's mode. Both callbacks act only while IndicatorState.autoScrollEnabled is true, and
 * every case starts with resetCaptureState. Indices 4 and 5 call toggleVideoMode when isRecording
 * is false, and indices 0 to 3 call it when isRecording is true.
 */
package com.drarivio.iphone.camera.ui;

import android.preference.PreferenceManager;
import android.view.View;

import com.drarivio.iphone.camera.indicator.IndicatorState;
import com.drarivio.iphone.camera.indicator.IndicatorView;
import com.senju.ios.camera.iphone.icamera.R;

/**
 * Indicator listener bound to one MainActivity; the switch cases in each callback cover indices 0
 * to 5, and any other index changes nothing.
 */
final class MainActivity$96 implements IndicatorView.IndicatorSelectionListener {
    /**
     * Activity whose views, flags and static helpers every case reads and writes.
     */
    final /* synthetic */ MainActivity mainActivity;

    MainActivity$96(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onIndexScrolled(int index) {
        // Outside an auto-scroll both callbacks return without touching any state.
        if (IndicatorState.autoScrollEnabled) {
            switch (index) {
                // Index 0 hides the ratio button and makes the controls invisible without removing
                // them from layout.
                case 0: {
                    MainActivity.resetCaptureState(mainActivity);
                    // Each view is null-checked before use, so a view that is not bound yet is
                    // skipped rather than throwing.
                    if (mainActivity.ratioButton != null) {
                        mainActivity.ratioButton.setVisibility(View.GONE);
                    }
                    if (mainActivity.controlsLayout != null) {
                        mainActivity.controlsLayout.setVisibility(View.INVISIBLE);
                    }
                    if (mainActivity.isRecording) {
                        MainActivity.toggleVideoMode(mainActivity);
                    }
                    break;
                }

                // Index 1 matches index 0, but it also hides the colour temperature control.
                case 1: {
                    MainActivity.resetCaptureState(mainActivity);
                    mainActivity.hideColorTemperature();
                    if (mainActivity.ratioButton != null) {
                        mainActivity.ratioButton.setVisibility(View.GONE);
                    }
                    if (mainActivity.controlsLayout != null) {
                        mainActivity.controlsLayout.setVisibility(View.INVISIBLE);
                    }
                    if (mainActivity.isRecording) {
                        MainActivity.toggleVideoMode(mainActivity);
                    }

                    break;
                }

                case 2: {
                    MainActivity.resetCaptureState(mainActivity);
                    // The exposure controls are hidden only when their bar is visible.
                    if (mainActivity.isExposureBarVisible()) {
                        mainActivity.hideControls();
                    }
                    mainActivity.hideColorTemperature();
                    if (mainActivity.ratioButton != null) {
                        mainActivity.ratioButton.setVisibility(View.GONE);
                    }
                    // The controls become visible only when the activity is not busy and
                    // flashButton2 is not selected; otherwise their current visibility is kept.
                    if (mainActivity.controlsLayout != null && !mainActivity.busy && !mainActivity.flashButton2.isSelected()) {
                        mainActivity.controlsLayout.setVisibility(View.VISIBLE);
                    }
                    if (mainActivity.rearZoomLensBar != null) {
                        // Index 2 gives both zoom bars the square background, while index 3 below
                        // gives them the regular one.
                        mainActivity.rearZoomLensBar.setBackgroundResource(R.drawable.zoom_leans_layout_square_bg);
                    }
                    if (mainActivity.frontZoomLayout != null) {
                        mainActivity.frontZoomLayout.setBackgroundResource(R.drawable.zoom_leans_layout_square_bg);
                    }
                    if (mainActivity.isRecording) {
                        MainActivity.toggleVideoMode(mainActivity);
                    }
                    break;
                }

                // Index 3 is the only index that shows the ratio button.
                case 3: {
                    MainActivity.resetCaptureState(mainActivity);
                    if (mainActivity.isExposureBarVisible()) {
                        mainActivity.hideControls();
                    }
                    if (mainActivity.ratioButton != null) {
                        mainActivity.ratioButton.setVisibility(View.VISIBLE);
                    }
                    if (mainActivity.controlsLayout != null && !mainActivity.busy && !mainActivity.flashButton2.isSelected()) {
                        mainActivity.controlsLayout.setVisibility(View.VISIBLE);
                    }
                    if (mainActivity.rearZoomLensBar != null) {
                        mainActivity.rearZoomLensBar.setBackgroundResource(R.drawable.zoom_leans_layout_bg);
                    }
                    if (mainActivity.frontZoomLayout != null) {
                        mainActivity.frontZoomLayout.setBackgroundResource(R.drawable.zoom_leans_layout_bg);
                    }
                    if (mainActivity.isRecording) {
                        MainActivity.toggleVideoMode(mainActivity);
                    }
                    // An active long press is stopped when entering index 3 and again in index 4.
                    if (mainActivity.isLongPressing) {
                        MainActivity.stopLongPressAction(mainActivity);
                    }
                    break;
                }
                // Index 4 switches into video mode and picks the zoom background from the stored
                // video sizes.
                case 4: {
                    MainActivity.resetCaptureState(mainActivity);
                    if (mainActivity.isExposureBarVisible()) {
                        mainActivity.hideControls();
                    }
                    if (mainActivity.ratioButton != null) {
                        mainActivity.ratioButton.setVisibility(View.GONE);
                    }
                    if (mainActivity.controlsLayout != null && !mainActivity.busy && !mainActivity.flashButton2.isSelected()) {
                        mainActivity.controlsLayout.setVisibility(View.VISIBLE);
                    }
                    // Square zoom background when either camera records 1:1 video
                    if ((PreferenceManager.getDefaultSharedPreferences(mainActivity).getString("front_camera_video_size", "video_size_hd").equals("video_size_1_1") ||
                            PreferenceManager.getDefaultSharedPreferences(mainActivity).getString("rear_camera_video_size", "video_size_fhd").equals("video_size_1_1"))) {
                        if (mainActivity.rearZoomLensBar != null) {
                            mainActivity.rearZoomLensBar.setBackgroundResource(R.drawable.zoom_leans_layout_square_bg);
                        }
                        if (mainActivity.frontZoomLayout != null) {
                            mainActivity.frontZoomLayout.setBackgroundResource(R.drawable.zoom_leans_layout_square_bg);
                        }
                    } else {
                        if (mainActivity.rearZoomLensBar != null) {
                            mainActivity.rearZoomLensBar.setBackgroundResource(R.drawable.zoom_leans_layout_bg);
                        }
                        if (mainActivity.frontZoomLayout != null) {
                            mainActivity.frontZoomLayout.setBackgroundResource(R.drawable.zoom_leans_layout_bg);
                        }
                    }

                    if (!mainActivity.isRecording) {
                        MainActivity.toggleVideoMode(mainActivity);
                    }
                    // Entering a video index with a collage active hides the collage indicator,
                    // stops the collage and resets the controller's collage index to 0.
                    if (mainActivity.collageActive) {
                        mainActivity.collageIndicator.setVisibility(View.GONE);

                        mainActivity.stopCollage();
                        mainActivity.cameraController.setCollageIndex(0);
                    }
                    if (mainActivity.isLongPressing) {
                        MainActivity.stopLongPressAction(mainActivity);
                    }
                    break;
                }

                // Index 5 repeats the index 4 steps except the long-press check, and then adds the
                // block below.
                case 5: {
                    MainActivity.resetCaptureState(mainActivity);
                    if (mainActivity.isExposureBarVisible()) {
                        mainActivity.hideControls();
                    }
                    if (mainActivity.ratioButton != null) {
                        mainActivity.ratioButton.setVisibility(View.GONE);
                    }
                    if (mainActivity.controlsLayout != null && !mainActivity.busy && !mainActivity.flashButton2.isSelected()) {
                        mainActivity.controlsLayout.setVisibility(View.VISIBLE);
                    }
                    if ((PreferenceManager.getDefaultSharedPreferences(mainActivity).getString("front_camera_video_size", "video_size_hd").equals("video_size_1_1") ||
                            PreferenceManager.getDefaultSharedPreferences(mainActivity).getString("rear_camera_video_size", "video_size_fhd").equals("video_size_1_1"))) {
                        if (mainActivity.rearZoomLensBar != null) {
                            mainActivity.rearZoomLensBar.setBackgroundResource(R.drawable.zoom_leans_layout_square_bg);
                        }
                        if (mainActivity.frontZoomLayout != null) {
                            mainActivity.frontZoomLayout.setBackgroundResource(R.drawable.zoom_leans_layout_square_bg);
                        }
                    } else {
                        if (mainActivity.rearZoomLensBar != null) {
                            mainActivity.rearZoomLensBar.setBackgroundResource(R.drawable.zoom_leans_layout_bg);
                        }
                        if (mainActivity.frontZoomLayout != null) {
                            mainActivity.frontZoomLayout.setBackgroundResource(R.drawable.zoom_leans_layout_bg);
                        }
                    }

                    if (!mainActivity.isRecording) {
                        MainActivity.toggleVideoMode(mainActivity);
                    }
                    if (mainActivity.collageActive) {
                        mainActivity.collageIndicator.setVisibility(View.GONE);

                        mainActivity.stopCollage();
                        mainActivity.cameraController.setCollageIndex(0);
                    }

                    // When isBillingReady is set, the GL renderer is reset, the more button is
                    // re-enabled and the beauty and filter panels are hidden. toggleVideoMode is
                    // then called a second time, after the call made above.
                    if (mainActivity.isBillingReady) {
                        if (mainActivity.isBillingReady) {
                            mainActivity.glRender.reset();
                            mainActivity.enableMoreButton();
                        }

                        MainActivity.hideBeautyPanel(mainActivity);
                        mainActivity.hideFilterPanel();

                        MainActivity.toggleVideoMode(mainActivity);
                    }
                }

                break;
            }

            mainActivity.indicatorScroller.postDelayed(new Runnable() {
                public void run() {
                }
            }, 0);
        }
    }

    /**
     * The ratio key goes to applyAspectRatio, and the static flags record whether the chosen mode
     * is wide (index 4 only) or tall (index 5 only). Every other index clears both flags.
     */
    @Override
    public final void onIndexChanged(int index) {
        if (IndicatorState.autoScrollEnabled) {
            switch (index) {
                case 0: {
                    MainActivity.resetCaptureState(mainActivity);
                    if (mainActivity.ratioButton != null) {
                        mainActivity.ratioButton.setVisibility(View.GONE);
                    }
                    if (mainActivity.isRecording) {
                        MainActivity.toggleVideoMode(mainActivity);
                    }
                    // Indices 0 and 1 both use "4x3" and differ only in which mode they activate.
                    MainActivity.applyAspectRatio(mainActivity,"4x3");
                    CameraApplication.isWideRatio = false;
                    CameraApplication.isTallRatio = false;
                    MainActivity.activateBeautyMode(mainActivity);
                    break;
                }

                case 1: {
                    MainActivity.resetCaptureState(mainActivity);
                    if (mainActivity.ratioButton != null) {
                        mainActivity.ratioButton.setVisibility(View.GONE);
                    }
                    if (mainActivity.isRecording) {
                        MainActivity.toggleVideoMode(mainActivity);
                    }
                    MainActivity.applyAspectRatio(mainActivity,"4x3");
                    CameraApplication.isWideRatio = false;
                    CameraApplication.isTallRatio = false;
                    MainActivity.activateFilterMode(mainActivity);
                    break;
                }

                case 2: {
                    MainActivity.resetCaptureState(mainActivity);
                    if (mainActivity.ratioButton != null) {
                        mainActivity.ratioButton.setVisibility(View.GONE);
                    }
                    if (mainActivity.isRecording) {
                        MainActivity.toggleVideoMode(mainActivity);
                    }
                    // Index 2 sets "1x1" on the camera controller before applying the same key to
                    // the activity.
                    mainActivity.cameraController.setRatio("1x1");
                    MainActivity.applyAspectRatio(mainActivity,"1x1");
                    CameraApplication.isWideRatio = false;
                    CameraApplication.isTallRatio = false;
                    MainActivity.activateStickerMode(mainActivity);


                    break;
                }

                case 3: {
                    MainActivity.resetCaptureState(mainActivity);
                    if (mainActivity.ratioButton != null) {
                        mainActivity.ratioButton.setVisibility(View.VISIBLE);
                    }
                    if (mainActivity.isRecording) {
                        MainActivity.toggleVideoMode(mainActivity);
                    }
                    // Index 3 example: with MainActivity.isActive true the key is "fs", otherwise
                    // "4x3".
                    if (MainActivity.isActive) {
                        MainActivity.applyAspectRatio(mainActivity,"fs");
                    } else {
                        MainActivity.applyAspectRatio(mainActivity,"4x3");
                    }
                    CameraApplication.isWideRatio = false;
                    CameraApplication.isTallRatio = false;
                    MainActivity.activateEffectMode(mainActivity);

                    break;
                }

                case 4: {
                    MainActivity.resetCaptureState(mainActivity);
                    if (mainActivity.ratioButton != null) {
                        mainActivity.ratioButton.setVisibility(View.GONE);
                    }
                    if (!mainActivity.isRecording) {
                        MainActivity.toggleVideoMode(mainActivity);
                    }
                    // Indices 4 and 5 take the key from getVideoSize rather than a fixed
                    // string.
                    MainActivity.applyAspectRatio(mainActivity,MainActivity.getVideoSize(mainActivity));
                    // Only index 4 sets isWideRatio to true.
                    CameraApplication.isWideRatio = true;
                    CameraApplication.isTallRatio = false;
                    MainActivity.activateFlash(mainActivity);

                    break;
                }
                case 5: {
                    MainActivity.resetCaptureState(mainActivity);
                    if (mainActivity.ratioButton != null) {
                        mainActivity.ratioButton.setVisibility(View.GONE);
                    }
                    if (!mainActivity.isRecording) {
                        MainActivity.toggleVideoMode(mainActivity);
                    }
                    MainActivity.applyAspectRatio(mainActivity,MainActivity.getVideoSize(mainActivity));
                    CameraApplication.isWideRatio = false;
                    // Only index 5 sets isTallRatio to true.
                    CameraApplication.isTallRatio = true;
                    MainActivity.activateGrid(mainActivity);
                    break;
                }
            }

        }
    }
}
