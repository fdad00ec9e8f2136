package com.drarivio.iphone.camera.ui;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Build;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.blankj.utilcode.util.PermissionUtils;
import com.drarivio.iphone.camera.billing.BillingHelper.BillingListener;
import com.drarivio.iphone.camera.effect.SecondaryController;
import com.drarivio.iphone.camera.player.CameraResult;
import com.drarivio.iphone.camera.core.util.detect.OrientationDetector;
import com.drarivio.iphone.camera.effect.camera.state.CameraState;
import com.drarivio.iphone.camera.filter.helper.FilterType;
import com.drarivio.iphone.camera.glessential.CameraController;
import com.drarivio.iphone.camera.glessential.GLRender;
import com.drarivio.iphone.camera.indicator.ModeIndicator;
import com.drarivio.iphone.camera.sticker.StickerView;
import com.drarivio.iphone.camera.ui.adapter.FilterPanel;
import com.drarivio.iphone.camera.ui.module.CircleProgressBar;
import com.drarivio.iphone.camera.util.CameraPermissionNegativeListener;
import com.drarivio.iphone.camera.util.CameraPermissionPositiveListener;
import com.drarivio.iphone.camera.util.CameraSettings;
import com.drarivio.iphone.camera.util.LocaleInfo;
import com.drarivio.iphone.camera.util.LocationPermissionNegativeListener;
import com.drarivio.iphone.camera.util.LocationPermissionPositiveListener;
import com.drarivio.iphone.camera.util.MicPermissionNegativeListener;
import com.drarivio.iphone.camera.util.MicPermissionPositiveListener;
import com.ioscamera.common.dialogs.DialogHelper;
import com.senju.ios.camera.iphone.icamera.R;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends AppCompatActivity
        implements SensorEventListener, View.OnClickListener, View.OnTouchListener,
        BillingListener,
        CameraResult.CameraResultListener {

    /**
     * These fields are static, so the last touch position is shared by every instance and outlives
     * the activity.
     */
    public static float lastTouchX;
    public static float lastTouchY;
    public static float lastTouchRawX;
    public static float lastTouchRawY;


    public FilterPanel bottomAdapter;


    public static  boolean cameraStopped;
    public static  boolean cameraPaused;


    RelativeLayout bottomBar;

    SeekBar exposureSeekBar;
    ImageView exposureMinIcon;
    ImageView bottomIcon;

    private TextView hintTextView;
    private TextView hintTextView2;
    private LinearLayout bottomBar2;
    public AnimatorSet animatorSet2;
    private FrameLayout bottomContainer;

    protected OrientationDetector filterConfig;

    int pageIndex;

    public FrameLayout previewContainer;
    FrameLayout cameraPanel;
    FrameLayout beautyContainer;

    ScrollView beautyScroll;

    LinearLayout horizontalScrollLayout;
    LinearLayout proModeToggleLayout;


    Handler sleepHandler;
    public boolean busy;

    private Timer motionTimer;

    Handler tickHandler;
    final class MessageTimerTask extends TimerTask {
        private MessageTimerTask() {
        }

        /**
         * This runs on the Timer's thread, so it only posts message 274 and leaves the work to
         * tickHandler. The null check covers a handler that has been cleared.
         */
        public final void run() {
            if (MainActivity.this.tickHandler != null) {
                MainActivity.this.tickHandler.sendEmptyMessage(274);
            }
        }

    }

     final class ViewPagerAdapter extends PagerAdapter {

        private ArrayList<View> views;

        public ViewPagerAdapter(ArrayList<View> arrayList) {
            this.views = arrayList;
        }

        /**
         * The page view itself is the key object, which is why isViewFromObject compares by
         * identity. destroyItem removes pages by index, so the list must not be reordered or
         * shrunk while pages are attached.
         */
        public final Object instantiateItem(ViewGroup viewGroup, int i) {
            View view = (View) this.views.get(i);
            viewGroup.addView(view);
            return view;
        }

        public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
            viewGroup.removeView((View) this.views.get(i));
        }

        public final int getCount() {
            return this.views.size();
        }

        public final boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }

    }


    private int progressValue;
    String flashMode;
    String flashMode2;


    CircleProgressBar progressBar;

    public static boolean isActive;
    public static MainActivity instance;

    private final float[] gravityValues;

    private double pitchAngle;
    private double rollAngle;
    private boolean isLevel;



    public GLRender glRender;
    public CameraController cameraController;

    public CameraHelper cameraHelper;
    public CameraSettings cameraSettings2;

    FrameLayout maskView;


    public ImageButton switchCameraButton;
    public boolean cameraReady;


    public boolean isRecording;


    CameraState currentLocalEffect;

    boolean filterActive;
    FilterType currentFilterType;
    String currentFilterName;


    /**
     * Maps a 0–255 level to the window's 0.0–1.0 range, so 128 becomes about 0.502. This affects
     * only this window, not the system setting.
     */
    private void setScreenBrightness(int i) {
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.screenBrightness = ((float) i) / 255.0f;
        window.setAttributes(attributes);
    }


    /**
     * 0 is VISIBLE, and a missing seek bar counts as hidden.
     */
    public final boolean isExposureBarVisible() {
        if (this.exposureSeekBar != null) {
            return this.exposureSeekBar.getVisibility() == 0;
        }
        return false;
    }

    /**
     * 4 is INVISIBLE, so the exposure controls keep their layout space. Any of these views may be
     * null.
     */
    public final void hideControls() {
        if (this.exposureSeekBar != null) {
            this.exposureSeekBar.setVisibility(4);
        }
        if (this.exposureMinIcon != null) {
            this.exposureMinIcon.setVisibility(4);
        }
        if (this.bottomIcon != null) {
            this.bottomIcon.setVisibility(4);
        }

    }

    public void onSensorChanged(SensorEvent sensorEvent) {
        if (sensorEvent != null) {
            // Low-pass filter on the raw sensor values
            for (int i = 0; i < 3; i++) {
                // Each event keeps 80% of the old value and adds 20% of the new reading, so after
                // a step change the value covers about 49% of the jump after three events (1 -
                // 0.8^3 = 0.488). gravityValues and the event both need at least three entries.
                this.gravityValues[i] = (this.gravityValues[i] * 0.8f) + (sensorEvent.values[i] * 0.19999999f);
            }
            double d = (double) this.gravityValues[0];
            double d2 = (double) this.gravityValues[1];
            double d3 = (double) this.gravityValues[2];
            double sqrt = Math.sqrt((d * d) + (d2 * d2) + (d3 * d3));
            // Guards the divisions below. A near-zero vector, such as all readings still 0, only
            // clears isLevel and leaves every angle untouched.
            if (sqrt > 1.0E-8d) {
                // Pitch in degrees from the z share of the filtered gravity: with z equal to the
                // whole magnitude, asin(-1) gives -90°. Beyond ±70° the device is too close to
                // flat for a roll angle to mean anything, so roll keeps its last value and isLevel
                // is cleared.
                this.pitchAngle = (Math.asin((-d3) / sqrt) * 180.0d) / 3.141592653589793d;
                if (Math.abs(this.pitchAngle) > 70.0d) {
                    this.isLevel = false;
                } else {
                    this.isLevel = true;
                    // Roll in degrees from the x and y gravity components. atan2 gives (-180,
                    // 180], and negative values are moved into [0, 360). Example: x = -9.8, y = 0
                    // gives 90°; x = 9.8, y = 0 gives -90°, which is stored as 270°.
                    this.rollAngle = (Math.atan2((double) (-this.gravityValues[0]), (double) this.gravityValues[1]) * 180.0d) / 3.141592653589793d;
                    if (this.rollAngle < -0.0d) {
                        this.rollAngle += 360.0d;
                    }
                }
                if (this.isLevel) {
                    this.relativeRotation = this.rollAngle;
                    this.zoomLevel = this.relativeRotation;
                    // zoomLevel keeps the raw roll. relativeRotation is the roll minus the
                    // helper's offset, wrapped back into [-180, 180]. Example: roll 350°, offset
                    // 10° gives 340°, which wraps to -20°. When the device is not level, both keep
                    // their previous values.
                    this.relativeRotation -= this.cameraHelper.rotationOffset;
                    if (this.relativeRotation < -180.0d) {
                        this.relativeRotation += 360.0d;
                    } else if (this.relativeRotation > 180.0d) {
                        this.relativeRotation -= 360.0d;
                    }
                }
            } else {
                this.isLevel = false;
            }
        }
    }



    FilterAdapter filterAdapter;






    final class HideHintTask extends TimerTask {
        private HideHintTask() {
        }

        /**
         * A TimerTask runs off the main thread, so the view change is posted with runOnUiThread.
         * It acts only while hideHintTask is still set.
         */
        public final void run() {
            runOnUiThread(new Runnable() {
                public final void run() {
                    if (hideHintTask != null) {
                        cancelHintTimer(MainActivity.this);
                        MainActivity.this.hintText.setVisibility(4);
                    }
                }
            });
        }


    }

    final class CaptionHideRetryTask extends TimerTask {
        private CaptionHideRetryTask() {
        }

        /**
         * Same body as HideHintTask: it hides hintText on the UI thread only while hideHintTask is
         * set.
         */
        public final void run() {
            runOnUiThread(new Runnable() {
                public final void run() {
                    if (hideHintTask != null) {
                        cancelHintTimer(MainActivity.this);
                        MainActivity.this.hintText.setVisibility(4);
                    }
                }
            });
        }
    }

    final class CaptionFadeTask extends TimerTask {
        private CaptionFadeTask() {
        }

        /**
         * Same body as HideHintTask: it hides hintText on the UI thread only while hideHintTask is
         * set.
         */
        public final void run() {
            runOnUiThread(new Runnable() {
                public final void run() {
                    if (hideHintTask != null) {
                        cancelHintTimer(MainActivity.this);
                        MainActivity.this.hintText.setVisibility(4);
                    }
                }
            });
        }
    }


    final class ShowPanelTask extends TimerTask {
       /**
        * Posts to the UI thread and handles the capture tap only while hideGalleryTimerTask is
        * still set.
        */
       public final void run() {
            runOnUiThread(new Runnable() {
                public final void run() {
                    if (hideGalleryTimerTask != null) {
                        MainActivity.this.handleCaptureTap();
                    }
                }
            });
        }

    }

    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Only result code 1 for request code 3 applies a filter; any other result leaves the
        // current filter as it is. The favourites are dropped first, and favoriteCount is reset
        // together with both lists.
        if (i2 == 1 && 3 == i) {
            if (FilterAdapter.favoriteNames.size() > 0) {
                FilterAdapter.favoriteNames.clear();
                FilterAdapter.favoriteKeys.clear();
                FilterAdapter.favoriteCount = 0;
            }
            String stringExtra = intent.getStringExtra("apply_filter");
            int groupStart = this.filterAdapter.getGroupStart(stringExtra);
            this.filterAdapter.loadFilters();
            this.filterAdapter.setSelectedPosition(groupStart);
            this.filterAdapter.a_4.a();
            this.filterList.b_(groupStart);
            this.glRender.setNamedFilter(this.filterAdapter.getFilterName(groupStart - 95), this.filterAdapter.getFilterType(groupStart));
            this.currentFilterName = this.filterAdapter.getFilterName(groupStart - 95);
            this.currentFilterType = this.filterAdapter.getFilterType(groupStart);
            this.filterActive = true;
            this.beautyContainer.setVisibility(View.VISIBLE);
            this.cameraPanel.setVisibility(View.INVISIBLE);
            this.filterButton.setImageResource(R.drawable.selector_filter_slt);
            this.beautyIndicator.setVisibility(View.VISIBLE);
            updateHdrMode();
        }
    }
    RecyclerView filterList;


    boolean largeMemoryDevice;


    public static  long availableStorageMb = 20;

    /**
     * Cancelling the timer first stops MessageTimerTask from queueing more 274 messages.
     * removeMessages then clears any that are already waiting on tickHandler.
     */
    final void stopTimers() {
        if (motionTimer != null) {
            this.motionTimer.cancel();
            this.motionTimer = null;
        }

        if (tickHandler != null) {
            this.tickHandler.removeMessages(274);
        }
    }


    /**
     * The scale is reset with duration 0, so the bar is back at full size before it is hidden.
     * progressValue is cleared even when there is no bar.
     */
    final void resetCircleProgress() {
        this.progressValue = 0;
        if (this.progressBar != null) {
            this.progressBar.animate().scaleX(1.0f).scaleY(1.0f).setDuration(0).start();
            this.progressBar.setProgress(0);
            this.progressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 8 is GONE, so the hint stops taking up layout space.
     */
    final void hideTextView() {
        if (this.hintTextView2 != null) {
            this.hintTextView2.setVisibility(8);
        }
    }

    boolean beautyActive;


    public boolean burstEnabled;


    public double relativeRotation, zoomLevel;

    long lastInteractionTime;


    final void requestCameraPermissions() {
        try {
            PermissionUtils utils = PermissionUtils.b("android.permission-group.CAMERA",
                    "android.permission-group.STORAGE");
            utils.a_4 = new PermissionUtils.b() {
                // The rationale callback always continues the request without showing anything.
                public final void a(PermissionUtils.b.a request) {
                    request.a();
                }
            };
            utils.b = new PermissionUtils.a() {
                public final void a(List<String> list) {
                    // A non-empty list shows the denied-forever dialog over the activity the
                    // library returns, if there is one. An empty list finishes this activity, and
                    // any exception from finish is ignored.
                    if (!list.isEmpty()) {
                        Activity activity = com.blankj.utilcode.util.a.a();
                        if (activity != null) {
                            new android.support.v7.app.a.a_2(activity).a()
                                    .a(R.string.camera_permission_denied_forever_message)
                                    .a(android.R.string.ok, new CameraPermissionPositiveListener())
                                    .b(android.R.string.cancel, new CameraPermissionNegativeListener(activity)).b()
                                    .c().show();
                        }
                        return;
                    }
                    try {
                        MainActivity.this.finish();
                    } catch (Exception unused) {
                    }
                }
            };
            utils.c = new PermissionUtils.d() {
                public final void a(Activity activity) {
                    com.blankj.utilcode.util.l.a(activity);
                }
            };
            utils.d();
        } catch (Exception unused) {
            try {
                DialogHelper.makeText(this, R.string.camera_permission_denied_forever_message).show();
            } catch (Exception unused2) {
            }
        }
    }

    final void requestMicrophonePermission() {
        try {
            PermissionUtils utils = PermissionUtils.b("android.permission-group.MICROPHONE");
            utils.a_4 = new PermissionUtils.b() {
                public final void a(PermissionUtils.b.a request) {
                    request.a();
                }
            };
            utils.b = new PermissionUtils.a() {
                public final void a(List<String> list) {
                    // Unlike the camera request, an empty list here leaves the activity running.
                    if (!list.isEmpty()) {
                        Activity activity = com.blankj.utilcode.util.a.a();
                        if (activity != null) {
                            new android.support.v7.app.a.a_2(activity).a()
                                    .a(R.string.microphone_permission_denied_forever_message)
                                    .a(android.R.string.ok, new MicPermissionPositiveListener())
                                    .b(android.R.string.cancel, new MicPermissionNegativeListener()).b().c()
                                    .show();
                        }
                    }
                }
            };
            utils.c = new PermissionUtils.d() {
                public final void a(Activity activity) {
                    com.blankj.utilcode.util.l.a(activity);
                }
            };
            utils.d();
        } catch (Exception unused) {
            try {
                DialogHelper.makeText(this, R.string.microphone_permission_denied_forever_message).show();
            } catch (Exception unused2) {
            }
        }
    }

    /**
     * This is static, so it needs no activity reference. Failures are swallowed and no toast is
     * shown.
     */
    public static void requestLocationPermission()
    {
        try {
            PermissionUtils utils = PermissionUtils.b("android.permission-group.LOCATION");
            utils.a_4 = new PermissionUtils.b() {
                public final void a(PermissionUtils.b.a request) {
                    request.a();
                }
            };
            utils.b = new PermissionUtils.a() {
                public final void a(List<String> list) {
                    if (!list.isEmpty()) {
                        Activity activity = com.blankj.utilcode.util.a.a();
                        if (activity != null) {
                            new android.support.v7.app.a.a_2(activity).a().a(R.string.location_permission_denied_forever_message).a(android.R.string.ok, new LocationPermissionPositiveListener()).b(android.R.string.cancel, new LocationPermissionNegativeListener()).b().c().show();
                        }
                    }
                }
            };
            utils.c = new PermissionUtils.d() {
                public final void a(Activity activity) {
                    com.blankj.utilcode.util.l.a(activity);
                }
            };
            utils.d();
        } catch (Exception unused) {
        }
    }




    /**
     * 1.0 is full brightness, applied to this window only.
     */
    private void setMaxScreenBrightness()
    {
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.screenBrightness = 1.0f;
        window.setAttributes(attributes);
    }

    @Override
    public final void onPurchasesQueried(List<com.android.billingclient.api.Purchase> list) {
        // A null or empty list clears is_prime_month and is_remove_ad. A non-empty list only ever
        // sets flags: a list holding neither product id changes nothing, and earlier true values
        // stay. Each of the two ids also sets is_the_app_had_show_ad and calls a_4.a() on
        // filterAdapter and effectLoader when they exist.
        if (list != null) {
            if (list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    com.android.billingclient.api.Purchase purchase = list.get(i);
                    if (TextUtils.equals(purchase.getSku(), "com.oscamera.payyearly")) {
                        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("is_prime_month", true).apply();
                        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("is_the_app_had_show_ad", true).apply();
                        FilterAdapter gLFilterAdapter = this.filterAdapter;
                        if (gLFilterAdapter != null) {
                            gLFilterAdapter.a_4.a();
                        }
                        if (this.effectLoader != null) {
                            this.effectLoader.notifyDataSetChanged();
                        }
                    } else if (TextUtils.equals(purchase.getSku(), "com.oscamera.payfinal")) {
                        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("is_remove_ad", true).apply();
                        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("is_the_app_had_show_ad", true).apply();
                        FilterAdapter gLFilterAdapter2 = this.filterAdapter;
                        if (gLFilterAdapter2 != null) {
                            gLFilterAdapter2.a_4.a();
                        }
                        if (this.effectLoader != null) {
                            this.effectLoader.notifyDataSetChanged();
                        }
                    }
                }
                return;
            }
            PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("is_prime_month", false).apply();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("is_remove_ad", false).apply();
            return;
        }
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("is_prime_month", false).apply();
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("is_remove_ad", false).apply();
    }
    public static MainActivity getInstance() {
        return instance;
    }

    /**
     * Returns 0 when the system setting is absent. The system value uses the same 0–255 scale that
     * setScreenBrightness divides by.
     */
    private int getScreenBrightness()
    {
        ContentResolver contentResolver = getContentResolver();
        int i = 0;
        try {
            i = Settings.System.getInt(contentResolver, "screen_brightness");
        } catch (Settings.SettingNotFoundException unused) {
        }
        return i;
    }

    public void onTrimMemory(int i) {
        super.onTrimMemory(i);
        // 10 and 15 are TRIM_MEMORY_RUNNING_LOW and TRIM_MEMORY_RUNNING_CRITICAL; other levels
        // only reach the superclass.
        if (i == 10) {
            System.gc();
        } else if (i == 15) {
            System.gc();
        }
    }

    public void onUserInteraction() {
        super.onUserInteraction();
        // Any user input drops a pending message 273 and records the time, so a queued 273 never
        // fires after a touch.
        if (this.sleepHandler != null) {
            this.sleepHandler.removeMessages(273);
        }
        this.lastInteractionTime = System.currentTimeMillis();
    }

    ImageButton filterButton;
    ImageButton beautyIndicator;
    ImageButton flashButton2;
    ImageButton stickerButton;

    StickerView stickerView;
    boolean stickerVisible;

    FilterAdapter filterAdapter2;
    SecondaryController effectLoader;

    List<String> cameraSettings;


    static void onCameraOpened(MainActivity activity) {
        // Opening the camera clears both static flags, which every instance shares.
        cameraStopped = false;
        cameraPaused = false;
        if (activity.switchCameraButton != null) {
            activity.switchCameraButton.setImageResource(R.drawable.selector_switch_camera);
        }
        // The flash icon is reset only in mode 0 and only when glRender reports flash support; any
        // exception here is ignored.
        if (ModeIndicator.getCurrentMode() == 0) {
            try {
                if (activity.glRender.flashSupported) {
                    activity.flashButton2.setImageResource(R.drawable.ic_flash_off);
                }
            } catch (Exception unused) {
            }
        }
        // The save folder is created only once. The flag is cleared even if mkdirs fails, so a
        // later launch does not retry.
        if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("first_create_folder", true)) {
            File file = new File(CameraSettings.getSaveFolder(activity.cameraSettings2.getSaveLocation()).getAbsolutePath());
            if (!file.exists()) {
                file.mkdirs();
            }
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("first_create_folder", false)
                    .apply();
        }
        // initControls runs first. The pro-mode views are then made transparent at once (duration
        // 0) while keeping their layout space.
        activity.initControls();
        ((RelativeLayout) activity.findViewById(R.id.pro_mode)).animate()
                .alpha(0.0F).setDuration(0L).start();
        activity.proModeToggleLayout.animate().alpha(0.0F).setDuration(0L).start();
        activity.horizontalScrollLayout.animate().alpha(0.0F).setDuration(0L).start();
        if (activity.maskView == null) {
            activity.maskView = (FrameLayout) activity.findViewById(R.id.mask_view);
        }
        // The callback is attached last, after the controls and the mask view are ready.
        activity.glRender.setCameraCallback(new CameraStartedCallback(activity));
    }

    static void initCountry() {
        try {
            // Only the exact code "CN" sets isChinaRegion. An exception leaves both LocaleInfo
            // fields as they were.
            String country = Locale.getDefault().getCountry();
            if (country != null) {
                LocaleInfo.countryCode = country;
                if (country.equals("CN")) {
                    LocaleInfo.isChinaRegion = true;
                    return;
                }
                LocaleInfo.isChinaRegion = false;
                return;
            }
            LocaleInfo.countryCode = "CN";
        } catch (Exception unused) {
        }
    }

    static void reportCamera2Support(MainActivity activity) {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        // The camera2 answer is sent at most once, because the flag is cleared right after the
        // event.
        if (defaultSharedPreferences.getBoolean("preference_send_support_camera_api_info", true)) {
            boolean camera2Supported = activity.isCamera2Supported();
            SharedPreferences.Editor editor = defaultSharedPreferences.edit();
            if (camera2Supported) {
                MobclickAgent.onEvent(activity, "is_support_camera2_para", "yes");
            } else {
                MobclickAgent.onEvent(activity, "is_support_camera2_para", "no");
            }
            editor.putBoolean("preference_send_support_camera_api_info", false);
            editor.apply();
        }
    }

    static void toggleHdr(MainActivity activity) {
        // Toggling requires that no recording is in progress, that HDR is supported, and that the
        // mode is not 0. Otherwise, outside mode 0 and while not recording, the unsupported-HDR
        // toast is shown, and the error event is sent only when cameraController exists.
        if (!activity.isRecording && activity.isFrontBeautySupported() && ModeIndicator.getCurrentMode() != 0) {
            // Index 1 of cameraSettings holds the HDR state. Only "hdr_off" is switched on here;
            // any other value goes through updateHdrMode.
            if (activity.cameraSettings.get(1).equals("hdr_off")) {
                // Turning HDR on switches off the features that conflict with it
                activity.closeSettingsPopup();
                if (activity.isLivePhotoOn()) {
                    activity.turnOffLivePhoto();
                }
                if (activity.isSlowMotionOn() && ModeIndicator.getCurrentMode() != 0) {
                    activity.switchToNormalMode();
                }
                if (activity.isTimeLapseOn() && ModeIndicator.getCurrentMode() != 0) {
                    activity.switchToNormalMode();
                }
                if (activity.busy) {
                    activity.cancelBusyTask();
                }
                if (isNightModeOn() && ModeIndicator.getCurrentMode() != 0) {
                    activity.turnOffNightMode();
                }
                activity.turnOffFlash();
                if (activity.beautyActive) {
                    activity.setBeautyLevel(0);
                }
                if (activity.pageIndex != 0) {
                    activity.glRender.setEffectIndex(0);
                    activity.pageIndex = 0;
                }
                if (activity.burstEnabled) {
                    activity.stopBurst();
                }
                SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
                // The explanation dialog appears on first use only. The flag is cleared even if
                // show() throws, so the dialog is never retried.
                if (defaultSharedPreferences.getBoolean("preference_first_use_hdr", true)) {
                    android.support.v7.app.a.a_2 builder = new android.support.v7.app.a.a_2(activity);
                    builder.a(activity.getResources().getString(R.string.hdr_dialog_title));
                    builder.b(activity.getResources().getString(R.string.hdr_dialog_message));
                    builder.c(activity.getResources().getString(R.string.hdr_dialog_positive));
                    android.support.v7.app.a dialog = builder.c();
                    dialog.setOnShowListener(new HdrDialogShowListener(activity, dialog));
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(false);
                    try {
                        dialog.show();
                    } catch (Exception unused) {
                    }
                    SharedPreferences.Editor editor = defaultSharedPreferences.edit();
                    editor.putBoolean("preference_first_use_hdr", false);
                    editor.apply();
                }
                MobclickAgent.onEvent(activity, "main_click_hdr");
                // The new state is written only after every conflicting feature has been turned
                // off.
                activity.cameraSettings.set(1, "hdr_on");
                activity.bottomAdapter.a_4.a();
                return;
            }
            activity.updateHdrMode();
            return;
        }
        if (ModeIndicator.getCurrentMode() != 0 && !activity.isRecording) {
            try {
                DialogHelper.makeText(activity,
                        activity.getResources().getString(R.string.not_support_hdr)).show();
            } catch (Exception unused) {
            }
            if (activity.cameraController != null) {
                MobclickAgent.onEvent(activity, "hdr_error_para",
                        Build.VERSION.SDK_INT + "," + activity.largeMemoryDevice + "," + activity.cameraController.hardwareLevel);
            }
        }
    }

    static void toggleGrid(MainActivity activity) {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = defaultSharedPreferences.edit();
        // The grid cycles between none and 3x3; any other stored value is written back unchanged.
        String string = defaultSharedPreferences.getString("preference_grid", "preference_grid_none");
        if (string.equals("preference_grid_none")) {
            MobclickAgent.onEvent(activity, "main_click_grid_9");
            string = "preference_grid_3x3";
        } else if (string.equals("preference_grid_3x3")) {
            MobclickAgent.onEvent(activity, "main_click_grid_none");
            string = "preference_grid_none";
        }
        // Index 2 gets the value without its 11-character prefix, so "preference_grid_3x3" becomes
        // "grid_3x3".
        editor.putString("preference_grid", string);
        editor.apply();
        // Drop the "preference_" prefix
        activity.cameraSettings.set(2, string.substring(11, string.length()));
        activity.bottomAdapter.a_4.a();
    }


}
