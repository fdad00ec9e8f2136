package com.drarivio.iphone.camera.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.SensorEventListener;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.PermissionUtils;
import com.drarivio.iphone.camera.billing.client.BillingListener;

import com.drarivio.iphone.camera.filter.combo.CompositeFilter;
import com.drarivio.iphone.camera.filter.effect.MatrixFilter;
import com.drarivio.iphone.camera.filter.helper.FilterType;
import com.drarivio.iphone.camera.glessential.CameraController;
import com.drarivio.iphone.camera.glessential.GLRender;
import com.drarivio.iphone.camera.indicator.IndicatorState;
import com.drarivio.iphone.camera.live.AliveJobService;
import com.drarivio.iphone.camera.player.CameraResult;
import com.drarivio.iphone.camera.core.util.detect.OrientationDetector;
import com.drarivio.iphone.camera.service.NotificationJobService;
import com.drarivio.iphone.camera.service.NotificationService;
import com.drarivio.iphone.camera.sticker.StickerView;
import com.drarivio.iphone.camera.ui.adapter.SettingsAdapter;
import com.drarivio.iphone.camera.ui.module.CollageIndicatorView;
import com.drarivio.iphone.camera.ui.module.ColorTemperatureSeekBar;
import com.drarivio.iphone.camera.ui.module.TakePhotoButton;
import com.drarivio.iphone.camera.util.CameraSettings;
import com.drarivio.iphone.camera.util.FileUtil;
import com.drarivio.iphone.camera.util.ScreenUtil;
import com.ioscamera.common.dialogs.DialogHelper;
import com.senju.ios.camera.iphone.icamera.R;
import com.umeng.analytics.MobclickAgent;
import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

