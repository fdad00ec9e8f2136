package com.drarivio.iphone.camera.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.hardware.SensorEventListener;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.blankj.utilcode.util.PermissionUtils;

import com.drarivio.iphone.camera.glessential.CameraController;
import com.drarivio.iphone.camera.glessential.GLRender;
import com.drarivio.iphone.camera.loading.RotateLoading;
import com.drarivio.iphone.camera.sticker.StickerView;
import com.drarivio.iphone.camera.ui.module.CircleProgressBar;
import com.drarivio.iphone.camera.ui.module.TakePhotoButton;
import com.drarivio.iphone.camera.util.ScreenUtil;
import com.umeng.analytics.MobclickAgent;
import java.util.ArrayList;
import java.util.TimerTask;

/**
 * Camera screen activity. It implements the sensor, click, touch, billing and camera-result
 * callbacks, and routes shutter taps to photo, video or live capture depending on the current
 * mode.
 */
public class MainActivity extends AppCompatActivity implements SensorEventListener, View.OnClickListener,
        View.OnTouchListener, com.drarivio.iphone.camera.billing.BillingHelper.BillingListener,
        com.drarivio.iphone.camera.player.CameraResult.CameraResultListener {
    public static float screenRatio;
    public static float contrastLevel;
    public static float saturationLevel;
    public long lastActionTime;

    /**
     * Indicates if still capturing photo.
     */
    public boolean busy;
    public boolean videoSaved;
    public View overlayView;
    SeekBar exposureSeekBar;
    ImageView exposureMinIcon;
    ImageView bottomIcon;
    boolean glCapture;
    public AnimatorSet animatorSet;
    FloatingCameraButton floatingCameraButton;
    StickerView stickerView;
    boolean mediaCodecSupported;
    private TextView statusText;
    RelativeLayout bottomBar;
    private LinearLayout optionsLayout;
    public AnimatorSet animatorSet2;
    RecyclerView effectRecycler;
    RecyclerView effectDetailList;
    RecyclerView filterList;
    TakePhotoButton takePhotoButton;
    ImageButton filterButton;
    ImageButton exposureButton;
    ImageButton effectButton;
    CaptureHandler captureHandler;
    long liveCaptureStartTime;
    CircleProgressBar circleProgressBar;
    ObjectAnimator videoTimeAnimator;
    private FrameLayout screenFlashView;
    LinearLayout loadingLayout;
    RotateLoading rotateLoading;
    boolean liveCapturing;
    private AnimatorSet fadeAnimator;
    public CameraController cameraController;
    public ImageButton modeButton;
    public FrameLayout previewContainer;
    public GLRender glRender;
    String currentOption;
    public boolean videoMode;
    public boolean recording;
    public boolean filterPanelShown;
    private volatile int tapState;
    int captureDelayMode;
    Handler tickHandler;

    /**
     * Runs on a Timer thread, so it only posts message 274 to tickHandler. It does nothing once
     * the handler is null.
     */
    final class MessageTimerTask extends TimerTask {
        private MessageTimerTask() {}

        @Override
        public final void run() {
            if (MainActivity.this.tickHandler != null) {
                MainActivity.this.tickHandler.sendEmptyMessage(274);
            }
        }
    }

    /**
     * Same pattern as MessageTimerTask, but it posts message 273 to sleepHandler.
     */
    final class SleepMessageTask extends TimerTask {
        private SleepMessageTask() {}

        @Override
        public final void run() {
            if (MainActivity.this.sleepHandler != null) {
                MainActivity.this.sleepHandler.sendEmptyMessage(273);
            }
        }
    }

    /**
     * Pages over a fixed list of views. Each page's view is also its key, so isViewFromObject is a
     * plain identity check.
     */
    final class ViewPagerAdapter extends PagerAdapter {
        private ArrayList<View> views;

        public ViewPagerAdapter(ArrayList<View> list) {
            views = list;
        }

        @Override
        public final Object instantiateItem(ViewGroup group, int position) {
            // The view is attached directly, so it must not already have another parent when the
            // pager asks for this position.
            View view = views.get(position);
            group.addView(view);
            return view;
        }

        @Override
        public final void destroyItem(ViewGroup group, int position, Object object) {
            // Looks the view up by position again, so the list must not be reordered while pages
            // are attached.
            group.removeView(views.get(position));
        }

        @Override
        public final int getCount() {
            return views.size();
        }

        @Override
        public final boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * The hint-hiding tasks below all share one body. TimerTask runs off the UI thread, so the
     * view change is posted with runOnUiThread.
     */
    final class HideOverlayTask extends TimerTask {
        private HideOverlayTask() {}

        @Override
        public final void run() {
            MainActivity.this.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    // If hideHintTask has been cleared by the time the post runs, the hint is left
                    // as it is. Visibility 4 hides it but keeps its layout space.
                    if (MainActivity.this.hideHintTask != null) {
                        MainActivity.cancelHintTask(MainActivity.this);
                        MainActivity.this.hintText.setVisibility(4);
                    }
                }
            });
        }
    }

    final class HideHintTask extends TimerTask {
        private HideHintTask() {}

        @Override
        public final void run() {
            MainActivity.this.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    if (MainActivity.this.hideHintTask != null) {
                        MainActivity.cancelHintTask(MainActivity.this);
                        MainActivity.this.hintText.setVisibility(4);
                    }
                }
            });
        }
    }

    final class CaptionHideRetryTask extends TimerTask {
        private CaptionHideRetryTask() {}

        @Override
        public final void run() {
            MainActivity.this.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    if (MainActivity.this.hideHintTask != null) {
                        MainActivity.cancelHintTask(MainActivity.this);
                        MainActivity.this.hintText.setVisibility(4);
                    }
                }
            });
        }
    }

    final class CaptionFadeTask extends TimerTask {
        private CaptionFadeTask() {}

        @Override
        public final void run() {
            MainActivity.this.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    if (MainActivity.this.hideHintTask != null) {
                        MainActivity.cancelHintTask(MainActivity.this);
                        MainActivity.this.hintText.setVisibility(4);
                    }
                }
            });
        }
    }

    final class CaptionDelayTask extends TimerTask {
        private CaptionDelayTask() {}

        @Override
        public final void run() {
            MainActivity.this.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    if (MainActivity.this.hideHintTask != null) {
                        MainActivity.cancelHintTask(MainActivity.this);
                        MainActivity.this.hintText.setVisibility(4);
                    }
                }
            });
        }
    }

    final class HintTimeoutTask extends TimerTask {
        private HintTimeoutTask() {}

        @Override
        public final void run() {
            MainActivity.this.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    if (MainActivity.this.hideHintTask != null) {
                        MainActivity.cancelHintTask(MainActivity.this);
                        MainActivity.this.hintText.setVisibility(4);
                    }
                }
            });
        }
    }

    /**
     * Posts the tap handling to the UI thread. It runs only if captureTapTask is still set when
     * the post executes.
     */
    final class CaptureTapTask extends TimerTask {
        @Override
        public final void run() {
            MainActivity.this.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    if (MainActivity.this.captureTapTask != null) {
                        MainActivity.this.handleCaptureTap();
                    }
                }
            });
        }
    }

    /**
     * Single entry point for a shutter tap. Every branch inside the first try returns, except the
     * live branch when no live capture is running. Only that case reaches the second try block,
     * which starts a live capture.
     */
    private void handleCaptureTap() {
        try {
            // Clears the pending tap state before any branch runs, so a failure below cannot leave
            // it set.
            tapState = 0;
            // Every mode except 5 goes through the photo/video branch. Mode 5 falls through to the
            // live capture branch.
            if (com.drarivio.iphone.camera.indicator.IndicatorState.getCurrentMode() != 5) {
                if (videoMode) {
                    if (recording) {
                        // The flag is cleared before stopRecording, so a second tap during the
                        // stop is treated as a start, not another stop.
                        recording = false;
                        if (cameraController != null) {
                            cameraController.stopRecording();
                            onRecordingStopped();
                        }
                        if (takePhotoButton != null) {
                            // Ratios above 1.8 use the _s8 button drawables. The floating button
                            // always uses the plain ones.
                            if (screenRatio > 1.8) {
                                takePhotoButton.setImageResource(com.senju.ios.camera.iphone.icamera.R.drawable.ic_record_s8);
                            } else {
                                takePhotoButton.setImageResource(com.senju.ios.camera.iphone.icamera.R.drawable.ic_record);
                            }
                        }
                        if (floatingCameraButton != null) {
                            floatingCameraButton.setImageResource(com.senju.ios.camera.iphone.icamera.R.drawable.ic_record);
                        }
                        MobclickAgent.onEvent(this, "main_click_videostop");
                        return;
                    }
                    // The microphone permission is checked before recording is set, so a denied
                    // permission leaves the state unchanged.
                    if (!PermissionUtils.isGranted("android.permission.RECORD_AUDIO")) {
                        requestMicrophonePermission();
                        return;
                    }
                    recording = true;
                    if (takePhotoButton != null) {
                        if (screenRatio > 1.8) {
                            takePhotoButton.setImageResource(com.senju.ios.camera.iphone.icamera.R.drawable.ic_record_end_s8);
                        } else {
                            takePhotoButton.setImageResource(com.senju.ios.camera.iphone.icamera.R.drawable.ic_record_end);
                        }
                    }
                    if (floatingCameraButton != null) {
                        floatingCameraButton.setImageResource(com.senju.ios.camera.iphone.icamera.R.drawable.ic_record_end);
                    }
                    if (!mediaCodecSupported) {
                        showHint(getString(com.senju.ios.camera.iphone.icamera.R.string.not_support_media_codec));
                        return;
                    }
                    if (glRender != null) {
                        // Invoked with the saved file path. A null path leaves the UI untouched.
                        glRender.videoSavedListener = new com.drarivio.iphone.camera.util.VideoFileHelper.OnVideoSavedListener() {
                            @Override
                            public final void onVideoSaved(final String path) {
                                if (path != null) {
                                    // Waits 500 ms after the save callback before scanning the
                                    // file. The scan and thumbnail refresh then run on a new
                                    // thread, and only the video-time view is restored on the UI
                                    // thread.
                                    MainActivity.this.getWindow().getDecorView().postDelayed(new Runnable() {
                                        @Override
                                        public final void run() {
                                            MainActivity.this.videoSaved = true;
                                            new Thread(new Runnable() {
                                                @Override
                                                public final void run() {
                                                    com.drarivio.iphone.camera.util.VideoFileHelper.scanFile(MainActivity.this.getApplicationContext(),
                                                            path);
                                                    MainActivity.this.refreshGalleryThumbnail();
                                                    MainActivity.this.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public final void run() {
                                                            MainActivity.this.findViewById(com.senju.ios.camera.iphone.icamera.R.id.ll_video_time)
                                                                    .setAlpha(1.0F);
                                                            if (MainActivity.this.videoTimeAnimator != null) {
                                                                MainActivity.this.videoTimeAnimator.cancel();
                                                            }
                                                        }
                                                    });
                                                }
                                            }).start();
                                        }
                                    }, 500L);
                                }
                            }
                        };
                    }
                    if (cameraController != null) {
                        cameraController.startRecording();
                        onRecordingStarted();
                        return;
                    }
                } else {
                    // Any open popup is closed before the shot, so it does not stay over the
                    // preview.
                    if (isPopupShown()) {
                        hidePopup();
                    }
                    // Set before any capture path starts. It marks that a photo is still being
                    // captured.
                    busy = true;
                    if (glCapture) {
                        // Delay mode 0 renders and captures on the GL thread at once. Modes 1, 2
                        // and 3 wait 125, 500 and 2000 ms. Any other value returns without
                        // capturing.
                        if (captureDelayMode == 0) {
                            glRender.queueEvent(new Runnable() {
                                @Override
                                public final void run() {
                                    // The frame must be drawn before it is read back. Filters are
                                    // applied to the read-back bitmap, not to the live preview.
                                    MainActivity.this.glRender.drawFrame();
                                    Bitmap bitmap = MainActivity.this.glRender.captureFrame();
                                    Bitmap bitmap1 = MainActivity.this.glRender.applyFilters(bitmap);
                                    com.drarivio.iphone.camera.engine.CameraController camera = MainActivity.this.cameraController.engine;
                                    try {
                                        // The shutter effect plays only when the engine is not
                                        // silent and the app-wide shutter sound is not off. It is
                                        // posted to the UI thread because this runs on the GL
                                        // thread.
                                        if (!camera.silent && !CameraApplication.shutterSoundOff && camera.activity != null) {
                                            camera.activity.runOnUiThread(new com.drarivio.iphone.camera.engine.CameraController.ShutterEffectTask(camera));
                                        }
                                        if (camera.activity != null) {
                                            // Capture completion is signalled 120 ms later through
                                            // the activity's decor view. Without an activity, it
                                            // is signalled immediately.
                                            camera.activity.getWindow().getDecorView().postDelayed(new com.drarivio.iphone.camera.engine.CameraController.CaptureDoneTask(camera), 120L);
                                        } else {
                                            camera.onCaptureFinished();
                                        }
                                    } catch (Exception e) {}
                                    MainActivity.this.captureHandler.onBitmapCaptured(bitmap1);
                                }
                            });
                            return;
                        }
                        if (captureDelayMode == 3) {
                            captureHandler.startTimedCapture(2000L);
                            return;
                        }
                        if (captureDelayMode == 2) {
                            captureHandler.startTimedCapture(500L);
                            return;
                        }
                        if (captureDelayMode == 1) {
                            captureHandler.startTimedCapture(125L);
                            return;
                        }
                    } else {
                        capturePhoto();
                    }
                }
                return;
            }
            // Live capture needs live mode enabled and does nothing while GL capture is active.
            if (!CameraApplication.liveModeEnabled || glCapture) {
                return;
            }
            if (liveCapturing) {
                if (CameraApplication.liveRecording) {
                    CameraApplication.liveRecording = false;
                    if (takePhotoButton != null) {
                        if (screenRatio > 1.8) {
                            takePhotoButton.setImageResource(com.senju.ios.camera.iphone.icamera.R.drawable.ic_record_s8);
                        } else {
                            takePhotoButton.setImageResource(com.senju.ios.camera.iphone.icamera.R.drawable.ic_record);
                        }
                    }
                    // A clip lasting from 1200 to 10000 ms inclusive stops at once. Otherwise the
                    // stop is delayed until 1900 ms after the start. For example, at 400 ms
                    // elapsed the stop runs 1500 ms later. Past 10000 ms the delay is negative, so
                    // the stop runs without waiting.
                    if (System.currentTimeMillis() - liveCaptureStartTime >= 1200L
                            && System.currentTimeMillis() - liveCaptureStartTime <= 10000L) {
                        stopLiveProgress();
                        resetLiveCaptureUi();
                        if (cameraController != null) {
                            cameraController.stopRecording();
                            onRecordingStopped();
                        }
                    } else {
                        // Keep the clip running until it is long enough before stopping it.
                        getWindow().getDecorView().postDelayed(new Runnable() {
                            @Override
                            public final void run() {
                                MainActivity.resetLiveCaptureFlag();
                                MainActivity.this.stopLiveProgress();
                                MainActivity.this.resetLiveCaptureUi();
                                if (MainActivity.this.cameraController != null) {
                                    MainActivity.this.cameraController.stopRecording();
                                    MainActivity.this.onRecordingStopped();
                                }
                            }
                        }, 1900L - (System.currentTimeMillis() - liveCaptureStartTime));
                    }
                } else {
                    // The tap came before recording began. Removing message 275 cancels the
                    // delayed start queued by the second try block.
                    tickHandler.removeMessages(275);
                    stopLiveProgress();
                    resetLiveCaptureUi();
                }
                liveCapturing = false;
                return;
            }
        } catch (Exception e) {
            // Any failure in the tap path shows an error dialog and clears the capturing state. A
            // failure while showing the dialog is ignored, so the state is still cleared.
            try {
                com.ioscamera.common.dialogs.DialogHelper.make(this,
                        getResources().getString(com.senju.ios.camera.iphone.icamera.R.string.error)).show();
            } catch (Exception e2) {}
            setCapturing(false);
            return;
        }
        try {
            if (!PermissionUtils.isGranted("android.permission.RECORD_AUDIO")) {
                requestMicrophonePermission();
                return;
            }
            // Deselects any selected sticker and closes menus before the live progress ring
            // appears.
            if (hasStickers()) {
                stickerView.deselectSticker();
            }
            closeMenu();
            hideSecondaryMenus();
            circleProgressBar.setVisibility(0);
            // Ratios strictly between 1.8 and 1.9 scale the ring to 1.3. All others scale it to
            // 1.2.
            if (screenRatio > 1.8 && screenRatio < 1.9) {
                circleProgressBar.animate().scaleX(1.3F).scaleY(1.3F).setDuration(350L).start();
            } else {
                circleProgressBar.animate().scaleX(1.2F).scaleY(1.2F).setDuration(350L).start();
            }
            // Message 275 is delayed by the same 350 ms as the scale animation, so it fires when
            // the ring finishes growing.
            tickHandler.sendEmptyMessageDelayed(275, 350L);
            liveCapturing = true;
        } catch (Exception e) {}
    }

    /**
     * Maps the camera's exposure range onto a SeekBar that starts at 0. Any failure leaves the bar
     * as it was.
     */
    public final void setupExposureSeekBar() {
        try {
            final com.drarivio.iphone.camera.engine.CameraController camera = cameraController.engine;
            if (camera != null) {
                final com.drarivio.iphone.camera.engine.CameraController.ExposureInfo exposureInfo = camera.getExposureInfo();
                if (exposureInfo != null) {
                    if (exposureInfo.supported) {
                        // Progress is compensation minus min. With min -12 and max 12, the bar
                        // runs 0..24 and compensation 0 sits at 12.
                        exposureSeekBar.setMax(exposureInfo.max - exposureInfo.min);
                        exposureSeekBar.setProgress(camera.getExposureCompensation() - exposureInfo.min);
                        exposureSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                            @Override
                            public final void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                                // Locks on the engine and applies the value only while previewing,
                                // converting back with min + progress.
                                synchronized (camera) {
                                    if (camera.isPreviewing) {
                                        try {
                                            camera.setExposureCompensation(exposureInfo.min + progress);
                                        } catch (RuntimeException e2) {
                                            try {
                                                com.ioscamera.common.dialogs.DialogHelper.make(MainActivity.this,
                                                        MainActivity.this.getResources()
                                                        .getString(com.senju.ios.camera.iphone.icamera.R.string.failed_to_adjust_exposure_compensation))
                                                        .show();
                                            } catch (Exception e3) {}
                                        }
                                    }
                                    return;
                                }
                            }

                            @Override
                            public final void onStopTrackingTouch(SeekBar bar) {
                                int progress = bar.getProgress();
                                // The same bar position, not the compensation value, is stored for
                                // both the front and rear camera keys.
                                PreferenceManager.getDefaultSharedPreferences(MainActivity.this).edit()
                                        .putInt("front_camera_exposure", progress).apply();
                                PreferenceManager.getDefaultSharedPreferences(MainActivity.this).edit()
                                        .putInt("rear_camera_exposure", progress).apply();
                                MainActivity.markExposureChanged(MainActivity.this);
                            }

                            @Override
                            public final void onStartTrackingTouch(SeekBar bar) {}
                        });
                        // Returns false so the SeekBar still receives the drag. The extra handling
                        // runs only for the rear camera.
                        exposureSeekBar.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public final boolean onTouch(View view, MotionEvent event) {
                                if (!MainActivity.this.glRender.frontCamera) {
                                    if (MainActivity.this.isMenuOpen()) {
                                        MainActivity.this.closeMenu();
                                    }
                                    MainActivity.onExposureTouch(MainActivity.this);
                                }
                                return false;
                            }
                        });
                        // Both the supported and unsupported paths end by setting compensation to
                        // 0.
                        camera.setExposureCompensation(0);
                        return;
                    }
                    camera.setExposureCompensation(0);
                }
            }
            return;
        } catch (Exception e) {
            return;
        }
    }

    /**
     * Clears the pending tap state, then triggers a still capture on the engine. Nothing happens
     * without a controller or engine.
     */
    final void capturePhoto() {
        tapState = 0;
        if (cameraController != null) {
            com.drarivio.iphone.camera.engine.CameraController camera = cameraController.engine;
            if (camera != null) {
                // The screen flash is used only for the front camera with screen flash enabled. It
                // is shown before takePicture so it lights the shot.
                if (glRender != null && glRender.frontCamera && CameraApplication.screenFlashEnabled) {
                    screenFlashView.setVisibility(0);
                    showScreenFlash();
                }
                camera.takePicture();
            }
        }
    }

    /**
     * Briefly darkens the preview area as a shutter cue.
     */
    public final void flashShutterAnimation() {
        if (overlayView != null) {
            overlayView.setVisibility(0);
            // Integer.MIN_VALUE as an ARGB colour is 0x80000000, which is black at half opacity.
            overlayView.setBackgroundColor(Integer.MIN_VALUE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) previewContainer.getLayoutParams();
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) overlayView.getLayoutParams();
            // Copies the preview's margins and size so the overlay covers exactly the preview
            // area.
            layoutParams1.topMargin = layoutParams.topMargin;
            layoutParams1.bottomMargin = layoutParams.bottomMargin;
            layoutParams1.width = layoutParams.width;
            layoutParams1.height = layoutParams.height;
            overlayView.setLayoutParams(layoutParams1);
        }
        // Cancels a fade still running from an earlier shot, so two fades never animate the
        // overlay at once.
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
            fadeAnimator = null;
        }
        fadeAnimator = new AnimatorSet();
        // Alpha goes 0 → 0.5 → 1 → 0.5 → 0, evenly spaced over 100 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(overlayView, "alpha", new float[]{0.0F, 0.5F, 1.0F, 0.5F, 0.0F});
        fadeAnimator.setDuration(100L);
        fadeAnimator.play(animator);
        fadeAnimator.start();
        // Added after start() but before the 100 ms have passed, so the end callback still hides
        // the overlay.
        fadeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                if (MainActivity.this.overlayView != null) {
                    MainActivity.this.overlayView.setVisibility(4);
                }
            }
        });
    }

    /**
     * Safe to call from any thread, because all view work is posted to the UI thread. Visibility 8
     * removes the layout from the layout pass.
     */
    public final void hideLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                if (MainActivity.this.loadingLayout != null) {
                    MainActivity.this.loadingLayout.setVisibility(8);
                }
                if (MainActivity.this.rotateLoading != null) {
                    MainActivity.this.rotateLoading.stop();
                }
                if (MainActivity.this.animatorSet2 != null) {
                    MainActivity.this.animatorSet2.cancel();
                    MainActivity.clearLoadingAnimator(MainActivity.this);
                }
            }
        });
    }

    /**
     * The preference holds whole seconds as a string. "3" gives 3000 ms. A missing or unparsable
     * value gives 0.
     */
    private long getTimerDelay() {
        String string = PreferenceManager.getDefaultSharedPreferences(this).getString("preference_timer", "0");
        long delay = 0L;
        try {
            // Multiplying by a long keeps the product in long arithmetic.
            delay = Integer.parseInt(string) * 1000L;
        } catch (NumberFormatException e) {}
        return delay;
    }

    /**
     * Opens the filter panel once. Further calls while it is shown do nothing.
     */
    final void showFilterPanel() {
        if (!filterPanelShown) {
            resetToolState();
            hideSecondaryMenus();
            closeMenu();
            topBar.setVisibility(4);
            filterPanel.setVisibility(0);
            filterPanel.animate().setDuration(250L).translationY(0.0F);
            filterPanelShown = true;
            if (colorTemperatureButton.isSelected()) {
                findViewById(com.senju.ios.camera.iphone.icamera.R.id.sb_color_temperature).setVisibility(4);
            }
            colorTemperatureButton.setVisibility(4);
            timerButton.setVisibility(4);
            flashButton.setVisibility(4);
            ratioButton.setVisibility(4);
            galleryThumbnail.setVisibility(4);
            settingsButton.setVisibility(4);
            // Exposure controls are hidden only when the front camera is active and the exposure
            // tool is selected.
            if (glRender != null && glRender.frontCamera && exposureButton != null && exposureButton.isSelected()) {
                exposureSeekBar.setVisibility(4);
                exposureResetButton.setVisibility(4);
                exposureMinIcon.setVisibility(4);
                bottomIcon.setVisibility(4);
            }
            // Offset that lifts the shutter controls above the panel, by screen aspect ratio and notch.
            float offset;
            // Buckets by screenRatio: above 2.05, (1.9, 2.05], (1.8, 1.9], (1.6, 1.8], (1.52,
            // 1.6], and 1.52 or less. In every bucket, the argument with filterScroll visible is
            // 80 larger than without. The two top buckets add 10 when the device has a notch and
            // notches are enabled. The (1.8, 1.9] bucket adds 46 whenever notches are enabled.
            if (filterScroll != null && filterScroll.getVisibility() == 0) {
                if (screenRatio > 2.05) {
                    if (ScreenUtil.hasNotch(this) && ScreenUtil.notchEnabled) {
                        offset = -com.blankj.utilcode.util.d.a(247.0F);
                    } else {
                        offset = -com.blankj.utilcode.util.d.a(237.0F);
                    }
                } else if (screenRatio > 1.9 && screenRatio <= 2.05) {
                    if (ScreenUtil.hasNotch(this) && ScreenUtil.notchEnabled) {
                        offset = -com.blankj.utilcode.util.d.a(237.0F);
                    } else {
                        offset = -com.blankj.utilcode.util.d.a(227.0F);
                    }
                } else if (screenRatio > 1.8) {
                    if (ScreenUtil.notchEnabled) {
                        offset = -com.blankj.utilcode.util.d.a(238.0F);
                    } else {
                        offset = -com.blankj.utilcode.util.d.a(192.0F);
                    }
                } else if (screenRatio > 1.6) {
                    offset = -com.blankj.utilcode.util.d.a(247.0F);
                } else if (screenRatio > 1.52) {
                    offset = -com.blankj.utilcode.util.d.a(255.0F);
                } else {
                    offset = -com.blankj.utilcode.util.d.a(265.0F);
                }
            } else if (screenRatio > 2.05) {
                if (ScreenUtil.hasNotch(this) && ScreenUtil.notchEnabled) {
                    offset = -com.blankj.utilcode.util.d.a(167.0F);
                } else {
                    offset = -com.blankj.utilcode.util.d.a(157.0F);
                }
            } else if (screenRatio > 1.9 && screenRatio <= 2.05) {
                if (ScreenUtil.hasNotch(this) && ScreenUtil.notchEnabled) {
                    offset = -com.blankj.utilcode.util.d.a(157.0F);
                } else {
                    offset = -com.blankj.utilcode.util.d.a(147.0F);
                }
            } else if (screenRatio > 1.8) {
                if (ScreenUtil.notchEnabled) {
                    offset = -com.blankj.utilcode.util.d.a(158.0F);
                } else {
                    offset = -com.blankj.utilcode.util.d.a(112.0F);
                }
            } else if (screenRatio > 1.6) {
                offset = -com.blankj.utilcode.util.d.a(167.0F);
            } else if (screenRatio > 1.52) {
                offset = -com.blankj.utilcode.util.d.a(175.0F);
            } else {
                offset = -com.blankj.utilcode.util.d.a(185.0F);
            }
            // Cancels any running move first, so an earlier animation cannot override the new
            // offset.
            takePhotoButton.animate().cancel();
            takePhotoButton.animate().setListener(shutterAnimatorListener).translationY(offset).scaleX(0.9F).scaleY(0.9F)
                    .setDuration(250L).start();
            takePhotoButton.setExpanded(false);
            circleProgressBar.animate().setListener(shutterAnimatorListener).translationY(offset).scaleX(0.9F).scaleY(0.9F)
                    .setDuration(250L).start();
            modeLabel.animate().translationY(offset).setDuration(250L).start();
            if (moreButton.getVisibility() == 0) {
                // When the more button is visible, the thumbnail goes an extra 50 dp higher. The
                // thumbnail and auxiliary layout jump instantly, while the shutter controls
                // animate over 250 ms.
                galleryThumbnail.animate().translationY(offset - com.drarivio.singleselector.util.DensityUtil.dp2px(this, 50.0F))
                        .setDuration(0L).start();
            } else {
                galleryThumbnail.animate().translationY(offset).setDuration(0L).start();
            }
            findViewById(com.senju.ios.camera.iphone.icamera.R.id.filter_auxiliary_layout).animate().translationY(offset)
                    .setDuration(0L).start();
            findViewById(com.senju.ios.camera.iphone.icamera.R.id.indicator_layout).setVisibility(4);
        }
    }
}
