package com.drarivio.iphone.camera.ui;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.hardware.SensorEventListener;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.drarivio.iphone.camera.billing.BillingHelper.BillingListener;
import com.drarivio.iphone.camera.player.CameraResult;
import com.drarivio.iphone.camera.core.util.detect.OrientationDetector;
import com.drarivio.iphone.camera.effect.storage.StoragePaths;
import com.drarivio.iphone.camera.effect.camera.state.CameraError;
import com.drarivio.iphone.camera.effect.camera.state.CameraEvent;
import com.drarivio.iphone.camera.effect.camera.state.CameraState;
import com.drarivio.iphone.camera.filter.helper.FilterType;
import com.drarivio.iphone.camera.glessential.CameraController;
import com.drarivio.iphone.camera.glessential.GLRender;
import com.drarivio.iphone.camera.indicator.ModeIndicator;
import com.drarivio.iphone.camera.ui.adapter.ItemAdapter;
import com.drarivio.iphone.camera.ui.filter.FilterSelector;
import com.drarivio.iphone.camera.ui.seekbar.BubbleConfigBuilder;
import com.drarivio.iphone.camera.ui.seekbar.BubbleSeekBar;
import com.drarivio.iphone.camera.util.BlurUtil;
import com.drarivio.iphone.camera.util.CameraSettings;
import com.drarivio.iphone.camera.util.GuardUtils;
import com.drarivio.singleselector.ImgCameraProductionActivity;
import com.drarivio.singleselector.ShowCamProImgActivity;
import com.drarivio.singleselector.entry.Image;
import com.drarivio.singleselector.entry.ImageStore;
import com.ioscamera.common.dialogs.DialogHelper;
import com.senju.ios.camera.iphone.icamera.R;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends AppCompatActivity implements
        SensorEventListener, View.OnClickListener, View.OnTouchListener,
        BillingListener, CameraResult.CameraResultListener {

    public static float scaleValue;
    public static float contrastLevel;
    public static float aspectRatio;
    static int enterProductionCount;
    public long lastActionTime;
    public boolean flagOne;
    public boolean flagTwo;
    public View overlayView;
    SeekBar adjustSeekBar;
    ImageView previewImage;
    ImageView overlayImage;
    public ItemAdapter itemAdapter;
    boolean flashDisabled;
    public boolean cameraReady;
    public double zoomLevel;
    private LinearLayout bottomBar;
    protected OrientationDetector filterConfig;
    protected CameraResult currentEffect;
    ImageButton flashButton;
    ImageButton flashButton2;
    int beautyLevel;
    int whiteningLevel;
    ArrayList<String> galleryPaths;
    TimerTask hideTask;
    FrameLayout blurView;
    ImageView blurImageOne;
    ImageView blurImageTwo;
    long lastInteractionTime;
    private Timer sleepTimer;
    BubbleSeekBar bubbleExposureSeekBar;
    FilterSelector filterSelector;
    String filterName;
    FilterType filterType;
    public CameraController cameraController;
    public ImageButton modeButton;
    public CircleImageView thumbnailView;
    public FilterPanel cameraHelper;
    public FrameLayout previewContainer;
    public CameraSettings cameraSettings2;
    public GLRender glRender;
    FilterType savedFilterType;
    CameraState shaderEffect;
    CameraError overlayEffect;
    CameraEvent presetEffect;
    CameraState customShaderEffect;
    String flashMode;
    public boolean isRecording;
    public boolean isBillingReady;
    public boolean busy;
    public boolean effectApplied;
    long lastFlipTime;
    int effectLevel;
    Handler sleepHandler;

    final class MessageTimerTask extends TimerTask {
        private MessageTimerTask() {
        }

        /**
         * This runs on the Timer thread and only posts message 274. The handler does the work on
         * its own thread.
         */
        @Override
        public final void run() {
            if (tickHandler != null) {
                tickHandler.sendEmptyMessage(274);
            }
        }
    }

    final class SleepMessageTask extends TimerTask {
        private SleepMessageTask() {
        }

        @Override
        public final void run() {
            // Message 273 is the one pauseSleepTimer removes from the queue.
            if (sleepHandler != null) {
                sleepHandler.sendEmptyMessage(273);
            }
        }
    }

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
        public final boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    final class HideOverlayTask extends TimerTask {
        private HideOverlayTask() {}

        /**
         * TimerTask runs off the UI thread, so the view change is posted to it. The hint is hidden
         * only if hideHintTask is still set, and releaseHintTask runs first.
         */
        public final void run() {
            runOnUiThread(new Runnable() {
                public final void run() {
                    if (hideHintTask != null) {
                        releaseHintTask(MainActivity.this);
                        hintText.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    final class HideHintTask extends TimerTask {
        private HideHintTask() {}

        public final void run() {
            runOnUiThread(new Runnable() {
                public final void run() {
                    if (hideHintTask != null) {
                        releaseHintTask(MainActivity.this);
                        hintText.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    final class CaptionHideRetryTask extends TimerTask {
        private CaptionHideRetryTask() {}

        public final void run() {
            runOnUiThread(new Runnable() {
                public final void run() {
                    if (hideHintTask != null) {
                        releaseHintTask(MainActivity.this);
                        hintText.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    final class CaptionFadeTask extends TimerTask {
        private CaptionFadeTask() {}

        public final void run() {
            runOnUiThread(new Runnable() {
                public final void run() {
                    if (hideHintTask != null) {
                        releaseHintTask(MainActivity.this);
                        hintText.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    final class CaptionDelayTask extends TimerTask {
        private CaptionDelayTask() {}

        public final void run() {
            runOnUiThread(new Runnable() {
                public final void run() {
                    if (hideHintTask != null) {
                        releaseHintTask(MainActivity.this);
                        hintText.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    final class ShowPanelTask extends TimerTask {
        @Override
        public final void run() {
            // handleCaptureTap runs only if hideGalleryTimerTask is still set when the task fires.
            runOnUiThread(() -> {
                if (hideGalleryTimerTask != null) {
                    handleCaptureTap();
                }
            });
        }
    }

    static void openGallery(MainActivity activity) {
        activity.closeFilterPanel();
        activity.closeSettingsPanel();
        try {
            // While the guard is blocked, the panels are still closed but nothing opens. The busy
            // handling at the end is skipped as well.
            if (GuardUtils.isBlocked(CameraApplication.getContext())) {
                return;
            }
            // The list is cleared so that opening the gallery again does not append duplicates.
            activity.galleryPaths.clear();
            ArrayList<Image> list = new ArrayList<>();
            String path = CameraSettings.getSaveFolder(activity.cameraSettings2.getSaveLocation()).getPath();
            // Only the last path segment is kept, because MediaStore matches on
            // bucket_display_name. "/storage/emulated/0/DCIM/Camera" gives "Camera". A path with
            // no separator gives the whole path, since lastIndexOf returns -1.
            String folderName = path.substring(path.lastIndexOf(File.separator) + 1);
            Cursor imageCursor = activity.getContentResolver()
                    .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_data", "date_added"},
                            "bucket_display_name =?", new String[]{folderName}, "date_added");
            if (imageCursor != null) {
                while (imageCursor.moveToNext()) {
                    String data = imageCursor.getString(imageCursor.getColumnIndex("_data"));
                    long dateAdded = imageCursor.getLong(imageCursor.getColumnIndex("date_added"));
                    list.add(new Image(data, dateAdded, null, 0L));
                }
                imageCursor.close();
            }
            Cursor videoCursor = activity.getContentResolver()
                    .query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"_data", "date_added"},
                            "bucket_display_name =?", new String[]{folderName}, "date_added");
            if (videoCursor != null) {
                while (videoCursor.moveToNext()) {
                    String data = videoCursor.getString(videoCursor.getColumnIndex("_data"));
                    long dateAdded = videoCursor.getLong(videoCursor.getColumnIndex("date_added"));
                    list.add(new Image(data, dateAdded, null, 0L));
                }
                videoCursor.close();
            }
            // Each query comes back in date_added order, but the images and videos are merged into
            // one list here. The combined list is sorted again using Image as the comparator.
            Collections.sort(list, new Image());
            for (Image image : list) {
                String imagePath = image.path;
                // Rows with a null _data are dropped. Only paths that contain the folder name
                // reach the viewer.
                if (imagePath != null && imagePath.contains(folderName)) {
                    activity.galleryPaths.add(imagePath);
                }
            }
            // If at least one file is found, the viewer opens at position 0. If none is found, or
            // any query step throws, the production screen opens instead.
            if (activity.galleryPaths != null && activity.galleryPaths.size() > 0) {
                try {
                    // The counter is static, so it counts opens in this process. It is written to
                    // preferences only when the viewer is opened.
                    enterProductionCount++;
                    PreferenceManager.getDefaultSharedPreferences(activity).edit()
                            .putInt("enter_production_activity_count", enterProductionCount).apply();
                    ImageStore.setPaths(activity.galleryPaths);
                    Intent intent = new Intent(activity, ShowCamProImgActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("select_image_from_where", "select_image_from_main");
                    intent.putExtra("select_position", 0);
                    intent.putExtra("select_image_folder_path", folderName);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.activity_in, 0);
                    MobclickAgent.onEvent(activity, "main_click_gallery");
                } catch (Exception e) {
                    DialogHelper.makeText(activity, "Internal error, please reopen the app").show();
                }
            } else {
                try {
                    Intent intent = new Intent(activity, ImgCameraProductionActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.activity_in, 0);
                } catch (Exception e) {
                    DialogHelper.makeText(activity, "Internal error, please reopen the app").show();
                }
            }
        } catch (SQLiteException e) {
            try {
                Intent intent = new Intent(activity, ImgCameraProductionActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.activity_in, 0);
            } catch (Exception e2) {
                DialogHelper.makeText(activity, "Internal error, please reopen the app").show();
            }
        } catch (Exception e) {
            try {
                Intent intent = new Intent(activity, ImgCameraProductionActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.activity_in, 0);
            } catch (Exception e2) {
                DialogHelper.makeText(activity, "Internal error, please reopen the app").show();
            }
        }
        // This runs after either screen has been started. While busy, the pending hideTask is
        // cancelled and the thumbnail is hidden.
        if (activity.busy) {
            if (activity.hideTask != null) {
                activity.hideTask.cancel();
                activity.hideTask = null;
            }
            if (activity.thumbnailView != null) {
                activity.thumbnailView.setVisibility(View.INVISIBLE);
            }
        }
    }

    static void showOriginal(MainActivity activity) {
        // The filter type is saved before being replaced with NONE, so restoreFilter can fall back
        // to it. beautyLevel and whiteningLevel are left untouched for the same reason.
        activity.savedFilterType = activity.glRender.currentFilterType;
        activity.glRender.setFilter(FilterType.NONE);
        activity.glRender.setBeautyLevel(activity, 0);
        activity.glRender.setWhiteningLevel(0);
        // A passthrough effect is built and gets the listener even when there is no
        // filterSelector. In that case currentEffect keeps its old value.
        CameraState noneEffect = new CameraState("none", -1, "none", "passthrough");
        CameraResult filter = createFilter(noneEffect.filterId, StoragePaths.getLutDirectory() + "/" + noneEffect.fileName);
        filter.setListener(activity);
        if (activity.filterSelector != null) {
            activity.currentEffect = filter;
            // filterConfig must be non-null whenever filterSelector is.
            activity.currentEffect.setOrientation(activity.filterConfig.getOrientation());
            activity.filterSelector.setEffect(activity.currentEffect);
        }
        // effectLevel is capped at 5 before being pushed to the level controller. The cap stays on
        // the field.
        if (activity.effectLevel > 5) {
            activity.effectLevel = 5;
        }
        if (activity.filterSelector != null && activity.filterSelector.levelController != null) {
            activity.filterSelector.levelController.setLevel(activity.effectLevel);
        }
        activity.effectApplied = false;
        activity.showFilterName(activity.getResources().getString(R.string.original));
    }

    static void restoreFilter(MainActivity activity) {
        TextView view = (TextView) activity.findViewById(R.id.show_message);
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        // A named filter wins over the type saved by showOriginal. Both the name and the type must
        // be set.
        if (activity.filterName != null && activity.filterType != null) {
            activity.glRender.setFilter(activity.filterName, activity.filterType);
        } else {
            activity.glRender.setFilter(activity.savedFilterType);
        }
        // Priority order: the custom shader, which is used only when a shader effect also exists,
        // then the shader, then the overlay, then the preset. effectApplied is true only if one of
        // these was applied.
        if (activity.shaderEffect != null) {
            if (activity.customShaderEffect != null) {
                activity.applyEffect(activity.customShaderEffect);
                activity.effectApplied = true;
            } else {
                activity.applyEffect(activity.shaderEffect);
                activity.effectApplied = true;
            }
        } else if (activity.overlayEffect != null) {
            activity.applyEffect(activity.overlayEffect);
            activity.effectApplied = true;
        } else if (activity.presetEffect != null) {
            activity.applyEffect(activity.presetEffect);
            activity.effectApplied = true;
        } else {
            activity.effectApplied = false;
        }
        // Zero levels are not reapplied. showOriginal already set both levels to 0.
        if (activity.beautyLevel != 0) {
            activity.glRender.setBeautyLevel(activity, activity.beautyLevel);
        }
        if (activity.whiteningLevel != 0) {
            activity.glRender.setWhiteningLevel(activity.whiteningLevel);
        }
    }

    static void playBlurFlip(MainActivity activity, Bitmap bitmap) {
        // the back side shows a small, vertically mirrored and blurred copy
        Matrix matrix = new Matrix();
        // Scaling by 0.1 and -0.1 shrinks the copy tenfold and mirrors it vertically, so a
        // 1080x1920 frame becomes 108x192. Blurring with radius 5 then works on about a hundredth
        // of the pixels.
        matrix.postScale(0.1F, -0.1F);
        Bitmap blurred = BlurUtil.blur(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), matrix, false), 5);
        activity.blurImageOne.setImageBitmap(bitmap);
        activity.blurImageTwo.setImageBitmap(blurred);
        // At density 3 this gives a camera distance of 30000. A large distance keeps the flipping
        // view from looking stretched in perspective while it rotates.
        float distance = activity.getResources().getDisplayMetrics().density * 10000.0F;
        activity.blurView.setCameraDistance(distance);
        FlipAnimator.Builder builder = new FlipAnimator.Builder(activity.blurView);
        builder.frontViewId = R.id.blur_image1;
        builder.backViewId = R.id.blur_image2;
        builder.direction = 1;
        // The builder accepts either a rotation distance or a rotation count, not both. Since
        // rotationCount is set next, rotationDistance must still be -1 here.
        if (builder.rotationDistance != -1.0F) {
            throw new IllegalArgumentException("You cannot specify both distance and count for rotation limitation.");
        }
        builder.rotationCount = 1.0F;
        // Only directions 0, 1 and 2 build an animator. Any other value falls through to the
        // exception below.
        if (builder.direction != -1) {
            int direction = builder.direction;
            if (direction == 1 || direction == 2 || direction == 0) {
                FlipAnimator animator = new FlipAnimator(builder);
                animator.reverse = false;
                // Only the very first flip, while lastFlipTime is still 0, gets the extra
                // rotate(180, 0) before the reset to 0. Every flip then ends with a rotation to
                // 180 and 1000 as the second argument.
                if (activity.lastFlipTime == 0L) {
                    animator.rotate(180.0F, 0);
                }
                animator.rotate(0.0F, 0);
                activity.lastFlipTime = System.currentTimeMillis();
                animator.rotate(180.0F, 1000);
                return;
            }
        }
        throw new IllegalArgumentException("You must specify a direction!");
    }

    static void updateFlashButtons(MainActivity activity) {
        try {
            // A null glRender is treated like the front camera.
            if (activity.glRender != null && !activity.glRender.isFrontCamera) {
                if (activity.flashButton != null) {
                    activity.flashButton.setClickable(true);
                    activity.flashButton.setVisibility(View.VISIBLE);
                }
                if (activity.flashButton2 != null) {
                    activity.flashButton2.setVisibility(View.INVISIBLE);
                }
            } else {
                if (activity.flashButton != null) {
                    activity.flashButton.setClickable(false);
                    activity.flashButton.setVisibility(View.INVISIBLE);
                }
                if (activity.flashButton2 != null) {
                    // Switching to the front camera resets flashMode to "front_flash_off" unless
                    // front flash is unsupported. In that case the button is disabled and shows
                    // the unusable icon.
                    activity.flashButton2.setSelected(false);
                    activity.flashButton2.setVisibility(View.VISIBLE);
                    if (activity.isFrontFlashUnsupported()) {
                        activity.flashButton2.setClickable(false);
                        activity.flashButton2.setImageResource(R.drawable.ic_flash_useless);
                    } else {
                        activity.flashButton2.setClickable(true);
                        activity.flashButton2.setImageResource(R.drawable.ic_flash_off);
                        activity.flashMode = "front_flash_off";
                    }
                }
            }
            // flashDisabled forces the rear button into the unusable state whichever camera is
            // active.
            if (activity.flashDisabled) {
                if (activity.flashButton != null) {
                    activity.flashButton.setImageResource(R.drawable.ic_flash_useless);
                    activity.flashButton.setClickable(false);
                }
            } else {
                activity.refreshFlashButton();
            }
        } catch (Exception e) {
            // flash buttons are left as they are
        }
    }

    static void setupExposureSeekBar(MainActivity activity) {
        int minExposure = activity.cameraController.minExposure;
        int maxExposure = activity.cameraController.maxExposure;
        // The bar works in EV while the camera works in integer steps. With min -12, max 12 and
        // step 1/6, the bar runs from -2.0 to 2.0 with 24 sections.
        float minValue = minExposure * activity.cameraController.exposureStep;
        float maxValue = maxExposure * activity.cameraController.exposureStep;
        int range = maxExposure - minExposure;
        BubbleConfigBuilder configBuilder = activity.bubbleExposureSeekBar.getConfigBuilder();
        configBuilder.min = minValue;
        configBuilder.progress = minValue;
        configBuilder.max = maxValue;
        // This overwrites the progress set two lines above, so the thumb always starts at 0 EV,
        // the middle of a symmetric range.
        configBuilder.progress = 0.0F;
        configBuilder.floatType = true;
        configBuilder.sectionCount = range;
        configBuilder.showSectionText = true;
        configBuilder.sectionTextPosition = 2;
        configBuilder.autoAdjustSectionMark = true;
        // copy the builder's settings onto the seek bar
        BubbleSeekBar bar = configBuilder.seekBar;
        bar.min = configBuilder.min;
        bar.max = configBuilder.max;
        bar.progress = configBuilder.progress;
        bar.floatType = configBuilder.floatType;
        bar.trackSize = configBuilder.trackSize;
        bar.secondTrackSize = configBuilder.secondTrackSize;
        bar.thumbRadius = configBuilder.thumbRadius;
        bar.thumbRadiusOnDragging = configBuilder.thumbRadiusOnDragging;
        bar.trackColor = configBuilder.trackColor;
        bar.secondTrackColor = configBuilder.secondTrackColor;
        bar.thumbColor = configBuilder.thumbColor;
        bar.sectionCount = configBuilder.sectionCount;
        bar.showSectionMark = configBuilder.showSectionMark;
        bar.autoAdjustSectionMark = configBuilder.autoAdjustSectionMark;
        bar.showSectionText = configBuilder.showSectionText;
        bar.sectionTextSize = configBuilder.sectionTextSize;
        bar.sectionTextColor = configBuilder.sectionTextColor;
        bar.sectionTextPosition = configBuilder.sectionTextPosition;
        bar.sectionTextInterval = configBuilder.sectionTextInterval;
        bar.showThumbText = configBuilder.showThumbText;
        bar.thumbTextSize = configBuilder.thumbTextSize;
        bar.thumbTextColor = configBuilder.thumbTextColor;
        bar.showProgressInFloat = configBuilder.showProgressInFloat;
        // A negative animation duration on the builder is replaced by 200 ms.
        if (configBuilder.animDuration < 0L) {
            bar.animDuration = 200L;
        } else {
            bar.animDuration = configBuilder.animDuration;
        }
        bar.touchToSeek = configBuilder.touchToSeek;
        bar.seekStepSection = configBuilder.seekStepSection;
        bar.seekBySection = configBuilder.seekBySection;
        bar.bubbleColor = configBuilder.bubbleColor;
        bar.bubbleTextSize = configBuilder.bubbleTextSize;
        bar.bubbleTextColor = configBuilder.bubbleTextColor;
        bar.alwaysShowBubble = configBuilder.alwaysShowBubble;
        bar.alwaysShowBubbleDelay = configBuilder.alwaysShowBubbleDelay;
        bar.hideBubble = configBuilder.hideBubble;
        bar.rtl = configBuilder.rtl;
        bar.init();
        bar.initConfig();
        // Whatever listener the bar held before this call, for example one set by an earlier call
        // to this method, gets one call with the new starting progress.
        if (bar.progressListener != null) {
            BubbleSeekBar.OnProgressChangedListener listener = bar.progressListener;
            bar.getProgress();
            listener.onProgressChanged(bar.getProgressFloat());
            bar.getProgress();
            bar.getProgressFloat();
        }
        // The builder is dropped once its values have been copied, so later changes must go
        // through getConfigBuilder again.
        bar.configBuilder = null;
        bar.requestLayout();
        activity.bubbleExposureSeekBar.setCustomSectionTextArray((sectionCount, array) -> {
            array.clear();
            // Labels are the integer compensation steps, not EV values. That is range + 1 labels,
            // for example "-12" through "12".
            for (int index = 0; index <= range; index++) {
                array.put(index, String.valueOf(minExposure + index));
            }
            return array;
        });
        // This converts EV back to an integer step: 0.5 EV at a step of 1/6 rounds to 3.
        activity.bubbleExposureSeekBar.setOnProgressChangedListener(progress ->
                activity.cameraController.setExposureCompensation(
                        Math.round(progress / activity.cameraController.exposureStep)));
    }

    /**
     * The mode label is hidden 500 ms later. The layout must contain tv_camera_mode, because the
     * view is not null-checked.
     */
    static void scheduleCameraModeLabel(MainActivity activity) {
        TextView view = (TextView) activity.findViewById(R.id.tv_camera_mode);
        view.postDelayed(() -> view.setVisibility(View.GONE), 500L);
    }

    static void restoreFlashAndExposure(MainActivity activity) {
        if (activity.glRender != null) {
            // Front camera: the saved exposure is applied only in "front_led_on" mode. The "off"
            // and "on" modes return without touching exposure, and an unknown mode changes no
            // icon.
            if (activity.glRender.isFrontCamera) {
                int exposure = PreferenceManager.getDefaultSharedPreferences(activity).getInt("front_camera_exposure", 0);
                activity.flashMode = PreferenceManager.getDefaultSharedPreferences(activity)
                        .getString("preference_front_flash", "front_flash_off");
                if (activity.flashMode.equals("front_flash_off")) {
                    CameraApplication.frontFlashOn = false;
                    // Mode 0 uses the food variant of the flash-off icon.
                    if (ModeIndicator.getMode() == 0) {
                        activity.flashButton2.setImageResource(R.drawable.ic_food_flash_off);
                        return;
                    }
                    activity.flashButton2.setImageResource(R.drawable.ic_flash_off);
                    return;
                }
                if (activity.flashMode.equals("front_flash_on")) {
                    CameraApplication.frontFlashOn = true;
                    activity.flashButton2.setImageResource(R.drawable.ic_flash_on);
                    return;
                }
                if (activity.flashMode.equals("front_led_on")) {
                    CameraApplication.frontFlashOn = false;
                    activity.flashButton2.setImageResource(R.drawable.ic_led_on);
                    activity.getWindow().getDecorView().postDelayed(
                            () -> activity.cameraController.setExposureCompensation(exposure), 200L);
                }
                return;
            }
            // Rear camera: the saved exposure, 0 by default, is applied 200 ms later on the decor
            // view.
            int exposure = PreferenceManager.getDefaultSharedPreferences(activity).getInt("rear_camera_exposure", 0);
            activity.getWindow().getDecorView().postDelayed(
                    () -> activity.cameraController.setExposureCompensation(exposure), 200L);
        }
    }

    static void applyVideoRatio(MainActivity activity) {
        // Only modes 4 and 5 change the preview ratio here.
        if (ModeIndicator.getMode() == 4 || ModeIndicator.getMode() == 5) {
            try {
                if (activity.glRender.isFrontCamera) {
                    String videoSize;
                    // The default video size depends on total memory. Front camera: up to 1024 MB
                    // gives VGA, otherwise HD. Rear camera: up to 1024 MB gives VGA, up to 2048 MB
                    // gives HD, otherwise FHD.
                    if (CameraApplication.getTotalMemoryMb() <= 1024L) {
                        videoSize = PreferenceManager.getDefaultSharedPreferences(CameraApplication.getContext())
                                .getString("front_camera_video_size", "video_size_vga");
                    } else {
                        videoSize = PreferenceManager.getDefaultSharedPreferences(CameraApplication.getContext())
                                .getString("front_camera_video_size", "video_size_hd");
                    }
                    // UHD, FHD and HD map to "fs", 1:1 maps to "1x1" and VGA maps to "4x3". Any
                    // other stored value leaves the ratio unchanged.
                    if (!videoSize.equals("video_size_uhd") && !videoSize.equals("video_size_fhd")
                            && !videoSize.equals("video_size_hd")) {
                        if (videoSize.equals("video_size_1_1")) {
                            activity.setPreviewRatio("1x1");
                            return;
                        }
                        if (videoSize.equals("video_size_vga")) {
                            activity.setPreviewRatio("4x3");
                        }
                        return;
                    }
                    activity.setPreviewRatio("fs");
                    return;
                }
                String videoSize;
                if (CameraApplication.getTotalMemoryMb() <= 1024L) {
                    videoSize = PreferenceManager.getDefaultSharedPreferences(CameraApplication.getContext())
                            .getString("rear_camera_video_size", "video_size_vga");
                } else if (CameraApplication.getTotalMemoryMb() > 1024L && CameraApplication.getTotalMemoryMb() <= 2048L) {
                    videoSize = PreferenceManager.getDefaultSharedPreferences(CameraApplication.getContext())
                            .getString("rear_camera_video_size", "video_size_hd");
                } else {
                    videoSize = PreferenceManager.getDefaultSharedPreferences(CameraApplication.getContext())
                            .getString("rear_camera_video_size", "video_size_fhd");
                }
                if (!videoSize.equals("video_size_uhd") && !videoSize.equals("video_size_fhd")
                        && !videoSize.equals("video_size_hd")) {
                    if (videoSize.equals("video_size_1_1")) {
                        activity.setPreviewRatio("1x1");
                        return;
                    }
                    if (videoSize.equals("video_size_vga")) {
                        activity.setPreviewRatio("4x3");
                    }
                    return;
                }
                activity.setPreviewRatio("fs");
            } catch (Exception e) {
                activity.setPreviewRatio("fs");
            }
        }
    }

    static void pauseSleepTimer(MainActivity activity) {
        // This does nothing unless sleep mode is enabled. It stops the timer and drops queued 273
        // messages, and the idle time then counts from now.
        if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("preference_sleep_mode", false)) {
            if (activity.sleepTimer != null) {
                activity.sleepTimer.cancel();
                activity.sleepTimer = null;
            }
            if (activity.sleepHandler != null) {
                activity.sleepHandler.removeMessages(273);
            }
            activity.lastInteractionTime = System.currentTimeMillis();
        }
    }

}