public class MainActivity extends AppCompatActivity
    implements SensorEventListener,
        View.OnClickListener,
        View.OnTouchListener,
        BillingListener,
        CameraResult.CameraResultListener {
  public static float aspectRatio;
  public static float displayWidth;
  public static float contrastLevel;
  public static float brightnessLevel;
  /**
   * Starts above the 10 MB threshold checked in startCapture, so capture is allowed before any
   * measurement.
   */
  public static long availableStorageMb = 20L;
  public static boolean isAvailable = true;
  private static final int MSG_TICK = 274;
  /** Duration (in milliseconds) of the hide animation for the message. */
  private static final long ANIMATION_DURATION = 3000L;

  /** Time at which the pending capture timer fires. */
  public long lastActionTime;
  public View contentView;
  SeekBar exposureSeekBar;
  ImageView exposureMinIcon;
  ImageView bottomIcon;
  public SettingsAdapter bottomAdapter;
  boolean collageActive;
  public boolean cameraReady;
  String cacheDirPath;
  public double zoomLevel;
  FloatingCameraButton floatingCameraButton;
  ImageButton beautyButton;
  ImageButton autoCollageButton;
  ImageButton stickerButton;
  StickerView stickerView;
  boolean stickerActive;
  FilterAdapter filterAdapter;
  public AnimatorSet animatorSet2;
  protected OrientationDetector filterConfig;
  protected CameraResult currentEffect;
  private FrameLayout bottomContainer;
  RecyclerView filterList;
  RecyclerView effectList;
  RecyclerView effectDetailList;
  RecyclerView effectRecycler;
  RecyclerView stickerList;
  ScrollView scrollView;
  TakePhotoButton takePhotoButton;
  ImageButton flashButton;
  ImageButton flashButton2;
  LinearLayout cancelProModeView;
  FrameLayout beautyContainer;
  FrameLayout cameraPanel;
  int beautyLevel;
  SeekBar vignetteSeekBar;
  List<String> settingStates;
  CollageIndicatorView collageIndicator;
  boolean isFlashLocked;
  private ObjectAnimator messageAnimator;
  LinearLayout settingsPanel;
  private GestureDetector gestureDetector;
  RelativeLayout controlsLayout;
  ImageView rearZoom1xImage;
  ImageView rearZoom2xImage;
  ImageView rearZoom3xImage;
  ImageView frontZoom1xImage;
  ImageView frontZoom2xImage;
  FrameLayout beautyLayout;
  public CameraController cameraController;
  public ImageButton moreButton;
  ImageButton exposureButton2;
  ImageButton colorTemperatureButton;
  public CameraSettings cameraSettings;
  public GLRender glRender;
  String flashMode;
  public boolean isRecording;
  public boolean isBillingReady;
  public boolean isCapturing;
  boolean beautyActive;
  ArrayList<String> stickerPaths;
  ArrayList<String> effectPaths;

  final class MessageTimerTask extends TimerTask {
    private MessageTimerTask() {}

    @Override
    public final void run() {
      // The message is dropped when no handler is set, so a timer that outlives the handler does
      // nothing.
      if (MainActivity.this.tickHandler != null) {
        MainActivity.this.tickHandler.sendEmptyMessage(MSG_TICK);
      }
    }
  }

  /** Pager adapter backed by a fixed list of views. */
  final class ViewPagerAdapter extends PagerAdapter {

    private ArrayList<View> views;

    public ViewPagerAdapter(ArrayList<View> views) {
      this.views = views;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
      // The same View instance is reused for its position and must not already have a parent when
      // it is added. Position must be within the list.
      View view = views.get(position);
      container.addView(view);
      return view;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
      // The view is removed by position rather than through the passed object. That works because
      // each position maps to exactly one view.
      container.removeView(views.get(position));
    }

    @Override
    public final int getCount() {
      return views.size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
      // Identity comparison is enough because instantiateItem returns the page view itself as the
      // key.
      return view == object;
    }
  }

  /** Hides the hint text on the UI thread once the timer fires. */
  final class HideHintTask extends TimerTask {
    private HideHintTask() {}

    @Override
    public final void run() {
      MainActivity.this.runOnUiThread(
          new Runnable() {
            @Override
            public final void run() {
              // Only hides the hint if hideHintTask is still set. A hint whose task was cleared
              // before the timer fired stays visible.
              if (MainActivity.this.hideHintTask != null) {
                MainActivity.this.cancelCaptionHideTask();
                MainActivity.this.hintText.setVisibility(View.INVISIBLE);
              }
            }
          });
    }
  }

  /**
   * Same behaviour as HideHintTask: it acts only while hideHintTask is set.
   */
  final class CaptionFadeTask extends TimerTask {
    private CaptionFadeTask() {}

    @Override
    public final void run() {
      MainActivity.this.runOnUiThread(
          new Runnable() {
            @Override
            public final void run() {
              if (MainActivity.this.hideHintTask != null) {
                MainActivity.this.cancelCaptionHideTask();
                MainActivity.this.hintText.setVisibility(View.INVISIBLE);
              }
            }
          });
    }
  }

  /**
   * Same behaviour as HideHintTask: it acts only while hideHintTask is set.
   */
  final class CaptionDelayTask extends TimerTask {
    private CaptionDelayTask() {}

    @Override
    public final void run() {
      MainActivity.this.runOnUiThread(
          new Runnable() {
            @Override
            public final void run() {
              if (MainActivity.this.hideHintTask != null) {
                MainActivity.this.cancelCaptionHideTask();
                MainActivity.this.hintText.setVisibility(View.INVISIBLE);
              }
            }
          });
    }
  }

  /**
   * Same behaviour as HideHintTask: it acts only while hideHintTask is set.
   */
  final class HideCaptionTask extends TimerTask {
    private HideCaptionTask() {}

    @Override
    public final void run() {
      MainActivity.this.runOnUiThread(
          new Runnable() {
            @Override
            public final void run() {
              if (MainActivity.this.hideHintTask != null) {
                MainActivity.this.cancelCaptionHideTask();
                MainActivity.this.hintText.setVisibility(View.INVISIBLE);
              }
            }
          });
    }
  }

  /**
   * Same behaviour as HideHintTask: it acts only while hideHintTask is set.
   */
  final class HideOverlayTask extends TimerTask {
    private HideOverlayTask() {}

    @Override
    public final void run() {
      MainActivity.this.runOnUiThread(
          new Runnable() {
            @Override
            public final void run() {
              if (MainActivity.this.hideHintTask != null) {
                MainActivity.this.cancelCaptionHideTask();
                MainActivity.this.hintText.setVisibility(View.INVISIBLE);
              }
            }
          });
    }
  }

  /** Runs the delayed capture on the UI thread once the self-timer elapses. */
  final class ShowPanelTask extends TimerTask {

    @Override
    public final void run() {
      MainActivity.this.runOnUiThread(
          new Runnable() {
            @Override
            public final void run() {
              // This runs on the timer thread and then hops to the UI thread. The field is
              // re-checked there because the timer may have been cancelled in between.
              if (MainActivity.this.hideGalleryTimerTask != null) {
                MainActivity.this.handleCaptureTap();
              }
            }
          });
    }
  }

  @Override
  public boolean onTouch(View view, MotionEvent event) {
    // Every touch on a view using this listener goes to the gesture detector. gestureDetector must
    // be set before the first touch arrives.
    return gestureDetector.onTouchEvent(event);
  }

  final void resetFocusButtons() {
    // Both cameras go back to 1x as the selected zoom. Background 0 clears the highlight on the
    // other buttons.
    this.rearZoom1xImage.setImageResource(R.drawable.ic_rear_camera_faous_1x_select);
    this.rearZoom1xImage.setBackgroundResource(R.drawable.ic_camera_focus_btn_bg);
    this.rearZoom2xImage.setImageResource(R.drawable.ic_rear_camera_faous_2x);
    this.rearZoom2xImage.setBackgroundResource(0);
    this.rearZoom3xImage.setImageResource(R.drawable.ic_rear_camera_faous_3x);
    this.rearZoom3xImage.setBackgroundResource(0);
    this.frontZoom1xImage.setImageResource(R.drawable.ic_front_camera_faous_1x_select);
    this.frontZoom1xImage.setBackgroundResource(R.drawable.ic_camera_focus_btn_bg);
    this.frontZoom2xImage.setImageResource(R.drawable.ic_front_camera_faous_2x);
    this.frontZoom2xImage.setBackgroundResource(0);
  }

  public final void enableTiltShift() {
    if (isBackCamera()) {
      SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
      editor.putBoolean("preference_color_temperature_tilt_shift", true);
      editor.apply();
    }

    if (this.isHdrOn()) {
      this.updateHdrMode();
    }

    // cameraReady is true only while noise reduction is on, because enableNoiseReduction sets it
    // and disableNoiseReduction clears it. Tilt-shift and noise reduction are kept mutually
    // exclusive here.
    if (this.cameraReady) {
      this.disableNoiseReduction();
    }

    // Slot 7 of settingStates holds the tilt-shift state, 8 noise reduction, 6 vignette, 1 HDR and
    // 12 night mode. The list needs at least 13 entries.
    this.settingStates.set(7, "tilt_shift_on");
    this.cameraController.setTiltShiftEnabled(true);
    this.hideMoreMenu();
  }

  public final void disableTiltShift() {
    if (isBackCamera()) {
      SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
      editor.putBoolean("preference_color_temperature_tilt_shift", false);
      editor.apply();
    }

    this.settingStates.set(7, "tilt_shift_off");
    this.cameraController.setTiltShiftEnabled(false);
    // This also clears line tilt-shift, which is why callers use this one method to switch off
    // either tilt-shift variant.
    this.cameraController.setLineTiltShiftEnabled(false);
  }

  final void disableVignette() {
    this.settingStates.set(6, "vignette_off");
    this.glRender.setVignetteEnabled(false);
    this.vignetteSeekBar.setVisibility(View.GONE);
    this.bottomAdapter.adapter.refresh();
  }

  /**
   * Noise reduction switches off collage, HDR and both tilt-shift variants. cameraReady is set
   * first so later checks see the new state.
   */
  public final void enableNoiseReduction() {
    this.cameraReady = true;
    this.hideAuxButtonAndReset();
    if (this.isHdrOn()) {
      this.updateHdrMode();
    }

    if (this.isTiltShiftOn()) {
      this.disableTiltShift();
    }

    if (this.isTiltLineShift()) {
      this.disableTiltShift();
    }

    this.settingStates.set(8, "reduction_on");
    // Noise reduction is switched by adding a CompositeFilter to the chain. disableNoiseReduction
    // adds a MatrixFilter instead.
    this.cameraController.filterChain.addFilter(
        new CompositeFilter(CameraApplication.getContext()));
    this.hideMoreMenu();
    if (this.stickerButton != null) {
      this.stickerButton.setVisibility(View.INVISIBLE);
    }

    this.resetEffects();
    this.cameraPanel.setVisibility(View.INVISIBLE);
  }

  public final void disableNoiseReduction() {
    this.cameraReady = false;
    this.settingStates.set(8, "reduction_off");
    this.cameraController.filterChain.addFilter(new MatrixFilter(CameraApplication.getContext()));
    // The sticker button comes back only outside indicator modes 0 and 1.
    if (IndicatorState.getCurrentIndex() != 0
        && IndicatorState.getCurrentIndex() != 1
        && this.stickerButton != null) {
      this.stickerButton.setVisibility(View.VISIBLE);
    }
  }

  public final void enableFoodMode() {
    MobclickAgent.onEvent(this, "main_click_food");
    this.hideMoreMenu();
    // Flash stays locked while food mode is on and is released in disableFoodMode.
    this.isFlashLocked = true;
    boolean foodOn =
        PreferenceManager.getDefaultSharedPreferences(this)
            .getBoolean("preference_open_torch_in_food", false);
    com.drarivio.iphone.camera.engine.CameraController engine = this.cameraController.cameraEngine;
    if (foodOn) {
      this.flashButton.setImageResource(R.drawable.ic_food_flash_torch);
      // Without an engine, only the icon changes. flashMode keeps its previous value.
      if (engine != null) {
        this.flashMode = "flash_torch";
        engine.setFlashMode(this.flashMode);
      }
    } else {
      this.flashButton.setImageResource(R.drawable.ic_food_flash_off);
      if (engine != null) {
        this.flashMode = "flash_off";
        engine.setFlashMode(this.flashMode);
      }
    }

    if (this.isProModeVisible()) {
      this.exitProMode();
    }

    if (this.isHdrOn()) {
      this.updateHdrMode();
    }

    if (this.beautyActive) {
      this.setBeautyLevel(0);
    }

    if (this.beautyLayout.getVisibility() == View.VISIBLE) {
      this.hideFilterPanel();
    }

    this.colorTemperatureButton.setVisibility(View.VISIBLE);
    this.beautyButton.setVisibility(View.INVISIBLE);
    this.stickerButton.setVisibility(View.INVISIBLE);
    this.cancelProModeView.setVisibility(View.GONE);
    this.glRender.setWhiteBalanceEnabled(true);
    ColorTemperatureSeekBar seekBar =
        (ColorTemperatureSeekBar) this.findViewById(R.id.sb_color_temperature);
    // If no value has been stored, the seek bar starts at 75.
    seekBar.setProgress(
        PreferenceManager.getDefaultSharedPreferences(this)
            .getInt("preference_color_temperature_value", 75));
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
    boolean isFirstOpen = preferences.getBoolean("preference_first_open_color_temperature", true);
    if (isFirstOpen) {
      int height = ScreenUtil.getScreenHeight();
      try {
        Toast toast =
            DialogHelper.makeToast(
                this, this.getResources().getString(R.string.first_open_food_mode_tip));
        // Gravity 80 is Gravity.BOTTOM. On a 2160 px tall screen, the tip sits 720 px up on tall
        // displays (aspect ratio above 1.9) and 600 px up otherwise.
        if (aspectRatio > 1.9) {
          toast.setGravity(80, 0, Math.round(height / 3.0F));
        } else {
          toast.setGravity(80, 0, Math.round(height / 3.6F));
        }

        toast.show();
      } catch (Exception e) {
      }

      // The first-open flag is cleared even when the toast fails, so the tip is attempted only
      // once.
      SharedPreferences.Editor editor = preferences.edit();
      editor.putBoolean("preference_first_open_color_temperature", false);
      editor.apply();
    }
  }

  public final void disableFoodMode() {
    // The whole body is guarded, so any exception silently skips the remaining steps. For example,
    // a null engine stops everything from setFlashMode onward.
    try {
      com.drarivio.iphone.camera.engine.CameraController engine = this.cameraController.cameraEngine;
      this.flashMode = "flash_off";
      // The torch preference is reset so the next food mode starts with the flash off.
      PreferenceManager.getDefaultSharedPreferences(this)
          .edit()
          .putBoolean("preference_open_torch_in_food", false)
          .apply();
      engine.setFlashMode(this.flashMode);
      this.hideColorTemperature();
      this.isFlashLocked = false;
      this.applyFlashPreference();
      this.applyFlashPreference();
      this.colorTemperatureButton.setVisibility(View.INVISIBLE);
      if (IndicatorState.getCurrentIndex() != 1) {
        this.beautyButton.setVisibility(View.VISIBLE);
        this.stickerButton.setVisibility(View.VISIBLE);
      } else {
        this.beautyButton.setVisibility(View.INVISIBLE);
        this.stickerButton.setVisibility(View.INVISIBLE);
      }

      if (this.settingStates.get(12).equals("night_on")) {
        this.cancelProModeView.setVisibility(View.VISIBLE);
      } else {
        this.cancelProModeView.setVisibility(View.GONE);
      }

      this.glRender.setWhiteBalanceEnabled(false);
      if (this.isTiltShiftOn()) {
        this.disableTiltShift();
      } else if (this.isTiltLineShift()) {
        this.disableTiltShift();
      }

      // In mode 0 on the front camera, the beauty button is shown regardless of the earlier
      // branch.
      if (IndicatorState.getCurrentIndex() == 0 && this.glRender.isFrontCamera) {
        this.beautyButton.setVisibility(View.VISIBLE);
        this.colorTemperatureButton.setVisibility(View.INVISIBLE);
      }
    } catch (Exception e) {
    }
  }

  public final void hideColorTemperature() {
    this.colorTemperatureButton.setSelected(false);
    this.colorTemperatureButton.setImageResource(R.drawable.selector_color_temperature);
    ColorTemperatureSeekBar seekBar =
        (ColorTemperatureSeekBar) this.findViewById(R.id.sb_color_temperature);
    seekBar.setVisibility(View.INVISIBLE);
  }

  final void enableCaptureButton() {
    if (flashButton != null) {
      flashButton.setClickable(true);
    }
    applyFlashPreference();
  }

  final void hideAuxButtonAndReset() {
    if (this.collageActive) {
      hideCollagePanel();
      this.autoCollageButton.setVisibility(View.INVISIBLE);
      this.enableCaptureButton();
    }
  }

  @Override
  protected void onRestart() {
    super.onRestart();

    // Storage is checked only once the camera permission is granted. A missing camera permission
    // requests both and stops there.
    try {
      boolean cameraGranted = PermissionUtils.isGranted("android.permission.CAMERA");
      if (!cameraGranted) {
        requestCameraAndStoragePermissions();
        return;
      }
      boolean storageGranted = PermissionUtils.isGranted("android.permission.READ_EXTERNAL_STORAGE");
      if (!storageGranted) {
        requestCameraAndStoragePermissions();
      }
    } catch (Exception e) {
      // If even the fallback toast fails, the error is swallowed.
      try {
        Toast toast =
            DialogHelper.makeToast(this, R.string.camera_permission_denied_forever_message);
        toast.show();
      } catch (Exception ignored) {
        return;
      }
    }
  }

  @Override
  public void onStart() {
    super.onStart();

    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
    SharedPreferences.Editor editor = preferences.edit();
    // This notification flag is reset to false on every start.
    editor.putBoolean("notification", false).apply();

    // Service scheduling is deferred 3000 ms. On API 21 and above the alive job is always
    // scheduled, while the notification job needs the push preference (default true). Below 21,
    // the service is started only if that preference is on and the service is not already running.
    getWindow()
        .getDecorView()
        .postDelayed(
            new Runnable() {

              @Override
              public void run() {
                try {
                  if (Build.VERSION.SDK_INT >= 21) {
                    AliveJobService.scheduleAliveJob(MainActivity.this);
                    boolean notifyOn =
                        PreferenceManager.getDefaultSharedPreferences(MainActivity.this)
                            .getBoolean("preference_notification_push", true);
                    if (notifyOn) {
                      NotificationJobService.schedule(MainActivity.this);
                    }
                  } else if (!isServiceRunning(
                          MainActivity.this,
                          "com.drarivio.iphone.camera.service.NotificationService")
                      && PreferenceManager.getDefaultSharedPreferences(MainActivity.this)
                          .getBoolean("preference_notification_push", true)) {
                    NotificationService.start(MainActivity.this);
                  }
                } catch (Exception e) {
                }
              }
            },
            3000L);

    this.cameraSettings = new CameraSettings(this);
    // Restores the saved favourites and extra filter types into the filter adapter
    try {
      ArrayList<Object> newFilterTypeList = new ArrayList<>();
      newFilterTypeList.clear();
      List<FilterType> filterTypes = filterAdapter.filterList;
      if (this.effectPaths != null && this.effectPaths.size() > 0) {
        // The old list is emptied, then favoriteNames is pointed at effectPaths itself. Later
        // changes to effectPaths therefore show up in the favourites.
        FilterAdapter.favoriteNames.clear();
        FilterAdapter.favoriteNames = this.effectPaths;
        FilterAdapter.favoriteCount = FilterAdapter.favoriteNames.size();
      }

      if (this.stickerPaths != null && this.stickerPaths.size() > 0) {
        for (int i = 0; i < this.stickerPaths.size(); ++i) {
          FilterType type = FilterType.valueOf(stickerPaths.get(i));
          // Each name must match a FilterType constant, or valueOf throws and the refresh below is
          // skipped. Inserting at index 2 reverses the order: paths [A, B] end up as B, A at
          // positions 2 and 3. The list needs at least two entries.
          filterTypes.add(2, type);
        }
      }

      this.filterAdapter.filterList = filterTypes;
      this.filterAdapter.adapter.refresh();
    } catch (Exception e) {
      return;
    }
  }

  /**
   * Restores the collage indicator and the night-mode cancel view for whichever of those modes is
   * active, then closes the menu.
   */
  final void hideMoreMenu() {
    if (this.collageActive) {
      this.collageIndicator.setVisibility(View.VISIBLE);
    }

    if (this.settingStates.get(12).equals("night_on")) {
      this.cancelProModeView.setVisibility(View.VISIBLE);
    }

    ((FrameLayout) this.findViewById(R.id.rl_more)).setVisibility(View.GONE);
    this.moreButton.setSelected(false);
    this.moreButton.setImageResource(R.drawable.ic_more);
  }

  final void hideBottomPanel() {
    if (this.settingsPanel != null && this.settingsPanel.getVisibility() == View.VISIBLE) {
      this.settingsPanel.setVisibility(View.GONE);
    }
  }

  /**
   * Closes the menu only if it is open, then hides the settings panel and shows the more button as
   * unusable.
   */
  private void disableMoreButton() {
    if (this.moreButton.isSelected()) {
      this.hideMoreMenu();
    }

    this.hideBottomPanel();
    this.moreButton.setClickable(false);
    this.moreButton.setImageResource(R.drawable.ic_more_useless);
  }

  final void enableMoreButton() {
    this.moreButton.setClickable(true);
    this.moreButton.setImageResource(R.drawable.ic_more);
  }

  final void resetExposureUi() {
    // If the exposure control is selected, its controls are reset first, which also resets the
    // camera exposure.
    if (this.exposureButton2.isSelected()) {
      this.showExposureControls();
    }

    com.drarivio.iphone.camera.engine.CameraController.CameraConfig cameraConfig = this.cameraController.cameraEngine.getCameraConfig();
    if (cameraConfig != null) {
      // The seek bar runs opposite to the exposure value: an exposure of 2 becomes progress -2. A
      // missing config shows an error, but the rest of the reset still runs.
      this.exposureSeekBar.setProgress(-cameraConfig.compensation);
    } else {
      try {
        DialogHelper.makeToast(this, this.getResources().getString(R.string.error)).show();
      } catch (Exception e) {
      }
    }

    this.flashButton2.setSelected(false);
    this.flashButton2.setImageResource(R.drawable.ic_flash_off);
    this.exposureSeekBar.setVisibility(View.INVISIBLE);
    this.exposureButton2.setVisibility(View.INVISIBLE);
    this.exposureMinIcon.setVisibility(View.INVISIBLE);
    this.bottomIcon.setVisibility(View.INVISIBLE);
    this.controlsLayout.setVisibility(View.VISIBLE);
  }

  /**
   * This is not a toggle. HDR ends up as "hdr_useless" while recording or when front beauty is
   * unsupported, and "hdr_off" otherwise, so callers use it to switch HDR off. Null settingStates
   * and a null adapter are tolerated.
   */
  final void updateHdrMode() {
    if (this.isRecording) {
      if (this.settingStates != null) {
        this.settingStates.set(1, "hdr_useless");
      }
    } else if (this.isFrontBeautySupported()) {
      if (this.settingStates != null) {
        this.settingStates.set(1, "hdr_off");
      }
    } else if (this.settingStates != null) {
      this.settingStates.set(1, "hdr_useless");
    }

    if (this.bottomAdapter != null) {
      this.bottomAdapter.adapter.refresh();
    }
  }

  public final void showExposureControls() {
    this.exposureButton2.setImageResource(R.drawable.exposure_unlocked);
    this.exposureButton2.setSelected(false);
    // On the back camera the lock button is hidden. On the front camera its visibility is left
    // unchanged.
    if (!glRender.isFrontCamera) {
      this.exposureButton2.setVisibility(View.INVISIBLE);
    }
    this.exposureSeekBar.setVisibility(View.VISIBLE);
    this.exposureMinIcon.setVisibility(View.VISIBLE);
    this.bottomIcon.setVisibility(View.VISIBLE);
    this.cameraController.resetExposure();
  }

  public final void showMessage(String message) {
    final TextView messageView = (TextView) this.findViewById(R.id.show_message);
    messageView.setTextSize(18.0F);
    messageView.setText(message);
    // Cancelling an ObjectAnimator also fires onAnimationEnd on its listener, so the old listener
    // sets the view to GONE here. The setVisibility(VISIBLE) below must come after this cancel, or
    // the new message would start hidden.
    if (this.messageAnimator != null) {
      this.messageAnimator.cancel();
    }

    messageView.setVisibility(View.VISIBLE);
    // The keyframes 1, 1, 0 are evenly spaced, so the text stays fully opaque until the midpoint
    // (1500 ms of 3000) and then fades out.
    this.messageAnimator = ObjectAnimator.ofFloat(messageView, "alpha", 1.0F, 1.0F, 0.0F);
    this.messageAnimator.setDuration(ANIMATION_DURATION);
    this.messageAnimator.addListener(
        new Animator.AnimatorListener() {
          @Override
          public void onAnimationStart(Animator animation) {}

          @Override
          public void onAnimationRepeat(Animator animation) {}

          @Override
          public void onAnimationEnd(Animator animation) {
            messageView.setVisibility(View.GONE);
          }

          @Override
          public void onAnimationCancel(Animator animation) {}
        });
    this.messageAnimator.start();
  }

  final void stopVideoRecording() {
    // isBillingReady serves as the recording flag here. The end broadcast is sent before the
    // renderer stops recording.
    if (isBillingReady) {
      LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("end_record_video"));
      this.glRender.stopRecording();
      this.isBillingReady = false;
      // Displays with an aspect ratio above 1.8 get the s8 record icon.
      if (aspectRatio > 1.8) {
        this.takePhotoButton.setImageResource(R.drawable.ic_record_s8);
      } else {
        this.takePhotoButton.setImageResource(R.drawable.ic_record);
      }

      this.floatingCameraButton.setImageResource(R.drawable.ic_record);
      this.enableMoreButton();
    }
  }

  final void startCapture() {
    if (FileUtil.isUnavailable(com.blankj.utilcode.util.b.a())) {
      return;
    }
    if (!MainActivity.isAvailable) {
      return;
    }
    // The threshold is 10 MB. The default value of 20 passes until something updates
    // availableStorageMb.
    if (MainActivity.availableStorageMb < 10L) {
      try {
        DialogHelper.makeToast(this, "Not enough storage").show();
        return;
      } catch (Exception e) {
        return;
      }
    }
    // A tap while a timer is pending cancels that timer instead of capturing. The method returns
    // even if the toast cannot be shown.
    if (this.isGalleryTimerActive()) {
      this.cancelGalleryTimer();
      try {
        DialogHelper.makeToast(this, this.getResources().getString(R.string.cancelled_timer))
            .show();
        return;
      } catch (Exception e) {
        return;
      }
    }
    // Video modes need the microphone permission before capturing
    if (IndicatorState.getCurrentIndex() != 4 && IndicatorState.getCurrentIndex() != 5
        || PermissionUtils.isGranted("android.permission.RECORD_AUDIO")) {
      // The self-timer is skipped while isBillingReady is set, which is the flag
      // stopVideoRecording clears when it ends a recording. Stopping therefore always acts at
      // once.
      if (!this.isBillingReady && !CameraApplication.skipTimer) {
        long timerMillis = this.readTimerDelayMillis();
        // A delay of 0 means no timer, so the capture happens immediately.
        if (timerMillis != 0L) {
          this.galleryTimerState = 1;
          // Absolute wall-clock deadline. For example, a 3000 ms timer started at time t fires at
          // t + 3000.
          this.lastActionTime = System.currentTimeMillis() + timerMillis;
          // The task is kept in hideGalleryTimerTask. ShowPanelTask only captures while that field
          // is non-null, so clearing it before the delay elapses stops the capture.
          this.sleepTimer.schedule(this.hideGalleryTimerTask = new ShowPanelTask(), timerMillis);
          return;
        }
      }
      this.handleCaptureTap();
      return;
    }
    this.requestMicrophonePermission();
  }
}
