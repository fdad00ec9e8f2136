package com.drarivio.iphone.camera.ui;

import android.animation.AnimatorSet;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;
import com.brinelin.imageeditlibrary.editimage.FilterShop.FilterCamShopActivity;
import com.drarivio.iphone.camera.billing.BillingManager;
import com.drarivio.iphone.camera.effect.engine.gl.program.ProgramCache;
import com.drarivio.iphone.camera.player.CameraResult;
import com.drarivio.iphone.camera.core.util.detect.OrientationDetector;
import com.drarivio.iphone.camera.effect.resource.StoragePaths;
import com.drarivio.iphone.camera.effect.resource.model.CameraError;
import com.drarivio.iphone.camera.effect.resource.model.CameraEvent;
import com.drarivio.iphone.camera.effect.resource.model.CameraState;

import com.drarivio.iphone.camera.filter.helper.FilterType;
import com.drarivio.iphone.camera.glessential.CameraController;
import com.drarivio.iphone.camera.glessential.GLRender;
import com.drarivio.iphone.camera.glessential.GLRootView;
import com.drarivio.iphone.camera.indicator.IndicatorScroller;
import com.drarivio.iphone.camera.indicator.IndicatorState;
import com.drarivio.iphone.camera.live.CamCam12PixelActivity;
import com.drarivio.iphone.camera.sticker.StickerView;
import com.drarivio.iphone.camera.ui.face.FilterSelector;
import com.drarivio.iphone.camera.util.ScreenUtil;
import com.ioscamera.common.analytics.EventTracker;
import com.ioscamera.common.dialogs.DialogHelper;
import com.sdkauta.ad.AdManager;
import com.senju.ios.camera.iphone.icamera.R;
import com.umeng.analytics.MobclickAgent;
import java.util.ArrayList;
import java.util.Map;
import java.util.TimerTask;

import okhttp3.Call;

/**
 * Main camera screen. It owns the GL preview, camera controller, filter list, effects and ad and
 * billing hooks, and resets its statics in onDestroy.
 */
