package com.drarivio.iphone.camera.ui;

import android.animation.AnimatorSet;
import android.hardware.SensorEventListener;
import android.preference.PreferenceManager;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import com.drarivio.iphone.camera.billing.BillingHelper.BillingListener;
import com.drarivio.iphone.camera.effect.EmojiListAdapter;
import com.drarivio.iphone.camera.effect.FilterDownloader;
import com.drarivio.iphone.camera.effect.FrameDownloader;
import com.drarivio.iphone.camera.effect.FocusController;
import com.drarivio.iphone.camera.effect.FilterPackDownloader;
import com.drarivio.iphone.camera.effect.ExposureController;
import com.drarivio.iphone.camera.effect.Sticker3ListAdapter;
import com.drarivio.iphone.camera.player.CameraResult;
import com.drarivio.iphone.camera.effect.storage.FilterCatalog;
import com.drarivio.iphone.camera.effect.storage.StoragePaths;
import com.drarivio.iphone.camera.effect.camera.state.CameraState;
import com.drarivio.iphone.camera.effect.camera.state.CameraError;
import com.drarivio.iphone.camera.glessential.GLRender;
import com.drarivio.iphone.camera.hardware.params.ExposureRange;
import com.drarivio.iphone.camera.indicator.ModeIndicator;
import com.drarivio.iphone.camera.util.GuardUtils;
import com.drarivio.iphone.camera.util.ClickGuard;
import com.drarivio.iphone.camera.util.AppConfig;
import com.ioscamera.common.util.AdUtil;
import com.ioscamera.common.text.StringUtil;
import com.ioscamera.common.dialogs.DialogHelper;
import com.sdkauta.ad.AdManager;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;
import java.util.TimerTask;

/**
 * Main camera screen. The static helpers below take the activity as a parameter and read and write
 * its package-private fields directly.
 */
