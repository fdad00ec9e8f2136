package com.drarivio.iphone.camera.ui;
import android.app.ActivityManager;
import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.SensorEventListener;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.drarivio.iphone.camera.billing.BillingHelper.BillingListener;
import com.drarivio.iphone.camera.effect.EmojiListAdapter;
import com.drarivio.iphone.camera.effect.ExposureController;
import com.drarivio.iphone.camera.effect.FilterDownloader;
import com.drarivio.iphone.camera.effect.FilterPackDownloader;
import com.drarivio.iphone.camera.effect.FocusController;
import com.drarivio.iphone.camera.effect.FrameDownloader;
import com.drarivio.iphone.camera.effect.SecondaryController;
import com.drarivio.iphone.camera.effect.Sticker3ListAdapter;
import com.drarivio.iphone.camera.effect.camera.state.CameraError;
import com.drarivio.iphone.camera.effect.camera.state.CameraEvent;
import com.drarivio.iphone.camera.effect.camera.state.CameraState;
import com.drarivio.iphone.camera.player.CameraResult;
import com.drarivio.iphone.camera.glessential.CameraController;
import com.drarivio.iphone.camera.glessential.GLRender;
import com.drarivio.iphone.camera.indicator.IndicatorState;
import com.drarivio.iphone.camera.sticker.StickerView;
import com.drarivio.iphone.camera.ui.control.ControlPanel;
import com.drarivio.iphone.camera.ui.module.CollageIndicatorView;
import com.drarivio.iphone.camera.ui.seekbar.BubbleSeekBar;
import com.drarivio.iphone.camera.util.CameraSettings;
import com.senju.ios.camera.iphone.icamera.R;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

