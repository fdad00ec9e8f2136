package com.drarivio.iphone.camera.ui;

import android.app.Fragment;
import android.content.SharedPreferences;
import android.hardware.SensorEventListener;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import com.drarivio.iphone.camera.billing.BillingHelper.BillingListener;
import com.drarivio.iphone.camera.filter.helper.FilterType;
import com.drarivio.iphone.camera.glessential.CameraController;
import com.drarivio.iphone.camera.glessential.GLRender;
import com.drarivio.iphone.camera.indicator.ModeIndicator;
import com.drarivio.iphone.camera.effect.SecondaryController;
import com.drarivio.iphone.camera.module.device.camera.api.MessageDialog;
import com.drarivio.iphone.camera.core.util.detect.OrientationDetector;
import com.drarivio.iphone.camera.sticker.StickerView;
import com.drarivio.iphone.camera.ui.module.CollageIndicatorView;
import com.drarivio.iphone.camera.ui.module.TakePhotoButton;
import com.drarivio.iphone.camera.ui.panel.FilterPanel;
import com.drarivio.iphone.camera.util.ScreenUtil;
import com.ioscamera.common.dialogs.DialogHelper;
import com.umeng.analytics.MobclickAgent;
import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

public class MainActivity extends AppCompatActivity implements SensorEventListener, View.OnClickListener,
        View.OnTouchListener, BillingListener, MessageDialog.Callback {

    /**
     * Static, so these values are shared by every MainActivity instance.
     */
    public static float aspectRatio;
    public static float saturation;
    public static float brightness;
    public static float contrast;
    public static float whiteBalance;
    public long startRecordingTime;
    SeekBar zoomControlBar;
    public FilterPanel bottomAdapter;
    boolean hideCollageIndicator;
    public boolean reductionEnabled;
    String cacheDirPath;
    public double focusDegree;
    public ImageButton videoModeButton;
    FloatingCameraButton floatingShutterButton;
    StickerView stickerView;
    private TextView infoText;
    RelativeLayout rootLayout;
    private LinearLayout bottomLayout;
    SecondaryController secondaryController;
    protected OrientationDetector filterConfig;
    RecyclerView filterList;
    RecyclerView effectList;
    RecyclerView settingsList;
    ScrollView scrollView;
    TakePhotoButton takePhotoButton;
    ImageButton flashButton;
    LinearLayout proModeLayout;
    FrameLayout overlayFrame;
    FrameLayout controlFrame;
    ImageButton sideButton;
    ImageButton extraButton;
    protected int screenOrientation;
    SeekBar vignetteSeekBar;
    /**
     * Setting labels, indexed by slot: 1 HDR, 3 touch, 4 timer, 5 sound, 6 vignette, 7 tilt shift,
     * 8 reduction, 9 collage, 10 straighten, 11 zoom lens, 12 night scene. Each toggle writes its
     * slot and then calls listAdapter.refresh so the panel shows the new label.
     */
    List<String> cameraSettings;
    CollageIndicatorView collageIndicatorView;
    long videoStartTime;
    boolean recordPending;
    boolean proModelCommandSend;
    boolean burstCommandSend;
    public CameraController cameraController;
    public ImageButton filterButton;
    ImageButton effectButton;
    public CameraHelper cameraHelper;
    public GLRender glRender;
    FilterType currentFilter;
    public boolean isVideoMode;
    public boolean isRecording;
    public boolean zoomPanelShown;
    public boolean captureStatus;
    boolean nightSceneSupported;
    ArrayList<String> isoValues;
    Handler tickHandler;

    /**
     * Runs on the Timer thread, so it only posts message 274 to tickHandler and does no UI work
     * itself. It does nothing while tickHandler is null.
     */
    final class MessageTimerTask extends TimerTask {
        private MessageTimerTask() {
        }

        @Override
        public final void run() {
            if (tickHandler != null) {
                tickHandler.sendEmptyMessage(274);
            }
        }
    }

    /**
     * Each page object is the view itself, so pages are matched by identity. The list is used as
     * given, and positions must stay valid for destroyItem.
     */
    final class ViewPagerAdapter extends PagerAdapter {

        private ArrayList<View> views;

        public ViewPagerAdapter(ArrayList<View> views) {
            this.views = views;
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            View view = views.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(views.get(position));
        }

        @Override
        public final int getCount() {
            return views.size();
        }

        @Override
        public final boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }

    final class CaptionFadeTask extends TimerTask {
        private CaptionFadeTask() {
        }

        @Override
        public final void run() {
            // TimerTask runs off the UI thread, so the view change is posted to it.
            runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    // Does nothing once hideHintTask has been cleared.
                    if (hideHintTask != null) {
                        MainActivity.clearHintState(MainActivity.this);
                        hintText.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    final class CaptionDelayTask extends TimerTask {
        private CaptionDelayTask() {
        }

        @Override
        public final void run() {
            runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    if (hideHintTask != null) {
                        MainActivity.clearHintState(MainActivity.this);
                        hintText.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    final class HideHintTask extends TimerTask {
        private HideHintTask() {
        }

        @Override
        public final void run() {
            runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    if (hideHintTask != null) {
                        MainActivity.clearHintState(MainActivity.this);
                        hintText.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    final class HideOverlayTask extends TimerTask {
        private HideOverlayTask() {
        }

        @Override
        public final void run() {
            runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    if (hideHintTask != null) {
                        MainActivity.clearHintState(MainActivity.this);
                        hintText.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    final class ShowPanelTask extends TimerTask {
        @Override
        public final void run() {
            runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    // Only acts while hideGalleryTimerTask is still set.
                    if (hideGalleryTimerTask != null) {
                        handleCaptureTap();
                    }
                }
            });
        }
    }

    static void toggleTouch(MainActivity activity) {
        // Any value other than touch_off turns touch off.
        if (activity.cameraSettings.get(3).equals("touch_off")) {
            MobclickAgent.onEvent(activity, "main_click_touch_on");
            activity.cameraSettings.set(3, "touch_on");
        } else {
            activity.cameraSettings.set(3, "touch_off");
            MobclickAgent.onEvent(activity, "main_click_touch_off");
        }
        activity.bottomAdapter.listAdapter.refresh();
    }

    static void cycleTimer(MainActivity activity) {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = defaultSharedPreferences.edit();
        String current = defaultSharedPreferences.getString("preference_timer", "0");
        // 0 -> 3 -> 5 -> 10 -> 15 -> 0 seconds
        String next;
        switch (current) {
            case "0":
                next = "3";
                break;
            case "3":
                next = "5";
                break;
            case "5":
                next = "10";
                break;
            case "10":
                next = "15";
                break;
            case "15":
                next = "0";
                break;
            // Any stored value outside the cycle restarts at 0.
            default:
                next = "0";
                break;
        }
        // A running countdown is cancelled only when the cycle wraps to 0. Other steps keep it
        // running.
        if (next.equals("0") && activity.isCountingDown()) {
            activity.cancelCountdown();
        }
        editor.putString("preference_timer", next);
        editor.apply();
        // The event name is built from the new value, for example "main_click_timer_10s".
        MobclickAgent.onEvent(activity, "main_click_timer_" + next + "s");
        activity.cameraSettings.set(4, "timer_" + next + "s");
        activity.bottomAdapter.listAdapter.refresh();
    }

    static void toggleShutterSound(MainActivity activity) {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = defaultSharedPreferences.edit();
        // The label is set from the old value before the flipped value is saved. Missing
        // preferences count as off, so the first tap turns the sound on.
        boolean enabled = defaultSharedPreferences.getBoolean("preference_shutter_sound", false);
        if (enabled) {
            activity.cameraSettings.set(5, "sound_off");
            MobclickAgent.onEvent(activity, "main_click_sound_off");
        } else {
            activity.cameraSettings.set(5, "sound_on");
            MobclickAgent.onEvent(activity, "main_click_sound_on");
        }
        activity.bottomAdapter.listAdapter.refresh();
        editor.putBoolean("preference_shutter_sound", !enabled);
        editor.apply();
    }

    static void toggleVignette(MainActivity activity) {
        if (activity.cameraSettings.get(6).equals("vignette_off")) {
            MobclickAgent.onEvent(activity, "main_click_vignette");
            // An open overlay effect is closed before the vignette is enabled, so the two are
            // never on together from this path.
            if (activity.isOverlayEffectOn()) {
                activity.closeOverlayEffect();
            }
            activity.cameraSettings.set(6, "vignette_on");
            activity.glRender.setVignetteEnabled(true);
            activity.vignetteSeekBar.setVisibility(View.VISIBLE);
            // New vignettes start at progress 5.
            activity.vignetteSeekBar.setProgress(5);
            activity.bottomAdapter.listAdapter.refresh();
            activity.hidePanels();
            return;
        }
        // Turning off goes through closeVignette, and this method does no refresh of its own.
        activity.closeVignette();
    }

    /**
     * Cycles through three states. From tilt_shift_off it opens tilt shift. From tilt_shift_on it
     * swaps radial blur for linear blur (tilt_line_shift). Any other value closes tilt shift.
     */
    static void toggleTiltShift(MainActivity activity) {
        if (activity.cameraSettings.get(7).equals("tilt_shift_off")) {
            MobclickAgent.onEvent(activity, "main_click_tiltshift");
            activity.openTiltShift();
            SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
            // show a hint the first time tilt shift is opened
            if (defaultSharedPreferences.getBoolean("preference_first_open_tilt_shift", true)) {
                // The first-open flag is cleared even when the toast throws, so the hint is tried
                // at most once.
                try {
                    int screenHeight = ScreenUtil.getScreenHeight();
                    DialogHelper toast = DialogHelper.makeText(activity, "");
                    toast.setView(View.inflate(activity, com.senju.ios.camera.iphone.icamera.R.layout.toast_view, null));
                    toast.setDuration(0);
                    // The toast sits a quarter of the screen height above the bottom. For example,
                    // a height of 1920 gives an offset of 480.
                    toast.setGravity(Gravity.BOTTOM, 0, screenHeight / 4);
                    toast.show();
                } catch (Exception e) {
                }
                SharedPreferences.Editor editor = defaultSharedPreferences.edit();
                editor.putBoolean("preference_first_open_tilt_shift", false);
                editor.apply();
            }
            activity.hideMorePanel();
            activity.controlFrame.setVisibility(View.INVISIBLE);
            activity.overlayFrame.setVisibility(View.INVISIBLE);
            activity.sideButton.setVisibility(View.INVISIBLE);
        } else if (activity.cameraSettings.get(7).equals("tilt_shift_on")) {
            MobclickAgent.onEvent(activity, "main_click_landscape_blur");
            activity.cameraController.setRadialBlur(false);
            // Records that color temperature was on when the linear blur was chosen.
            if (isColorTemperatureOn()) {
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
                editor.putBoolean("preference_color_temperature_tilt_shift", true);
                editor.apply();
            }
            if (activity.isOverlayEffectOn()) {
                activity.closeOverlayEffect();
            }
            if (activity.reductionEnabled) {
                activity.disableReduction();
            }
            activity.cameraSettings.set(7, "tilt_line_shift");
            activity.cameraController.setLinearBlur(true);
            activity.hidePanels();
            activity.hideMorePanel();
            activity.controlFrame.setVisibility(View.INVISIBLE);
            activity.overlayFrame.setVisibility(View.INVISIBLE);
            activity.sideButton.setVisibility(View.INVISIBLE);
        } else {
            activity.closeTiltShift();
            // On close, secondaryController is restarted only when its state is 0.
            if (activity.secondaryController != null && activity.secondaryController.state == 0) {
                activity.secondaryController.start();
            }
        }
        activity.bottomAdapter.listAdapter.refresh();
    }

    static void toggleReduction(MainActivity activity) {
        // Any value other than reduction_off counts as on.
        if (activity.cameraSettings.get(8).equals("reduction_off")) {
            activity.enableReduction();
        } else {
            activity.disableReduction();
        }
        activity.bottomAdapter.listAdapter.refresh();
    }

    /**
     * Acts only in photo mode with ModeIndicator mode 3; otherwise only the analytics, sub-menu
     * and reduction calls take effect.
     */
    static void openCollage(MainActivity activity) {
        MobclickAgent.onEvent(activity, "more_click_collage");
        activity.closeSubMenus();
        activity.disableReduction();
        if (!activity.isVideoMode && ModeIndicator.getCurrentMode() == 3) {
            if (activity.filterButton != null && activity.filterButton.isSelected()) {
                activity.hidePanels();
            }
            activity.findViewById(com.senju.ios.camera.iphone.icamera.R.id.rl_collage_bg).setVisibility(View.VISIBLE);
            if (activity.hideCollageIndicator) {
                activity.collageIndicatorView.setVisibility(View.GONE);
            }
            Fragment fragment = activity.getFragmentManager()
                    .findFragmentById(com.senju.ios.camera.iphone.icamera.R.id.fragment_collage);
            // When the fragment or its view is missing, the collage background is still shown but
            // no buttons are toggled.
            if (!activity.isVideoMode && !activity.reductionEnabled) {
                // collage layouts are offered, ratios hidden except 1:1
                if (fragment != null) {
                    View view = fragment.getView();
                    if (view != null) {
                        View ratio16x9 = view.findViewById(com.senju.ios.camera.iphone.icamera.R.id.ib_ratio_16x9);
                        View ratio1x1 = view.findViewById(com.senju.ios.camera.iphone.icamera.R.id.ib_ratio_1x1);
                        View ratio4x3 = view.findViewById(com.senju.ios.camera.iphone.icamera.R.id.ib_ratio_4x3);
                        View collage1x2 = view.findViewById(com.senju.ios.camera.iphone.icamera.R.id.ib_collage_1x2);
                        View collage2x1 = view.findViewById(com.senju.ios.camera.iphone.icamera.R.id.ib_collage_2x1);
                        View collage2x2 = view.findViewById(com.senju.ios.camera.iphone.icamera.R.id.ib_collage_2x2);
                        View collage1x3 = view.findViewById(com.senju.ios.camera.iphone.icamera.R.id.ib_collage_1x3);
                        View collage3x1 = view.findViewById(com.senju.ios.camera.iphone.icamera.R.id.ib_collage_3x1);
                        View collage3x3 = view.findViewById(com.senju.ios.camera.iphone.icamera.R.id.ib_collage_3x3);
                        ratio16x9.setVisibility(View.GONE);
                        ratio1x1.setVisibility(View.VISIBLE);
                        ratio4x3.setVisibility(View.GONE);
                        collage1x2.setVisibility(View.VISIBLE);
                        collage2x1.setVisibility(View.VISIBLE);
                        collage2x2.setVisibility(View.VISIBLE);
                        collage1x3.setVisibility(View.VISIBLE);
                        collage3x1.setVisibility(View.VISIBLE);
                        collage3x3.setVisibility(View.VISIBLE);
                    }
                }
            } else if (fragment != null) {
                // only the ratios are offered
                View view = fragment.getView();
                if (view != null) {
                    View ratio16x9 = view.findViewById(com.senju.ios.camera.iphone.icamera.R.id.ib_ratio_16x9);
                    View ratio1x1 = view.findViewById(com.senju.ios.camera.iphone.icamera.R.id.ib_ratio_1x1);
                    View ratio4x3 = view.findViewById(com.senju.ios.camera.iphone.icamera.R.id.ib_ratio_4x3);
                    View collage1x2 = view.findViewById(com.senju.ios.camera.iphone.icamera.R.id.ib_collage_1x2);
                    View collage2x1 = view.findViewById(com.senju.ios.camera.iphone.icamera.R.id.ib_collage_2x1);
                    View collage2x2 = view.findViewById(com.senju.ios.camera.iphone.icamera.R.id.ib_collage_2x2);
                    View collage1x3 = view.findViewById(com.senju.ios.camera.iphone.icamera.R.id.ib_collage_1x3);
                    View collage3x1 = view.findViewById(com.senju.ios.camera.iphone.icamera.R.id.ib_collage_3x1);
                    View collage3x3 = view.findViewById(com.senju.ios.camera.iphone.icamera.R.id.ib_collage_3x3);
                    ratio16x9.setVisibility(View.VISIBLE);
                    ratio1x1.setVisibility(View.VISIBLE);
                    ratio4x3.setVisibility(View.VISIBLE);
                    collage1x2.setVisibility(View.GONE);
                    collage2x1.setVisibility(View.GONE);
                    collage2x2.setVisibility(View.GONE);
                    collage1x3.setVisibility(View.GONE);
                    collage3x1.setVisibility(View.GONE);
                    collage3x3.setVisibility(View.GONE);
                }
                return;
            }
        }
    }

    static void toggleStraighten(MainActivity activity) {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = defaultSharedPreferences.edit();
        boolean enabled = defaultSharedPreferences.getBoolean("preference_straighten", false);
        if (enabled) {
            activity.cameraSettings.set(10, "straighten_off");
            MobclickAgent.onEvent(activity, "main_click_straighten_off");
        } else {
            activity.cameraSettings.set(10, "straighten_on");
            MobclickAgent.onEvent(activity, "main_click_straighten_on");
        }
        activity.bottomAdapter.listAdapter.refresh();
        editor.putBoolean("preference_straighten", !enabled);
        editor.apply();
    }

    static void toggleZoomLens(MainActivity activity) {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = defaultSharedPreferences.edit();
        boolean enabled = defaultSharedPreferences.getBoolean("preference_photo_zoom_lens", false);
        if (enabled) {
            activity.cameraSettings.set(11, "zoom_lens_off");
            MobclickAgent.onEvent(activity, "main_click_zoom_lens_off");
        } else {
            activity.cameraSettings.set(11, "zoom_lens_on");
            MobclickAgent.onEvent(activity, "main_click_zoom_lens_on");
            // Turning the zoom lens on closes an open zoom panel first.
            if (activity.zoomPanelShown) {
                activity.closeZoomPanel();
            }
        }
        activity.bottomAdapter.listAdapter.refresh();
        // apply() updates the in-memory preferences at once, so updateZoomLens runs after the new
        // value is readable, even before it reaches disk.
        editor.putBoolean("preference_photo_zoom_lens", !enabled);
        editor.apply();
        activity.updateZoomLens();
    }

    /**
     * Does nothing unless night scene is supported. Each call appends the controller's ISO values
     * to isoValues. Any exception while copying is swallowed, so the list may stay empty.
     */
    static void toggleNightScene(MainActivity activity) {
        if (activity.nightSceneSupported) {
            try {
                if (activity.cameraController != null) {
                    List<String> list = activity.cameraController.supportedIsoValues;
                    if (list != null) {
                        for (String iso : list) {
                            activity.isoValues.add(iso);
                        }
                    }
                }
            } catch (Exception e) {
            }
            SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
            SharedPreferences.Editor editor = defaultSharedPreferences.edit();
            if (defaultSharedPreferences.getBoolean("preference_photo_night_scene", false)) {
                activity.cameraSettings.set(12, "night_off");
                MobclickAgent.onEvent(activity, "main_click_night_off");
                // The preference flag is read before it is flipped, so this branch turns night
                // scene off.
                if (activity.isoValues.size() > 0) {
                    // lowest ISO when night scene is turned off
                    editor.putString("preference_photo_night_scene_iso_value", activity.isoValues.get(0));
                    editor.putBoolean("preference_photo_night_scene", false);
                    editor.apply();
                    activity.cameraController.camera.applySettings();
                } else {
                    editor.putString("preference_photo_night_scene_iso_value", "auto");
                    editor.putBoolean("preference_photo_night_scene", false);
                    editor.apply();
                }
                activity.proModeLayout.setVisibility(View.GONE);
            } else {
                // Panels are hidden before the pro-mode layout is reused to show the night scene
                // title.
                activity.hidePanels();
                activity.cameraSettings.set(12, "night_on");
                MobclickAgent.onEvent(activity, "main_click_night_on");
                if (activity.isoValues.size() > 0) {
                    // highest ISO for night scene
                    editor.putString("preference_photo_night_scene_iso_value",
                            activity.isoValues.get(activity.isoValues.size() - 1));
                    editor.putBoolean("preference_photo_night_scene", true);
                    editor.apply();
                    activity.cameraController.camera.applySettings();
                } else {
                    editor.putString("preference_photo_night_scene_iso_value", "auto");
                    editor.putBoolean("preference_photo_night_scene", true);
                    editor.apply();
                }
                ((TextView) activity.findViewById(com.senju.ios.camera.iphone.icamera.R.id.tv_pro_mode))
                        .setText(activity.getResources()
                        .getString(com.senju.ios.camera.iphone.icamera.R.string.more_night_scene));
                activity.proModeLayout.setVisibility(View.VISIBLE);
            }
            activity.bottomAdapter.listAdapter.refresh();
        }
    }

    static void updateFlashLayout(MainActivity activity) {
        try {
            // The flash layout is shown in every mode except 0 and 1. In those two it is hidden
            // for the front camera. Any exception leaves the visibility unchanged.
            if (ModeIndicator.getCurrentMode() != 0 && ModeIndicator.getCurrentMode() != 1) {
                activity.findViewById(com.senju.ios.camera.iphone.icamera.R.id.flash_layout).setVisibility(View.VISIBLE);
                return;
            }
            if (activity.glRender.isFrontCamera) {
                activity.findViewById(com.senju.ios.camera.iphone.icamera.R.id.flash_layout).setVisibility(View.GONE);
                return;
            }
            activity.findViewById(com.senju.ios.camera.iphone.icamera.R.id.flash_layout).setVisibility(View.VISIBLE);
            return;
        } catch (Exception e) {
            return;
        }
    }

    /**
     * Branches on the mode being left. The steps before the branch run for both directions, and
     * refreshModeViews runs before isVideoMode flips, so it still sees the old mode.
     */
    static void toggleVideoMode(MainActivity activity) {
        activity.prepareModeSwitch();
        activity.closeSubMenus();
        if (!activity.reductionEnabled && !activity.isFilterPanelShown() && !activity.isStickerPanelShown()) {
            activity.showPhotoControls();
        }
        activity.refreshModeViews();
        if (activity.isVideoMode) {
            // back to photo mode
            activity.isVideoMode = false;
            // The recording is stopped through glRender before isVideoMode and isRecording are
            // cleared.
            if (activity.isRecording) {
                activity.glRender.stopRecording();
                activity.updateRecordingViews();
            }
            activity.isRecording = false;
            // A ratio above 1.8 picks the _s8 shutter drawables. A 16:9 ratio (about 1.78) stays
            // on the regular ones. The floating button always uses the regular drawable.
            if (aspectRatio > 1.8) {
                activity.takePhotoButton.setImageResource(com.senju.ios.camera.iphone.icamera.R.drawable.ic_take_photo_s8);
            } else {
                activity.takePhotoButton.setImageResource(com.senju.ios.camera.iphone.icamera.R.drawable.ic_take_photo);
            }
            activity.floatingShutterButton.setImageResource(com.senju.ios.camera.iphone.icamera.R.drawable.ic_take_photo);
            if (activity.glRender.isFrontCamera) {
                activity.flashButton.setVisibility(View.INVISIBLE);
            } else {
                activity.flashButton.setVisibility(View.VISIBLE);
            }
            if (activity.isFrontBeautySupported()) {
                activity.cameraSettings.set(1, "hdr_off");
            } else {
                activity.cameraSettings.set(1, "hdr_useless");
            }
            activity.cameraSettings.set(9, "collage_off");
            activity.bottomAdapter.listAdapter.refresh();
            activity.videoModeButton.setVisibility(View.GONE);
            return;
        }
        activity.isVideoMode = true;
        if (activity.hasStickers()) {
            activity.stickerView.clearStickers();
        }
        MobclickAgent.onEvent(activity, "main_click_video");
        if (activity.isCountingDown()) {
            activity.cancelCountdown();
        }
        if (aspectRatio > 1.8) {
            activity.takePhotoButton.setImageResource(com.senju.ios.camera.iphone.icamera.R.drawable.ic_record_s8);
        } else {
            activity.takePhotoButton.setImageResource(com.senju.ios.camera.iphone.icamera.R.drawable.ic_record);
        }
        activity.floatingShutterButton.setImageResource(com.senju.ios.camera.iphone.icamera.R.drawable.ic_record);
        // The flash button is only hidden here. When torch is supported, its visibility is left as
        // it was in photo mode.
        if (!activity.cameraController.isFlashModeSupported("flash_torch")) {
            activity.flashButton.setVisibility(View.INVISIBLE);
        }
        // Slot 9 is marked unusable in video mode. Leaving video mode resets it to collage_off,
        // and slot 1 to hdr_off or hdr_useless.
        activity.cameraSettings.set(9, "collage_useless");
        activity.bottomAdapter.listAdapter.refresh();
        activity.videoModeButton.setVisibility(View.VISIBLE);
        activity.onVideoModeEntered();
    }

    /**
     * Stops a recording without letting it end shorter than about 1.9 s. recordPending is cleared
     * on return, even when the actual stop is still waiting in the posted runnable.
     */
    static void stopVideoRecording(MainActivity activity) {
        if (CameraApplication.isRecordingStarted) {
            CameraApplication.isRecordingStarted = false;
            if (activity.takePhotoButton != null) {
                if (aspectRatio > 1.8) {
                    activity.takePhotoButton.setImageResource(com.senju.ios.camera.iphone.icamera.R.drawable.ic_record_s8);
                } else {
                    activity.takePhotoButton.setImageResource(com.senju.ios.camera.iphone.icamera.R.drawable.ic_record);
                }
            }
            // Between 1.2 s and 10 s from videoStartTime the stop happens at once.
            if (System.currentTimeMillis() - activity.videoStartTime >= 1200L
                    && System.currentTimeMillis() - activity.videoStartTime <= 10000L) {
                activity.stopRecordingTimer();
                activity.resetRecordingViews();
                if (activity.cameraController != null) {
                    activity.cameraController.stopRecording();
                    activity.updateRecordingViews();
                }
            } else {
                // stop later so that the recording is not too short
                activity.getWindow().getDecorView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        activity.stopRecordingTimer();
                        activity.resetRecordingViews();
                        if (activity.cameraController != null) {
                            activity.cameraController.stopRecording();
                            activity.updateRecordingViews();
                        }
                    }
                }, 1900L - (System.currentTimeMillis() - activity.videoStartTime));
            }
        } else {
            // Recording never started, so only the queued 275 messages and the timer views are
            // reset; cameraController is not touched.
            activity.tickHandler.removeMessages(275);
            activity.stopRecordingTimer();
            activity.resetRecordingViews();
        }
        activity.recordPending = false;
    }

    /**
     * Closes the exposure, zoom, effect and color temperature panels, and resets both command
     * flags, before the pro layout is shown.
     */
    static void openProMode(MainActivity activity) {
        MobclickAgent.onEvent(activity, "main_click_pro");
        if (activity.isExposurePanelShown()) {
            activity.hideExposurePanel();
        }
        if (activity.zoomPanelShown) {
            activity.closeZoomPanel();
        }
        if (activity.effectButton.isSelected()) {
            activity.closeEffectPanel();
        }
        if (isColorTemperatureOn()) {
            activity.closeColorTemperature();
        }
        activity.proModelCommandSend = false;
        activity.burstCommandSend = false;
        // The layout is shown 100 ms later on the UI thread, after the closing calls above have
        // run.
        activity.getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.proModeLayout.setVisibility(View.VISIBLE);
            }
        }, 100L);
    }
}