public class MainActivity extends AppCompatActivity implements SensorEventListener,
        View.OnClickListener, View.OnTouchListener,
        BillingManager.BillingListener, CameraResult.CameraResultListener{

    public GLRootView glRootView;
    public GLRender glRender;
    public CameraController cameraController;

    ImageButton flashButton;
    public ImageButton modeButton;
    FrameLayout cameraPanel;
    FrameLayout captureLayout;
    FilterAdapter filterAdapter;
    protected OrientationDetector filterConfig;
    ImageButton filterButton;
    ScrollView beautyScroll;
    RecyclerView filterList;
    int beautyLevel;
    FrameLayout beautyContainer;
    ImageButton beautyIndicator;
    AnimatorSet fadeInAnimator;
    AnimatorSet fadeOutAnimator;
    CameraState currentBeauty;
    StickerView stickerView;
    FilterType currentFilterType;
    String currentFilterName;
    CameraError currentFilter2;
    AnimatorSet flashAnimSet;

    // Animation
    AnimatorSet ratioOutAnimator;
    private AnimatorSet galleryAnimSet;
    private AnimatorSet exposureAnimSet;
    private AnimatorSet barHideAnimator;
    private AnimatorSet alphaAnimator;
    private BroadcastReceiver actionReceiver;
    boolean filterActive; //是否激活滤镜
    Handler delayHandler;
    Handler timerHandler;
    Handler cleanupHandler;
    String flashMode;
    private BillingManager billingManager;

    boolean adShown;
    public static float aspectRatio;
    public static float displayWidth;
    public static float brightnessLevel;
    public static float contrastLevel;
    public static float saturationLevel;
    public static boolean isActive;
    FilterSelector faceController;
    int admobCount;
    int cameraPreset;
    CameraEvent currentFilterConfig;
    CameraState currentLocalEffect;
    protected CameraResult currentEffect;
    private SensorManager sensorManager;
    boolean isFlashLocked;
    private double lastSensorX;
    private double lastSensorY;
    boolean isDestroyed;
    boolean isPreviewReady;
    boolean isCapturePending;
    boolean isRecordPending;

    /**
     * Static handle to the live activity; it is cleared in onDestroy.
     */
    public static MainActivity instance;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        try {
            com.blankj.utilcode.util.a.a(CamCam12PixelActivity.class);
            android.support.v4.content.c.a(this).a(new Intent("finish_onepixel_activity"));
            // The finish broadcast is sent now and again after 1500 ms, so a receiver that misses
            // the first one still gets the second. This runs on every focus change, whether gained
            // or lost, and any exception is ignored.
            getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    com.blankj.utilcode.util.a.a(CamCam12PixelActivity.class);
                    android.support.v4.content.c.a(MainActivity.this).a(new Intent("finish_onepixel_activity"));
                }
            }, 1500);
        } catch (Exception ignored) {}

        // "show_permission_dialog" defaults to true, so the explanatory dialog path is taken on
        // the first focus gain only.
        if (hasFocus) {
            if (!(PreferenceManager.getDefaultSharedPreferences(this).getBoolean("show_permission_dialog", true))) {
                requestCameraAndStoragePermissions();
            } else {
                if (hasWindowFocus()) {
                    View dialogView;
                    // Ratios above 1.9, such as 2.0, get the tall layout; 1.78 gets the standard
                    // one.
                    if (MainActivity.aspectRatio > 1.9) {
                        dialogView = View.inflate(this, R.layout.dialog_permission_s8, null);
                    } else {
                        dialogView = View.inflate(this, R.layout.dialog_permission, null);
                    }

                    TextView btn = (TextView) dialogView.findViewById(R.id.permission_accept);
                    // -1 is MATCH_PARENT, so the dialog window fills the screen in both
                    // directions.
                    int width = -1;
                    int height = -1;

                    Dialog alertDialog = new Dialog(MainActivity.this);
                    alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    alertDialog.getWindow().setFlags(
                            WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    alertDialog.setContentView(dialogView);
                    alertDialog.getWindow().setBackgroundDrawableResource(
                            android.R.color.transparent);

                    int dividerId = getResources()
                            .getIdentifier("android:id/titleDivider", null, null);
                    // getIdentifier returns 0 when no such id exists, and the lookup then yields
                    // null, hence the check.
                    View divider = alertDialog.findViewById(dividerId);
                    if (divider != null) {
                        divider.setBackgroundColor(Color.TRANSPARENT);
                    }
                    btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try{
                                // If the request throws, cancel is skipped and the non-cancelable
                                // dialog stays open.
                                requestCameraAndStoragePermissions();
                                alertDialog.cancel();
                            }catch(Exception e){}
                        }
                    });
                    btn.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            int action = event.getAction();
                            if (action == MotionEvent.ACTION_DOWN) {
                                btn.setAlpha(1.0f);
                            } else if (action == MotionEvent.ACTION_UP) {
                                btn.setAlpha(0.85f);
                            }
                            // Returning false lets the click listener above still receive the tap.
                            return false;
                        }
                    });
                    try {
                        WindowManager.LayoutParams params = alertDialog.getWindow().getAttributes();
                        params.width = width;
                        params.height = height;
                        // Back and outside touches cannot close the dialog; only the accept button
                        // dismisses it.
                        alertDialog.setCancelable(false);
                        alertDialog.setCanceledOnTouchOutside(false);
                        alertDialog.getWindow().setAttributes(params);
                    } catch (Exception e) {
                    }
                }
                // The flag is cleared even when the window had no focus and no dialog was built.
                // From then on, every focus gain requests permissions directly.
                PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("show_permission_dialog", false).apply();
            }
            getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ScreenUtil.isTablet = ScreenUtil.isTabletDevice(MainActivity.this);
                    if (captureLayout != null){
                        // The capture layout is hidden 250 ms later for the default rear camera
                        // and 750 ms later for any other setting.
                        if (PreferenceManager.getDefaultSharedPreferences(MainActivity.this).getString("preference_default_camera",
                                "default_rear_camera").equals("default_rear_camera")){
                        captureLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                captureLayout.setVisibility(View.GONE);
                            }
                        }, 250);
                        }else{
                            captureLayout.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    captureLayout.setVisibility(View.GONE);
                                }
                            }, 750);
                        }
                    }
                    if (ScreenUtil.isTablet && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                        com.blankj.utilcode.util.c.a(MainActivity.this, getResources().getColor(R.color.primary_background));
                    }

                    // One-shot request to open the filter panel on a saved group. The flag is
                    // cleared once the panel has been set up.
                    if (PreferenceManager.getDefaultSharedPreferences(MainActivity.this).getBoolean("open_camera_filter", false)) {
                        if (filterButton != null){
                            filterButton.performClick();
                        }
                        // Favorites are emptied before loadFilters runs, so the list is built
                        // again from scratch.
                        if (FilterAdapter.favoriteNames.size() > 0){
                            FilterAdapter.favoriteNames.clear();
                            FilterAdapter.favoriteKeys.clear();
                            FilterAdapter.favoriteCount = 0;
                        }
                        // The group start is read before FilterCamShopActivity.m is cleared on the
                        // next line. Swapping the two lines would look up an empty name.
                        int favPos = filterAdapter.getGroupStart(FilterCamShopActivity.m);
                        FilterCamShopActivity.m = "";
                        filterAdapter.loadFilters();
                        filterAdapter.setSelectedPosition(favPos);
                        filterAdapter.notifier.notifyChanged();

                        filterList.b_(favPos);
                        // Names are indexed 95 below adapter positions, while types use the
                        // position itself. For example, position 100 takes name 5 and type 100.
                        glRender.setNamedFilter(filterAdapter.getFilterName(favPos - 95), filterAdapter.getFilterType(favPos));
                        currentFilterName = filterAdapter.getFilterName(favPos - 95);
                        currentFilterType = filterAdapter.getFilterType(favPos);

                        filterActive = true;
                        beautyContainer.setVisibility(View.VISIBLE);
                        cameraPanel.setVisibility(View.INVISIBLE);
                        filterButton.setImageResource(R.drawable.selector_filter_slt);
                        beautyIndicator.setVisibility(View.VISIBLE);
                        updateHdrMode();
                        PreferenceManager.getDefaultSharedPreferences(MainActivity.this).edit().putBoolean("open_camera_filter", false).apply();
                    }

                    // Ads run only when neither "is_remove_ad" nor "is_prime_month" is set.
                    if (!PreferenceManager.getDefaultSharedPreferences(MainActivity.this).getBoolean("is_remove_ad", false)) {
                        if (!PreferenceManager.getDefaultSharedPreferences(MainActivity.this).getBoolean("is_prime_month", false)) {
                            showAd();
                            if (PreferenceManager.getDefaultSharedPreferences(MainActivity.this).getBoolean("prime_is_click_btn_to_rate", false)) {
                                // Seconds since the rate button was clicked. If no time was
                                // stored, the default of 0 yields the whole epoch in seconds,
                                // which falls into the 301 bucket below.
                                long clickRateBtnDuration = (System.currentTimeMillis() - PreferenceManager.getDefaultSharedPreferences(MainActivity.this).getLong("prime_click_btn_to_rate_time", 0)) / 1000;
                                // Durations above 300 s are reported as "301". For example, 45 s
                                // is sent as "45" and 900 s as "301".
                                if (clickRateBtnDuration > 300){
                                    MobclickAgent.onEvent(MainActivity.this, "new_rating_free_prime_click_rate_sec_p", "301");
                                }else{
                                    MobclickAgent.onEvent(MainActivity.this, "new_rating_free_prime_click_rate_sec_p", String.valueOf(clickRateBtnDuration));
                                }
                                // A gap of 10 s or less marks the rate dialog as still needed; any
                                // longer gap clears it.
                                if (clickRateBtnDuration > 10) {
                                    PreferenceManager.getDefaultSharedPreferences(MainActivity.this).edit().putBoolean("prime_is_need_to_show_rate_dialog", false).apply();
                                } else {
                                    PreferenceManager.getDefaultSharedPreferences(MainActivity.this).edit().putBoolean("prime_is_need_to_show_rate_dialog", true).apply();
                                }
                                // The click flag is cleared so each rate click is measured and
                                // reported only once.
                                PreferenceManager.getDefaultSharedPreferences(MainActivity.this).edit().putBoolean("prime_is_click_btn_to_rate", false).apply();
                            }
                        }
                    }
                }
            }, 200);
        }
    }

    /**
     * Applies the stored flash mode unless the flash is locked. The icon changes at once, and the
     * camera engine is updated 700 ms later.
     */
    final void applyFlashPreference() {
        try {
            if (isFlashLocked) return;
            flashMode = PreferenceManager.getDefaultSharedPreferences(this).getString("preference_flash", "flash_off");
            if (cameraController != null && cameraController.supportsFlash(flashMode)) {
                Map<String, Integer> flashIcons = getFlashIcons();
                if (flashButton != null) {
                    // A mode missing from the icon map throws when its null Integer is unboxed.
                    // The catch below swallows this, and the engine update is then never
                    // scheduled.
                    flashButton.setImageResource(flashIcons.get(flashMode));
                }
                getWindow().getDecorView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Support is checked again because the controller may have changed in the
                        // 700 ms since the icon was set.
                        if (cameraController != null && cameraController.supportsFlash(flashMode)) {
                            com.drarivio.iphone.camera.engine.CameraController engine = cameraController.engine;
                            if (engine != null) {
                                engine.setFlashMode(flashMode);
                            }
                        }
                    }
                }, 700);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Tears down recording, camera, GL, face tracking, network calls, handlers and statics.
     * Afterwards this instance must not be reused.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (actionReceiver != null) {
            android.support.v4.content.c.a(this).a(actionReceiver);
        }

        if (cameraController != null) {
            GLRender renderer = cameraController.glRender;
            // Recording is stopped before the camera is released below.
            if (renderer.videoRecorder != null && renderer.videoRecorder.recording) {
                renderer.videoRecorder.stopRecording();
            }
            cameraController.releaseCamera();
            CameraController controller = cameraController;
            if (controller.engine != null) {
                com.drarivio.iphone.camera.engine.CameraController engine = controller.engine;
                if (engine.pictureCallback != null) {
                    engine.pictureCallback = null;
                }
                if (engine.shutterCallback != null) {
                    engine.shutterCallback = null;
                }
                if (engine.focusManager != null) {
                    engine.focusManager.release();
                }
                if (engine.previewListener != null) {
                    engine.previewListener = null;
                }
                if (engine.errorListener != null) {
                    engine.errorListener = null;
                }
                if (engine.stateListener != null) {
                    engine.stateListener = null;
                }
                if (engine.zoomListener != null) {
                    engine.zoomListener = null;
                }
                if (engine.camera != null) {
                    engine.camera.setFaceDetectionListener(null);
                }
                // The preview size is static and outlives this activity, so it is reset for the
                // next instance.
                com.drarivio.iphone.camera.engine.CameraController.previewWidth = 0;
                com.drarivio.iphone.camera.engine.CameraController.previewHeight = 0;
            }
            if (controller.glRender != null) {
                controller.glRender.destroy();
            }
            if (controller.captureCallback != null) {
                controller.captureCallback = null;
            }
            if (controller.previewCallback != null) {
                controller.previewCallback = null;
            }
            if (controller.focusCallback != null) {
                controller.focusCallback = null;
            }
            if (controller.zoomCallback != null) {
                controller.zoomCallback = null;
            }
            if (controller.flashCallback != null) {
                controller.flashCallback = null;
            }
            if (controller.modeCallback != null) {
                controller.modeCallback = null;
            }
            if (controller.faceCallback != null) {
                controller.faceCallback = null;
            }
            if (controller.ratioCallback != null) {
                controller.ratioCallback = null;
            }
            if (controller.focusHandler != null) {
                controller.focusHandler.removeMessages(0);
            }
            if (controller.touchHandler != null) {
                PreviewTouchHandler touchHandler = controller.touchHandler;
                if (touchHandler.listener != null) {
                    touchHandler.listener = null;
                }
            }
            if (controller.overlayContainer != null) {
                controller.overlayContainer.removeAllViews();
                controller.overlayContainer = null;
            }
        }
        if (filterConfig != null) {
            OrientationDetector detector = filterConfig;
            if (detector.enabled) {
                detector.enabled = false;
                detector.orientationListener.disable();
            }
            filterConfig = null;
        }

        if (faceController != null) {
            FilterSelector selector = faceController;
            GLRender render = selector.glRender;
            // The effect filter is destroyed and cleared under effectLock, so no other holder of
            // that lock sees it half torn down.
            synchronized (render.effectLock) {
                if (render.effectFilter != null) {
                    render.effectFilter.destroy();
                    render.effectFilter = null;
                }
            }
            selector.faceTracker.release();
            faceController = null;
        }

        currentEffect = null;
        ProgramCache.current = null;
        lastSensorX = 0.0;
        lastSensorY = 0.0;

        if (cleanupHandler != null) {
            cleanupHandler.removeCallbacksAndMessages(null);
        }

        com.lzy.okgo.a_2 okGo = com.lzy.okgo.a_2.a();
        // Queued and running calls of the shared OkHttp client are both cancelled. A cancelled
        // call reports failure with an IOException to its callback.
        for (Call call : okGo.c().dispatcher().queuedCalls()) {
            call.cancel();
        }
        for (Call call : okGo.c().dispatcher().runningCalls()) {
            call.cancel();
        }

        // These flags and the statics below survive the activity within the process. They are
        // reset so the next launch starts from false and 0.
        isDestroyed = true;
        isPreviewReady = false;
        isCapturePending = false;
        isRecordPending = false;
        adShown = false;
        CameraApplication.adLoading = false;
        CameraApplication.adShowing = false;
        IndicatorScroller.laidOut = false;
        IndicatorState.autoScrollEnabled = false;
        IndicatorState.isTouchLocked = false;
        IndicatorState.userSwitching = false;

        if (timerHandler != null) {
            timerHandler.removeCallbacksAndMessages(null);
        }
        if (delayHandler != null) {
            delayHandler.removeCallbacksAndMessages(null);
        }

        if (sensorManager != null) {
            sensorManager = null;
        }

        if (billingManager != null) {
            billingManager.release();
            billingManager = null;
        }

        if (glRootView != null) {
            glRootView.setOnOffsetChangedListener(null);
        }

        AdManager.destroy();
        isActive = false;
        displayWidth = 0.0f;
        brightnessLevel = 0.0f;
        contrastLevel = 0.0f;
        saturationLevel = 0.0f;
        // Clearing the static reference stops it from keeping this destroyed activity reachable.
        instance = null;
        EventTracker.eventCount = 0;

        // Cancel all running animators
        cancelAnimators();

        // Each gc call is only a request; the runtime may ignore any of them.
        System.gc();
        Runtime.getRuntime().gc();
        System.gc();
        Runtime.getRuntime().gc();
        System.gc();
        Runtime.getRuntime().gc();
    }

    /**
     * Cancels every animator set that was created; a set never created is skipped.
     */
    final void cancelAnimators() {
        if (fadeInAnimator != null) {
            fadeInAnimator.cancel();
        }
        if (fadeOutAnimator != null) {
            fadeOutAnimator.cancel();
        }
        if (flashAnimSet != null) {
            flashAnimSet.cancel();
        }
        if (ratioOutAnimator != null) {
            ratioOutAnimator.cancel();
        }
        if (barHideAnimator != null) {
            barHideAnimator.cancel();
        }
        if (galleryAnimSet != null) {
            galleryAnimSet.cancel();
        }
        if (exposureAnimSet != null) {
            exposureAnimSet.cancel();
        }
        if (alphaAnimator != null) {
            alphaAnimator.cancel();
        }
    }

    /**
     * Posts to the UI thread so it can be called from any thread. Failures from show() are
     * ignored.
     */
    private void showMessage2(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    DialogHelper.create(MainActivity.this, message).show();
                } catch (Exception ignored) {
                }
            }
        });
    }

    private void applyLocalEffect(CameraState item) {
        // The "none" key leaves the last real local effect in place, but a filter is still built
        // and applied for it. Unlike the two methods below, currentBeauty is kept.
        if (!item.key.equals("none")) currentLocalEffect = item;
        currentFilter2 = null;
        currentFilterConfig = null;
        // The path is the LUT directory joined with "/" and the item's file name.
        CameraResult filter = createFilter(item.filterId, StoragePaths.getLutDirectory() + "/" + item.fileName);
        filter.setResultListener(this);
        // The effect and its orientation are set only when a face controller exists. filterConfig
        // must be non-null in that case.
        if (faceController != null) {
            currentEffect = filter;
            currentEffect.setOrientation(filterConfig.getOrientation());
            faceController.applyEffect(currentEffect);
        }
        // The zoom level is capped at 5; for example, a preset of 7 is stored and applied as 5.
        if (cameraPreset > 5) {
            cameraPreset = 5;
        }
        if (faceController != null && faceController.glRender != null) {
            faceController.glRender.setZoomLevel(cameraPreset);
        }
    }

    /**
     * A config effect clears every other effect selection, so only one kind stays current.
     */
    private void applyConfigEffect(CameraEvent item) {
        currentFilterConfig = item;
        currentLocalEffect = null;
        currentFilter2 = null;
        currentBeauty = null;
        CameraResult filter = createFilter(item.filterId, StoragePaths.getLutDirectory() + "/" + item.fileName);
        filter.setResultListener(this);
        if (faceController != null) {
            currentEffect = filter;
            currentEffect.setOrientation(filterConfig.getOrientation());
            faceController.applyEffect(currentEffect);
        }
        if (cameraPreset > 5) {
            cameraPreset = 5;
        }
        if (faceController != null && faceController.glRender != null) {
            faceController.glRender.setZoomLevel(cameraPreset);
        }
    }

    /**
     * A sticker effect loads from the sticker directory instead of the LUT directory, and it
     * clears the other selections.
     */
    private void applyStickerEffect(CameraError item) {
        currentFilter2 = item;
        currentLocalEffect = null;
        currentFilterConfig = null;
        currentBeauty = null;
        CameraResult filter = createFilter(item.filterId, StoragePaths.getStickerDirectory() + "/" + item.fileName);
        filter.setResultListener(this);
        if (faceController != null) {
            currentEffect = filter;
            currentEffect.setOrientation(filterConfig.getOrientation());
            faceController.applyEffect(currentEffect);
        }
        if (cameraPreset > 5) {
            cameraPreset = 5;
        }
        if (faceController != null && faceController.glRender != null) {
            faceController.glRender.setZoomLevel(cameraPreset);
        }
    }

    /**
     * Runs on the timer thread and only posts message 274, so the handler does the work on its own
     * thread.
     */
    final class MessageTimerTask extends TimerTask {
        private MessageTimerTask() {}

        @Override
        public final void run() {
            if (tickHandler != null) {
                tickHandler.sendEmptyMessage(274);
            }
        }
    }

    /**
     * Runs on the timer thread and only posts message 273 to sleepHandler.
     */
    final class FvMessageTask extends TimerTask {
        private FvMessageTask() {}

        @Override
        public final void run() {
            if (sleepHandler != null) {
                sleepHandler.sendEmptyMessage(273);
            }
        }
    }

    /**
     * Hops to the UI thread before touching views. It acts only while hideHintTask is set,
     * cancelling that task before hiding the hint.
     */
    final class CaptionFadeTask extends TimerTask {
        private CaptionFadeTask() {}

        @Override
        public final void run() {
            runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    if (hideHintTask != null) {
                        cancelHintTask();
                        hintText.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    final class ViewPagerAdapter extends android.support.v4.view.o {
        private ArrayList<View> views;

        public ViewPagerAdapter(ArrayList<View> views) {
            this.views = views;
        }

        @Override
        public final Object a(ViewGroup container, int position) {
            View view = views.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public final void a(ViewGroup container, int position, Object object) {
            container.removeView(views.get(position));
        }

        @Override
        public final int b() {
            return views.size();
        }

        @Override
        public final boolean a(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }

    /**
     * Runs handleCaptureTap on the UI thread, and only while showPanelTimerTask is set.
     */
    final class ShowPanelTask extends TimerTask {
        @Override
        public final void run() {
            runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    if (showPanelTimerTask != null) {
                        handleCaptureTap();
                    }
                }
            });
        }
    }
}