// This file is one section of the MainActivity class. It holds the view pager adapter and the
// timer tasks, plus the helpers that reset the panels and the beauty and effect state and that
// schedule or cancel the review, controls and hint timers. Members used here but declared
// elsewhere in the class:
//   onHintTimeout()
//   onControlsTimeout()
//   private void handleCaptureTap()
//   private void applyLutConfig(CameraState config)
//   public final void setBeautyLevel(int beautyLevel)
//   public final void resetFilter()
//   private void resetFaceSettings()
public class MainActivity extends AppCompatActivity
        implements SensorEventListener, View.OnClickListener,
        View.OnTouchListener,
        BillingListener,
        CameraResult.CameraResultListener {
    public static float brightnessLevel;
    public static float contrastLevel;
    public static float sharpnessLevel;
    public static float displayWidth;
    public static float aspectRatio;
    public GLRender glRender;
    public CameraController cameraController;
    Handler delayHandler;
    public ImageButton moreButton;
    ImageButton exposureButton2;
    public CircleImageView thumbnailView;
    public double pinchScale, zoomLevel;
    public boolean captureDone, reviewPending, busy, cameraReady, isRecording;
    public CameraSettings cameraSettings2;
    public FrameLayout previewContainer;
    public View overlayView;
    public boolean isBillingReady;
    public com.drarivio.iphone.camera.ui.FilterPanel cameraHelper;
    public ControlPanel controlPanel;
    public boolean burstEnabled;
    boolean filterActive;
    CameraState currentBeauty;
    boolean collageActive;
    String flashMode2;
    String currentModeName;
    public long lastActionTime;
    CollageIndicatorView collageIndicator;
    FloatingCameraButton floatingCameraButton;
    ImageButton filterButton;
    ImageButton beautyButton;
    ImageButton autoCollageButton;
    ImageButton stickerButton;
    ImageButton flashButton2;
    LinearLayout cancelProModeView;
    ImageButton beautyIndicator;
    SeekBar exposureSeekBar;
    ImageView exposureMinIcon;
    ImageView bottomIcon;
    ImageButton sceneButton, whiteBalanceButton, colorButton, isoButton, exposureButton, focusButton;
    LinearLayout sceneLayout, whiteBalanceLayout, colorLayout, isoLayout, exposureLayout, focusLayout,
            bubbleExposureLayout;
    MarqueeTextView sceneLabel, whiteBalanceLabel, colorLabel, isoLabel, exposureLabel, focusLabel;
    RecyclerView sceneList, whiteBalanceList, colorList, isoList, focusList;
    BubbleSeekBar bubbleExposureSeekBar;
    List<String> cameraSettings;
    TextView hintText;
    ImageView hintIcon;
    View hintView;
    RelativeLayout controlsLayout;
    /**
     * Each counter is 1 while its TimerTask is scheduled and 0 once cancelled. They are volatile
     * because the timers' threads and the UI thread both read them.
     */
    private volatile int hideCounter, hideCounter2, controlsTimerState, galleryTimerState;
    private TimerTask hideHintTask, hideControlsTimerTask, hideGalleryTimerTask;
    TimerTask hideTask;
    private final Timer hideTimer,
            controlsTimer,
            overlayTimer;

    CameraEvent currentFilterConfig;
    SecondaryController effectLoader;
    FilterDownloader effectAdapter;
    FocusController effectAdapter2;
    ExposureController exposureState;
    FrameDownloader frameAdapter;
    FilterPackDownloader borderAdapter;
    Sticker3ListAdapter edgeFilter;
    EmojiListAdapter colorFilter;
    StickerView stickerView;

    boolean largeMemoryDevice;
    CameraError currentFilter2;
    CameraState currentLocalEffect;
    /**
     * Clears every effect adapter, then applies a pass-through LUT so the renderer drops the last
     * filter. It does this before stopping the preview and restoring tilt-shift.
     */
    public final void resetEffects() {
        effectLoader.clearSelection();
        effectAdapter.clearSelection();
        effectAdapter2.clearSelection();
        exposureState.clearSelection();
        frameAdapter.clearSelection();
        borderAdapter.clearSelection();
        edgeFilter.clearSelection();
        colorFilter.clearSelection();
        applyLutConfig(new CameraState("none", -1, "none", "passthrough"));
        // resetBeautyAndEffects reads this flag to decide whether a full effect reset is needed.
        burstEnabled = false;
        stickerButton.setImageResource(R.drawable.selector_sticker);
        if (currentLocalEffect != null) {
            currentLocalEffect = null;
        }
        if (currentBeauty != null) {
            currentBeauty = null;
        }
        if(CameraApplication.effectActive) {
            CameraApplication.effectActive = false;
        }
        if(glRender != null) {
            glRender.stopPreview();
        }
        // This reads cameraSettings index 7, so that list must already hold at least eight
        // entries.
        if (isTiltShiftOn() || isTiltLineShift()) {
            effectLoader.restoreTiltShift();
        }
    }

    /**
     * resetEffects runs only when burstEnabled is set. The adapter resets below repeat for the
     * case where it was skipped.
     */
    final void resetBeautyAndEffects() {
        if (burstEnabled) {
            resetEffects();
        }
        if (filterActive) {
            resetFilter();
        }
        resetFaceSettings();
        // apply() writes asynchronously. The in-memory beauty level is set separately on the next
        // line.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("preference_beauty_tone_level", 0).apply();
        setBeautyLevel(0);
        beautyButton.setImageResource(R.drawable.selector_beauty);
        beautyIndicator.setVisibility(View.INVISIBLE);
        effectAdapter2.clearSelection();
        exposureState.clearSelection();
        frameAdapter.clearSelection();
        borderAdapter.clearSelection();
        edgeFilter.clearSelection();
        colorFilter.clearSelection();
    }

    public final boolean isGalleryTimerActive() {
        return galleryTimerState == 1;
    }

    public final void cancelGalleryTimer() {
        if (isGalleryTimerActive()) {
            if (hideGalleryTimerTask != null) {
                hideGalleryTimerTask.cancel();
                hideGalleryTimerTask = null;
            }
            galleryTimerState = 0;
        }
    }

    /**
     * A new map is built on each call, keyed by flash mode name.
     */
    static Map<String, Integer> getFlashIcons() {
        Map<String, Integer> map = new HashMap<>();
        map.put("flash_on", R.drawable.ic_flash_on);
        map.put("flash_auto", R.drawable.ic_flash_auto);
        map.put("flash_off", R.drawable.ic_flash_off);
        map.put("flash_torch", R.drawable.ic_food_flash_torch);
        return map;
    }

    /**
     * Parses a size written as "<width> <height>" (one space) and buckets its ratio with a 0.05
     * tolerance. For example, "640 480" gives 1.333 and stays "4x3", "1080 1080" gives "1x1", and
     * "1920 1080" gives 1.78, which is "fs". Input with fewer than two tokens returns "4x3". A
     * non-numeric token throws NumberFormatException.
     */
    public static String ratioOfSize(String str) {
        String str2 = "4x3";
        String[] split = str.split(" ");
        if (split.length < 2) {
            return str2;
        }
        int width = Integer.valueOf(split[0]).intValue();
        int height = Integer.valueOf(split[1]).intValue();
        double widthValue = (double) width;
        double heightValue = (double) height;
        // Both values are doubles, so a zero height gives Infinity (bucketed "fs") rather than an
        // ArithmeticException. The case "0 0" gives NaN, which fails both comparisons and stays
        // "4x3".
        double d = widthValue / heightValue;
        if (Math.abs(d - 1.0d) < 0.05d) {
            str2 = "1x1";
        } else if (Math.abs(d - 1.3333333730697632d) >= 0.05d) {
            str2 = "fs";
        }
        return str2;
    }

    /**
     * Same buckets as ratioOfSize, keyed by video size name. uhd, fhd and hd are all about 1.78
     * and give "fs", 1_1 gives "1x1", and vga gives "4x3". An unknown name gives "4x3", but null
     * gives "fs".
     */
    public static String ratioOfVideoSize(String size) {
        if (size != null) {
            double d;
            String str = "4x3";
            if (size.equals("video_size_uhd")) {
                d = 3840.0d / 2160.0d;
            } else if (size.equals("video_size_fhd")) {
                d = 1920.0d / 1080.0d;
            } else if (size.equals("video_size_1_1")) {
                d = 1440.0d / 1440.0d;
            } else if (size.equals("video_size_hd")) {
                d = 1280.0d / 720.0d;
            } else if (size.equals("video_size_vga")) {
                d = 640.0d / 480.0d;
            } else {
                return str;
            }
            if (Math.abs(d - 1.0d) < 0.05d) {
                return "1x1";
            }
            if (Math.abs(d - 1.3333333730697632d) < 0.05d) {
                return str;
            }
            return "fs";
        }
        return "fs";
    }

    /**
     * Returns moreButton's selected state, or false before the button is bound.
     */
    public final boolean isFlashSelected() {
        if (moreButton == null) {
            return false;
        }
        return moreButton.isSelected();
    }

    /**
     * Returns false when no StickerView exists yet, and otherwise whether its bank has any
     * entries.
     */
    public final boolean hasStickers() {
        if (stickerView != null) {
            return stickerView.getBank().size() != 0;
        }
        return false;
    }

    /**
     * The thumbnail scales back out after 3000 ms. A fresh task is created each time because a
     * Timer rejects a TimerTask that was already scheduled or cancelled.
     */
    private void scheduleReviewTimer() {
        hideCounter = 1;
        hideTimer.schedule(hideTask = new ReviewPictureTask(), 3000);
    }

    public final void cancelReviewTimer() {
        if (isReviewTimerActive()) {
            if (hideTask != null) {
                hideTask.cancel();
                hideTask = null;
            }
            hideCounter = 0;
        }
    }

    /**
     * This stays 1 after ReviewPictureTask fires. Only cancelReviewTimer sets it back to 0.
     */
    public final boolean isReviewTimerActive() {
        return hideCounter == 1;
    }

    private void showReviewPicture() {
        // This runs only while busy, after a capture (or a pending review), and only when
        // "preference_review_pictures" is off (the default is false). Clearing reviewPending makes
        // a pending review show once.
        if (busy && ((captureDone || reviewPending) && !PreferenceManager.getDefaultSharedPreferences(this).getBoolean("preference_review_pictures", false))) {
            reviewPending = false;
            thumbnailView.setVisibility(View.VISIBLE);
            Animation anim = AnimationUtils.loadAnimation(this, R.anim.anim_gallery_scale_out);
            thumbnailView.startAnimation(anim);
            // Any earlier review task is cancelled first so only one 3000 ms hide is pending at a
            // time.
            if (isReviewTimerActive()) {
                cancelReviewTimer();
            }
            scheduleReviewTimer();
        }
    }

    /**
     * Requires API 21 or higher, a large-memory device and the controller's beautySupported flag.
     */
    public final boolean isFrontBeautySupported() {
        return Build.VERSION.SDK_INT >= 21 && largeMemoryDevice && cameraController.beautySupported;
    }

    /**
     * The exposure seek bar replaces the controls layout for j ms. HideControlsTask swaps them
     * back.
     */
    private void scheduleHideControls(long j) {
        if (controlsLayout != null) {
            controlsLayout.setVisibility(View.INVISIBLE);
        }
        if (exposureSeekBar != null) {
            exposureSeekBar.setVisibility(View.VISIBLE);
            exposureMinIcon.setVisibility(View.VISIBLE);
            bottomIcon.setVisibility(View.VISIBLE);
        }
        if (exposureButton2 != null) {
            exposureButton2.setVisibility(View.INVISIBLE);
        }
        // The flag is set even when the views are null, so cancelControlsTimer will still run its
        // body.
        controlsTimerState = 1;
        controlsTimer.schedule(hideControlsTimerTask = new HideControlsTask(), j);
    }

    public final boolean isControlsTimerActive() {
        return controlsTimerState == 1;
    }

    public final void cancelControlsTimer() {
        if (isControlsTimerActive()) {
            if (hideControlsTimerTask != null) {
                hideControlsTimerTask.cancel();
                hideControlsTimerTask = null;
            }
            controlsTimerState = 0;
            // These views are dereferenced without null checks, so they must be bound before any
            // controls timer is started.
            exposureSeekBar.setVisibility(View.INVISIBLE);
            exposureMinIcon.setVisibility(View.INVISIBLE);
            bottomIcon.setVisibility(View.INVISIBLE);
            exposureButton2.isSelected();
            exposureButton2.setVisibility(View.INVISIBLE);
        }
    }

    public final boolean isSeekBarTimerActive() {
        return hideCounter2 == 1;
    }

    /**
     * The caller must pass a new TimerTask each call, since an already-used one makes
     * Timer.schedule throw IllegalStateException. Any pending one is cancelled first, so at most
     * one is queued.
     */
    public final void scheduleSeekBarHide(TimerTask timerTask) {
        if (isSeekBarTimerActive()) {
            cancelSeekBarTimer();
        }
        hideCounter2 = 1;
        overlayTimer.schedule(hideHintTask = timerTask, 3000);
    }

    public final void cancelSeekBarTimer() {
        if (isSeekBarTimerActive()) {
            if (hideHintTask != null) {
                hideHintTask.cancel();
                hideHintTask = null;
            }
            hideCounter2 = 0;
        }
    }

    /**
     * The front-camera flash is forced to "front_flash_off" before the panels are reset. The front
     * beauty level is restored afterwards from "preference_front_beauty_level", which defaults to
     * 3.
     */
    final void exitProMode() {
        MobclickAgent.onEvent(this, "main_click_pro_off");
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        ((RelativeLayout) findViewById(R.id.pro_mode)).setVisibility(View.INVISIBLE);
        cancelProModeView.setVisibility(View.GONE);
        cameraHelper.reset();
        beautyButton.setVisibility(View.VISIBLE);
        filterButton.setVisibility(View.VISIBLE);
        stickerButton.setVisibility(View.VISIBLE);
        if (glRender != null && glRender.isFrontCamera) {
            flashButton2.setClickable(true);
            flashButton2.setImageResource(R.drawable.ic_flash_off);
            flashMode2 = "front_flash_off";
        }
        resetAllPanels();
        if (glRender != null && glRender.isFrontCamera) {
            setBeautyLevel(preferences.getInt("preference_front_beauty_level", 3));
        }
    }

    public final boolean isProModeVisible() {
        // 0 is View.VISIBLE.
        return ((RelativeLayout) findViewById(R.id.pro_mode)).getVisibility() == 0;
    }

    /**
     * Collapses all six pro-mode panels and hides the hint widgets.
     */
    public final void resetAllPanels() {
        resetIsoPanel();
        resetScenePanel();
        resetColorPanel();
        resetWhiteBalancePanel();
        resetExposurePanel();
        resetFocusPanel();
        hintText.setVisibility(View.INVISIBLE);
        hintIcon.setVisibility(View.INVISIBLE);
        hintView.setVisibility(View.INVISIBLE);
    }

    public final void resetIsoPanel() {
        isoLayout.setSelected(false);
        isoButton.setImageResource(R.drawable.ic_iso);
        isoList.setVisibility(View.INVISIBLE);
        isoLabel.setTextColor(getResources().getColor(R.color.white));
    }

    public final void resetScenePanel() {
        sceneLayout.setSelected(false);
        sceneButton.setImageResource(R.drawable.ic_scene);
        sceneList.setVisibility(View.INVISIBLE);
        sceneLabel.setTextColor(getResources().getColor(R.color.white));
    }

    public final void resetColorPanel() {
        colorLayout.setSelected(false);
        colorButton.setImageResource(R.drawable.ic_color);
        colorList.setVisibility(View.INVISIBLE);
        colorLabel.setTextColor(getResources().getColor(R.color.white));
    }

    public final void resetWhiteBalancePanel() {
        whiteBalanceLayout.setSelected(false);
        whiteBalanceButton.setImageResource(R.drawable.ic_white_balance);
        whiteBalanceList.setVisibility(View.INVISIBLE);
        whiteBalanceLabel.setTextColor(getResources().getColor(R.color.white));
    }

    public final void resetExposurePanel() {
        exposureLayout.setSelected(false);
        exposureButton.setImageResource(R.drawable.ic_exposure_btn);
        bubbleExposureSeekBar.setVisibility(View.INVISIBLE);
        bubbleExposureLayout.setVisibility(View.INVISIBLE);
        exposureLabel.setTextColor(getResources().getColor(R.color.white));
    }

    public final void resetFocusPanel() {
        focusLayout.setSelected(false);
        focusButton.setImageResource(R.drawable.ic_focus);
        focusList.setVisibility(View.INVISIBLE);
        focusLabel.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Scans at most 1000 running services for an exact class name match. Any exception from the
     * lookup is reported as false.
     */
    public static boolean isServiceRunning(Context context, String className) {
        int i = 0;
        try {
            List<ActivityManager.RunningServiceInfo> runningService = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningServices(1000);
            if (runningService.size() <= 0) {
                return false;
            }
            int size = runningService.size();
            while (i < size) {
                if (runningService.get(i).service.getClassName().toString().equals(className)) {
                    return true;
                }
                i++;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * cameraSettings is read by position: index 1 is HDR, 6 is vignette, and 7 is tilt-shift (two
     * variants). A shorter list throws IndexOutOfBoundsException.
     */
    public final boolean isHdrOn() {
        return cameraSettings.get(1).equals("hdr_on");
    }

    public final boolean isVignetteOn() {
        return cameraSettings.get(6).equals("vignette_on");
    }

    public final boolean isTiltShiftOn() {
        return cameraSettings.get(7).equals("tilt_shift_on");
    }

    public final boolean isTiltLineShift() {
        return cameraSettings.get(7).equals("tilt_line_shift");
    }

    /**
     * IndicatorState index 0 is treated as the back camera.
     */
    public static boolean isBackCamera() {
        return IndicatorState.getCurrentIndex() == 0;
    }

    /**
     * The collage UI is reset only when collage is active. The what=1 message is sent on every
     * call either way.
     */
    public final void hideCollagePanel() {
        if (collageActive) {
            collageIndicator.setVisibility(View.GONE);
            collageActive = false;
            cameraController.setCollageMode(0);
            if (autoCollageButton != null) {
                autoCollageButton.setVisibility(View.INVISIBLE);
            }

            // Reset collage buttons
            Fragment fragment = getFragmentManager().findFragmentById(R.id.fragment_collage);
            if (fragment != null) {
                View view = fragment.getView();
                if (view != null) {
                    ImageButton ratio1x1Button = (ImageButton) view.findViewById(R.id.ib_ratio_1x1);
                    ImageButton collage1x2Button = (ImageButton) view.findViewById(R.id.ib_collage_1x2);
                    ImageButton collage2x1Button = (ImageButton) view.findViewById(R.id.ib_collage_2x1);
                    ImageButton collage2x2Button = (ImageButton) view.findViewById(R.id.ib_collage_2x2);
                    ImageButton collage1x3Button = (ImageButton) view.findViewById(R.id.ib_collage_1x3);
                    ImageButton collage3x1Button = (ImageButton) view.findViewById(R.id.ib_collage_3x1);
                    ImageButton collage3x3Button = (ImageButton) view.findViewById(R.id.ib_collage_3x3);
                    // The collage fragment returns to its default: "none" is marked selected and
                    // every layout icon is unselected.
                    ratio1x1Button.setImageResource(R.drawable.collage_none_slt);
                    collage1x2Button.setImageResource(R.drawable.collage_1x2);
                    collage2x1Button.setImageResource(R.drawable.collage_2x1);
                    collage2x2Button.setImageResource(R.drawable.collage_2x2);
                    collage1x3Button.setImageResource(R.drawable.collage_1x3);
                    collage3x1Button.setImageResource(R.drawable.collage_3x1);
                    collage3x3Button.setImageResource(R.drawable.collage_3x3);
                }
            }
        }
        // Any exception here, including a null delayHandler, is swallowed so that hiding the panel
        // never fails.
        try {
            Message obtainMessage = Message.obtain();
            obtainMessage.what = 1;
            delayHandler.sendMessage(obtainMessage);
        } catch (Exception e2) {
        }
    }

    /**
     * Pages are the views themselves, so instantiateItem returns the view and isViewFromObject
     * compares by identity. The list must not change without notifying the adapter, because
     * destroyItem looks pages up by position.
     */
    final class ViewPagerAdapter extends PagerAdapter {
        private ArrayList<View> views;

        public ViewPagerAdapter(ArrayList<View> views2) {
            this.views = views2;
        }

        @Override
        public final Object instantiateItem(ViewGroup viewGroup, int i) {
            View view = this.views.get(i);
            viewGroup.addView(view);
            return view;
        }

        @Override
        public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
            viewGroup.removeView(this.views.get(i));
        }

        @Override
        public final int getCount() {
            return this.views.size();
        }

        @Override
        public final boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }
    }

    final class ShowPanelTask extends TimerTask {
        public final void run() {
            runOnUiThread(new Runnable() {
                public final void run() {
                    // The field is re-checked on the UI thread because cancelGalleryTimer may null
                    // it after this task already fired. TimerTask.cancel() cannot recall a
                    // runnable that was already posted.
                    if (hideGalleryTimerTask != null) {
                        handleCaptureTap();
                    }
                }
            });
        }
    }

    final class ReviewPictureTask extends TimerTask {
        public final void run() {
            runOnUiThread(new Runnable() {
                public final void run() {
                    // Null means cancelReviewTimer ran after the timer fired, so the thumbnail
                    // must not animate out.
                    if (hideTask != null) {
                        Animation anim = AnimationUtils.loadAnimation(MainActivity.this, R.anim.anim_gallery_scale_in);
                        thumbnailView.startAnimation(anim);
                        anim.setAnimationListener(new Animation.AnimationListener() {
                            public final void onAnimationStart(Animation animation) {
                            }

                             public final void onAnimationEnd(Animation animation) {
                                 thumbnailView.setVisibility(View.INVISIBLE);
                             }

                             public final void onAnimationRepeat(Animation animation) {
                             }
                         });
                     }
                 }
             });
         }
     }

    final class HideControlsTask extends TimerTask {
        public final void run() {
            runOnUiThread(new Runnable() {
                public final void run() {
                    // Null means cancelControlsTimer already hid the exposure views, so there is
                    // nothing left to undo.
                    if (hideControlsTimerTask != null) {
                        onControlsTimeout();
                        if (exposureSeekBar != null) {
                            exposureSeekBar.setVisibility(View.INVISIBLE);
                            exposureMinIcon.setVisibility(View.INVISIBLE);
                            bottomIcon.setVisibility(View.INVISIBLE);
                        }
                        if (exposureButton2 != null) {
                            exposureButton2.setVisibility(View.INVISIBLE);
                        }
                        // The controls come back only when no capture is busy and flashButton2 is
                        // not selected.
                        if (controlsLayout != null && !busy && !flashButton2.isSelected()) {
                            controlsLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        }
    }

    final class CaptionFadeTask extends TimerTask {
        private CaptionFadeTask() {
        }

        public final void run() {
            runOnUiThread(new Runnable() {
                public final void run() {
                    // Null means cancelSeekBarTimer ran first, so onHintTimeout must be skipped.
                    if (hideHintTask != null) {
                        onHintTimeout();
                        hintText.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }
}