public class MainActivity extends AppCompatActivity
        implements SensorEventListener, View.OnClickListener, View.OnTouchListener,
        BillingListener, CameraResult.CameraResultListener {

    /**
     * These statics are shared by every instance of the activity.
     */
    public static float contrastLevel;
    public static float brightnessLevel;
    public static boolean isAvailable = true;
    public long lastActionTime;
    StickerAdapter emojiAdapter;
    FilterDownloader stickerCategoryAdapter;
    StickerTabAdapter stickerTabAdapter;
    FocusController stickerGroupAdapter;
    ExposureController stickerSeriesAdapter;
    FrameDownloader stickerCollectionAdapter;
    FilterPackDownloader stickerPackAdapter;
    Sticker3ListAdapter stickerSetAdapter;
    EmojiListAdapter localStickerAdapter;
    public AnimatorSet animatorSet;
    RecyclerView filterList;
    RecyclerView stickerCategoryList;
    RecyclerView stickerList;
    RecyclerView emojiList;
    RecyclerView stickerTabList;
    ScrollView stickerScroll;
    ImageButton ledButton;
    File emojiDirectory;
    boolean proModeEnabled;
    ImageView proModeHint;
    public ImageButton captureButton;
    ImageButton exposureButton;
    public CircleImageView thumbnailView;
    public FilterPanel filterPanel;
    public GLRender glRender;
    CameraError currentSticker;
    public boolean burstEnabled;
    public boolean start;
    public boolean hasSticker;
    ArrayList<String> emojiPaths;
    ArrayList<String> localStickers;
    Random random;

    /**
     * Runs on the Timer thread, so it only posts message 274 to tickHandler. The null check skips
     * the post once the handler has been cleared.
     */
    final class MessageTimerTask extends TimerTask {
        private MessageTimerTask() {
        }

        @Override
        public final void run() {
            if (MainActivity.this.tickHandler != null) {
                MainActivity.this.tickHandler.sendEmptyMessage(274);
            }
        }
    }

    /**
     * Same pattern as MessageTimerTask, posting message 273 to sleepHandler from the Timer thread.
     */
    final class SleepMessageTask extends TimerTask {
        private SleepMessageTask() {
        }

        @Override
        public final void run() {
            if (MainActivity.this.sleepHandler != null) {
                MainActivity.this.sleepHandler.sendEmptyMessage(273);
            }
        }
    }

    /**
     * Pages are fixed views passed in. Each view is also its own page key, matched by identity in
     * isViewFromObject. The list is held, not copied.
     */
    final class ViewPagerAdapter extends PagerAdapter {
        private ArrayList<View> views;

        public ViewPagerAdapter(ArrayList<View> views) {
            this.views = views;
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            View view = this.views.get(position);
            // A view that already has a parent makes addView throw IllegalStateException, so each
            // view may be shown by one pager at a time.
            container.addView(view);
            return view;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(this.views.get(position));
        }

        @Override
        public final int getCount() {
            return this.views.size();
        }

        @Override
        public final boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Timer callbacks run off the UI thread, so the hiding is done through runOnUiThread. If
     * hideHintTask was cleared before this runs, nothing happens. CaptionDelayTask,
     * CaptionFadeTask, CaptionHideRetryTask, HideHintTask and HideHintTaskF do the same.
     */
    final class HideOverlayTask extends TimerTask {
        private HideOverlayTask() {
        }

        @Override
        public final void run() {
            MainActivity.this.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    if (MainActivity.this.hideHintTask != null) {
                        MainActivity.clearHintTimer(MainActivity.this);
                        MainActivity.this.hintText.setVisibility(4);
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
            MainActivity.this.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    if (MainActivity.this.hideHintTask != null) {
                        MainActivity.clearHintTimer(MainActivity.this);
                        MainActivity.this.hintText.setVisibility(4);
                    }
                }
            });
        }
    }

    final class CaptionFadeTask extends TimerTask {
        private CaptionFadeTask() {
        }

        @Override
        public final void run() {
            MainActivity.this.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    if (MainActivity.this.hideHintTask != null) {
                        MainActivity.clearHintTimer(MainActivity.this);
                        MainActivity.this.hintText.setVisibility(4);
                    }
                }
            });
        }
    }

    final class CaptionHideRetryTask extends TimerTask {
        private CaptionHideRetryTask() {
        }

        @Override
        public final void run() {
            MainActivity.this.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    if (MainActivity.this.hideHintTask != null) {
                        MainActivity.clearHintTimer(MainActivity.this);
                        MainActivity.this.hintText.setVisibility(4);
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
            MainActivity.this.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    if (MainActivity.this.hideHintTask != null) {
                        MainActivity.clearHintTimer(MainActivity.this);
                        MainActivity.this.hintText.setVisibility(4);
                    }
                }
            });
        }
    }

    final class HideHintTaskF extends TimerTask {
        private HideHintTaskF() {
        }

        @Override
        public final void run() {
            MainActivity.this.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    if (MainActivity.this.hideHintTask != null) {
                        MainActivity.clearHintTimer(MainActivity.this);
                        MainActivity.this.hintText.setVisibility(4);
                    }
                }
            });
        }
    }

    /**
     * btnGallery() runs on the UI thread, and only while hideGalleryTimerTask is still set.
     */
    final class ShowPanelTask extends TimerTask {
        @Override
        public final void run() {
            MainActivity.this.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    if (MainActivity.this.hideGalleryTimerTask != null) {
                        MainActivity.this.btnGallery();
                    }
                }
            });
        }
    }

    // Shows the sticker tab saved in preferences and selects the current sticker in it.
    static void refreshStickerTab(MainActivity activity) {
        try {
            // Defaults to tab 1, the category adapter, when no tab has been saved.
            int tab = PreferenceManager.getDefaultSharedPreferences(activity).getInt("sticker_tab_click_index", 1);
            activity.stickerTabAdapter.selectTab(tab);
            // Cleared on every call so tabs 8 and 9 do not append their files twice. For other
            // tabs the list stays empty.
            activity.emojiPaths.clear();
            int position = 0;
            if (tab == 0) {
                activity.localStickers.clear();
                // Position 0 is always the "delete" entry. Directory files follow in listFiles()
                // order, which is unspecified.
                activity.localStickers.add("delete");
                File dir = new File(StoragePaths.getEffectsPath());
                if (dir.exists() && dir.isDirectory()) {
                    File[] files = dir.listFiles();
                    if (files.length > 0) {
                        for (int i = 0; i < files.length; i++) {
                            activity.localStickers.add(files[i].getName());
                        }
                    }
                }
                // pad the grid with empty cells up to 20 items
                if (activity.localStickers.size() < 20) {
                    // For example, 6 entries ("delete" plus 5 files) get 14 padding entries,
                    // giving 20. With 20 or more entries nothing is added. The padding is the
                    // literal text "null", not a null reference.
                    int missing = 20 - activity.localStickers.size();
                    for (int i = 0; i < missing; i++) {
                        activity.localStickers.add("null");
                    }
                }
                activity.localStickerAdapter.setNames(activity.localStickers);
                activity.stickerScroll.setVisibility(0);
                // Visibility values: 0 is VISIBLE, 4 INVISIBLE (the view keeps its space), 8 GONE.
                // The category strip is visible only on tab 1.
                activity.stickerCategoryList.setVisibility(8);
                activity.stickerList.setVisibility(0);
                activity.filterList.setVisibility(4);
                activity.emojiList.setVisibility(4);
                activity.stickerTabList.setVisibility(0);
                activity.stickerList.setAdapter(activity.localStickerAdapter);
                // A match returns straight out of the method, so the emojiAdapter.notifyDataSetChanged() call
                // at the end runs only when nothing was selected. The first entry whose name
                // contains currentSticker.name wins, so a short name can match a longer one.
                if (activity.hasSticker) {
                    try {
                        for (; position < activity.localStickers.size(); position++) {
                            if (activity.currentSticker != null
                                    && activity.localStickers.get(position).contains(activity.currentSticker.name)) {
                                activity.localStickerAdapter.select(position);
                                return;
                            }
                        }
                    } catch (Exception ignored) {
                        // nothing gets selected
                    }
                }
            } else if (tab == 1) {
                activity.stickerScroll.setVisibility(0);
                activity.stickerCategoryList.setVisibility(0);
                activity.stickerList.setVisibility(0);
                activity.filterList.setVisibility(4);
                activity.emojiList.setVisibility(4);
                activity.stickerTabList.setVisibility(0);
                activity.stickerList.setAdapter(activity.stickerCategoryAdapter);
            } else if (tab == 2) {
                activity.stickerScroll.setVisibility(0);
                activity.stickerCategoryList.setVisibility(8);
                activity.stickerList.setVisibility(0);
                activity.filterList.setVisibility(4);
                activity.emojiList.setVisibility(4);
                activity.stickerTabList.setVisibility(0);
                activity.stickerList.setAdapter(activity.stickerPackAdapter);
                // The adapter is filled only once all four parallel lists have reached packCount.
                // While the catalog is partly loaded, the adapter keeps whatever data it already
                // held and no selection is tried.
                if (AppConfig.newEffectUrls.size() == AppConfig.newEffectCount
                        && AppConfig.newEffectIcons.size() == AppConfig.newEffectCount
                        && AppConfig.newEffectNames.size() == AppConfig.newEffectCount
                        && AppConfig.newEffectExtras.size() == AppConfig.newEffectCount) {
                    activity.stickerPackAdapter.setData(AppConfig.newEffectUrls, AppConfig.newEffectIcons,
                            AppConfig.newEffectNames, AppConfig.newEffectExtras);
                    if (activity.hasSticker) {
                        try {
                            for (; position < AppConfig.newEffectUrls.size(); position++) {
                                String name = StringUtil.extractName(AppConfig.newEffectUrls.get(position));
                                if (name != null && activity.currentSticker != null
                                        && name.contains(activity.currentSticker.name)) {
                                    activity.stickerPackAdapter.select(position);
                                    return;
                                }
                            }
                        } catch (Exception ignored) {
                            // nothing gets selected
                        }
                    }
                }
            } else if (tab == 3) {
                activity.stickerScroll.setVisibility(0);
                activity.stickerCategoryList.setVisibility(8);
                activity.stickerList.setVisibility(0);
                activity.filterList.setVisibility(4);
                activity.emojiList.setVisibility(4);
                activity.stickerTabList.setVisibility(0);
                activity.stickerList.setAdapter(activity.stickerSetAdapter);
                // Same completeness check as the packs tab, over URLs and thumbnails only. A match
                // again skips the final refresh.
                if (AppConfig.summerEffectUrls.size() == AppConfig.summerEffectCount
                        && AppConfig.summerEffectIcons.size() == AppConfig.summerEffectCount) {
                    activity.stickerSetAdapter.setData(AppConfig.summerEffectUrls, AppConfig.summerEffectIcons);
                    if (activity.hasSticker) {
                        try {
                            for (; position < AppConfig.summerEffectUrls.size(); position++) {
                                String name = StringUtil.extractName(AppConfig.summerEffectUrls.get(position));
                                if (name != null && activity.currentSticker != null
                                        && name.contains(activity.currentSticker.name)) {
                                    activity.stickerSetAdapter.select(position);
                                    return;
                                }
                            }
                        } catch (Exception ignored) {
                            // nothing gets selected
                        }
                    }
                }
            } else if (tab == 4) {
                activity.stickerScroll.setVisibility(0);
                activity.stickerCategoryList.setVisibility(8);
                activity.stickerList.setVisibility(0);
                activity.filterList.setVisibility(4);
                activity.emojiList.setVisibility(4);
                activity.stickerTabList.setVisibility(0);
                activity.stickerList.setAdapter(activity.stickerGroupAdapter);
                if (AppConfig.glassesEffectUrls.size() == AppConfig.glassesEffectCount
                        && AppConfig.glassesEffectIcons.size() == AppConfig.glassesEffectCount) {
                    activity.stickerGroupAdapter.setData(AppConfig.glassesEffectUrls, AppConfig.glassesEffectIcons);
                    if (activity.hasSticker) {
                        try {
                            for (; position < AppConfig.glassesEffectUrls.size(); position++) {
                                String name = StringUtil.extractName(AppConfig.glassesEffectUrls.get(position));
                                if (name != null && activity.currentSticker != null
                                        && name.contains(activity.currentSticker.name)) {
                                    activity.stickerGroupAdapter.select(position);
                                    return;
                                }
                            }
                        } catch (Exception ignored) {
                            // nothing gets selected
                        }
                    }
                }
            } else if (tab == 5) {
                activity.stickerScroll.setVisibility(0);
                activity.stickerCategoryList.setVisibility(8);
                activity.stickerList.setVisibility(0);
                activity.filterList.setVisibility(4);
                activity.emojiList.setVisibility(4);
                activity.stickerTabList.setVisibility(0);
                activity.stickerList.setAdapter(activity.stickerSeriesAdapter);
                if (AppConfig.scenesEffectUrls.size() == AppConfig.scenesEffectCount
                        && AppConfig.scenesEffectIcons.size() == AppConfig.scenesEffectCount) {
                    activity.stickerSeriesAdapter.setData(AppConfig.scenesEffectUrls, AppConfig.scenesEffectIcons);
                    if (activity.hasSticker) {
                        try {
                            for (; position < AppConfig.scenesEffectUrls.size(); position++) {
                                String name = StringUtil.extractName(AppConfig.scenesEffectUrls.get(position));
                                if (name != null && activity.currentSticker != null
                                        && name.contains(activity.currentSticker.name)) {
                                    activity.stickerSeriesAdapter.select(position);
                                    return;
                                }
                            }
                        } catch (Exception ignored) {
                            // nothing gets selected
                        }
                    }
                }
            } else if (tab == 6) {
                activity.stickerScroll.setVisibility(0);
                activity.stickerCategoryList.setVisibility(8);
                activity.stickerList.setVisibility(0);
                activity.filterList.setVisibility(4);
                activity.emojiList.setVisibility(4);
                activity.stickerTabList.setVisibility(0);
                activity.stickerList.setAdapter(activity.stickerCollectionAdapter);
                if (AppConfig.frameEffectUrls.size() == AppConfig.frameEffectCount
                        && AppConfig.frameEffectIcons.size() == AppConfig.frameEffectCount) {
                    activity.stickerCollectionAdapter.setData(AppConfig.frameEffectUrls,
                            AppConfig.frameEffectIcons);
                    if (activity.hasSticker) {
                        try {
                            for (; position < AppConfig.frameEffectUrls.size(); position++) {
                                String name = StringUtil.extractName(AppConfig.frameEffectUrls.get(position));
                                if (name != null && activity.currentSticker != null
                                        && name.contains(activity.currentSticker.name)) {
                                    activity.stickerCollectionAdapter.select(position);
                                    return;
                                }
                            }
                        } catch (Exception ignored) {
                            // nothing gets selected
                        }
                    }
                }
            } else if (tab == 7) {
                // Tab 7 switches the emoji adapter to its built-in set. Tabs 8 and 9 set builtIn
                // back to false and feed it file paths.
                activity.emojiAdapter.fromAssets = true;
                activity.emojiAdapter.notifyDataSetChanged();
                activity.emojiList.setVisibility(0);
                activity.stickerScroll.setVisibility(4);
                activity.stickerCategoryList.setVisibility(4);
                activity.stickerList.setVisibility(4);
            } else if (tab == 8) {
                activity.emojiList.setVisibility(0);
                activity.stickerScroll.setVisibility(4);
                activity.stickerCategoryList.setVisibility(4);
                activity.stickerList.setVisibility(4);
                // Tabs 8 and 9 differ only in the subdirectory of assetDir they list: "emojis" or
                // "other".
                activity.emojiDirectory = new File(StoragePaths.getRootDir() + File.separator + "emojis");
                if (activity.emojiDirectory != null && activity.emojiDirectory.exists()
                        && activity.emojiDirectory.isDirectory()) {
                    File[] files = activity.emojiDirectory.listFiles();
                    if (files.length > 0) {
                        for (File file : files) {
                            String absolutePath = file.getAbsolutePath();
                            activity.emojiPaths.add(absolutePath);
                        }
                    }
                }
                activity.emojiAdapter.fromAssets = false;
                // The adapter holds this same list object, not a copy, so the clear() at the top
                // of the method also empties the adapter's paths until they are refilled here.
                activity.emojiAdapter.onlineStickers = activity.emojiPaths;
                activity.emojiAdapter.notifyDataSetChanged();
            } else if (tab == 9) {
                activity.emojiList.setVisibility(0);
                activity.stickerScroll.setVisibility(4);
                activity.stickerCategoryList.setVisibility(4);
                activity.stickerList.setVisibility(4);
                activity.emojiDirectory = new File(StoragePaths.getRootDir() + File.separator + "other");
                if (activity.emojiDirectory != null && activity.emojiDirectory.exists()
                        && activity.emojiDirectory.isDirectory()) {
                    File[] files = activity.emojiDirectory.listFiles();
                    if (files.length > 0) {
                        for (File file : files) {
                            String absolutePath = file.getAbsolutePath();
                            activity.emojiPaths.add(absolutePath);
                        }
                    }
                }
                activity.emojiAdapter.fromAssets = false;
                activity.emojiAdapter.onlineStickers = activity.emojiPaths;
                activity.emojiAdapter.notifyDataSetChanged();
            }
            // Reached for every tab, including values outside 0 to 9 that change no views, unless
            // a selection above returned early.
            activity.emojiAdapter.notifyDataSetChanged();
            return;
        } catch (Exception e) {
            return;
        }
    }

    // Switches between front and rear camera, keeping the first filter for the front camera only.
    static void onCameraSwitchClicked(MainActivity activity, int target) {
        // When ClickGuard reports the click as blocked, the whole switch is skipped.
        if (!GuardUtils.isBlocked(CameraApplication.getContext())) {
            // This flag is static, so it is shared by every instance. This method sets it to false
            // and never back to true.
            isAvailable = false;
            if (activity.isMenuOpen()) {
                activity.closeMenu();
            }
            activity.closeSubMenus();
            if (activity.ledButton.isSelected()) {
                activity.turnLedOff();
            }
            if (activity.exposureButton.isSelected()) {
                activity.hideExposurePanel();
            }
            // isFrontCamera still describes the camera in use before the switch, so this branch
            // handles front to rear.
            if (activity.glRender.isFrontCamera) {
                // The first catalog filter is compared by reference and kept only on the front
                // camera. When leaving the front camera it is parked in savedFilter and replaced
                // by a passthrough filter.
                if (activity.currentFilter != null && activity.currentFilter == FilterCatalog.localEffects.get(0)) {
                    activity.savedFilter = activity.currentFilter;
                    activity.applyFilter(new CameraState("none", -1, "none", "passthrough"));
                }
                MobclickAgent.onEvent(activity, "main_click_rear_camera");
                // Front flash is turned off in preferences whenever the front camera is left.
                PreferenceManager.getDefaultSharedPreferences(activity).edit()
                        .putString("preference_front_flash", "front_flash_off").apply();
            } else {
                // savedFilter is not cleared after it is reapplied, so every later switch to the
                // front camera applies it again, whatever filter the rear camera used.
                if (activity.savedFilter != null) {
                    activity.applyFilter(activity.savedFilter);
                }
                MobclickAgent.onEvent(activity, "main_click_front_camera");
            }
            activity.resetPreviewState();
            activity.refreshControls();
            if (activity.isPopupShowing()) {
                activity.dismissPopup();
            }
            if (ModeIndicator.getMode() == 1) {
                // Alpha 0 hides pro_mode but leaves it in the layout, where it can still receive
                // touches.
                if (!activity.proModeEnabled) {
                    activity.findViewById(com.senju.ios.camera.iphone.icamera.R.id.pro_mode).setAlpha(0.0F);
                } else {
                    activity.findViewById(com.senju.ios.camera.iphone.icamera.R.id.pro_mode).setAlpha(1.0F);
                    if (activity.proModeHint != null) {
                        activity.proModeHint.setVisibility(8);
                    }
                }
            }
            // The switch itself comes last, after menus, LED, exposure panel, filter and popup
            // state have been reset.
            activity.glRender.switchCamera(new CameraSwitchCallback(activity, target));
        }
    }

    /**
     * Puts the exposure seek bar back to the saved rear-camera value. A pending reset is run and
     * cleared first.
     */
    static void restoreExposure(MainActivity activity) {
        ExposureRange range = activity.cameraSurface.camera.getExposureRange();
        if (activity.pendingReset) {
            activity.resetPending();
            activity.pendingReset = false;
        }
        if (activity.isPopupShowing()) {
            activity.dismissPopup();
        }
        activity.scheduleAutoHide(2000L);
        if (range != null) {
            int progress = PreferenceManager.getDefaultSharedPreferences(activity)
                    .getInt("rear_camera_exposure", (range.max - range.min) / 2);
            activity.exposureSeekBar.setProgress(progress);
        }
    }

    /**
     * The LED UI is switched on even when no exposure range is available. In that case only an
     * error toast replaces the seek bar setup.
     */
    static void turnLedOn(MainActivity activity) {
        MobclickAgent.onEvent(activity, "main_click_led");
        ExposureRange range = activity.cameraSurface.camera.getExposureRange();
        if (range != null) {
            SeekBar bar = activity.exposureSeekBar;
            int offset = -range.min;
            double max = range.max;
            // Progress is -min plus half of max, rounded up. For a range of -12 to 12 that is 12 +
            // 6 = 18; for -3 to 3 it is 3 + ceil(1.5) = 5.
            bar.setProgress(offset + (int) Math.ceil(max / 2.0));
            // Stores 0 under the front-camera exposure key, independent of the progress set above.
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("front_camera_exposure", 0).apply();
        } else {
            try {
                // Failures while building the toast are swallowed, so the LED state below is still
                // applied.
                DialogHelper.makeText(activity,
                        activity.getResources().getString(com.senju.ios.camera.iphone.icamera.R.string.error)).show();
            } catch (Exception e) {
            }
        }
        activity.ledButton.setSelected(true);
        activity.ledButton.setImageResource(com.senju.ios.camera.iphone.icamera.R.drawable.ic_led_on);
        activity.exposureSeekBar.setVisibility(0);
        activity.exposureButton.setVisibility(4);
        activity.exposureMinIcon.setVisibility(0);
        activity.bottomIcon.setVisibility(0);
        activity.cameraOptionsBar.setVisibility(4);
    }

    // Shows the 4K and square 1440 options only where the current camera supports them.
    static void updateVideoSizeOptions(MainActivity activity) {
        // Only modes 4 and 5 touch these options; in any other mode their visibility is left as it
        // was. Both support flags default to false, so an unknown capability hides the option.
        if (ModeIndicator.getMode() == 4 || ModeIndicator.getMode() == 5) {
            // The front camera never offers 4K. Square 1440 follows the same preference for both
            // cameras.
            if (activity.glRender.isFrontCamera) {
                activity.record4kOption.setVisibility(8);
                if (PreferenceManager.getDefaultSharedPreferences(activity)
                        .getBoolean("is_support_preview_square_1440", false)) {
                    activity.square1440Option.setVisibility(0);
                    return;
                }
                activity.square1440Option.setVisibility(8);
                return;
            }
            if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("is_support_4k_record", false)) {
                activity.record4kOption.setVisibility(0);
            } else {
                activity.record4kOption.setVisibility(8);
            }
            if (PreferenceManager.getDefaultSharedPreferences(activity)
                    .getBoolean("is_support_preview_square_1440", false)) {
                activity.square1440Option.setVisibility(0);
                return;
            }
            activity.square1440Option.setVisibility(8);
        }
    }

    // Randomly shows an interstitial for non-paying users, then continues after a short delay.
    static void maybeShowAd(MainActivity activity) {
        // Stored as a string. A non-numeric value makes valueOf throw, and 0 or a negative value
        // makes nextInt throw.
        int interval = Integer.valueOf(PreferenceManager.getDefaultSharedPreferences(activity)
                .getString("fb_show_interval_times", "1"));
        // Exactly one draw in interval is 0: "1" makes every call eligible, "3" about one call in
        // three.
        int draw = activity.random.nextInt(interval);
        long delay = 0L;
        // Users with is_remove_ad or is_prime_month set never get the ad, whatever the draw.
        if (draw == 0 && !PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("is_remove_ad", false)
                && !PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("is_prime_month", false)) {
            // An ad is shown only if it is already loaded. Otherwise a load is started for a later
            // call and the continuation runs at once.
            if (AdManager.get(activity.getApplicationContext()).isLoaded("chaye3")) {
                delay = 500L;
                AdUtil.showInterstitial(activity, "chaye3", "open_more");
            } else {
                AdManager.get(activity.getApplicationContext()).load(activity, "chaye3");
            }
        }
        // The continuation is always posted: 500 ms later when an ad was shown, with no delay
        // otherwise.
        activity.getWindow().getDecorView().postDelayed(new ContinueAfterAdRunnable(activity), delay);
    }
}
