package com.drarivio.iphone.camera.ui;

import android.animation.AnimatorSet;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.preference.PreferenceManager;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import com.drarivio.iphone.camera.billing.listener.BillingListener;
import com.drarivio.iphone.camera.database.DatabaseHelper;
import com.drarivio.iphone.camera.glessential.CameraController;
import com.drarivio.iphone.camera.glessential.GLRender;
import com.drarivio.iphone.camera.stickers.ExposureController;
import com.drarivio.iphone.camera.stickers.FilterDownloader;
import com.drarivio.iphone.camera.stickers.FilterPackDownloader;
import com.drarivio.iphone.camera.stickers.FocusController;
import com.drarivio.iphone.camera.stickers.FrameDownloader;
import com.drarivio.iphone.camera.stickers.Sticker3ListAdapter;
import com.drarivio.iphone.camera.stickers.media.load.core.task.TaskCallback;
import com.drarivio.iphone.camera.util.AppConfig;
import com.drarivio.iphone.camera.util.CameraSettings;
import com.drarivio.iphone.camera.util.LocationHelper;
import com.lzy.okgo.OkGo;
import com.umeng.analytics.MobclickAgent;
import java.util.ArrayList;
import java.util.TimerTask;

/**
 * Main camera activity.
 */
public class MainActivity extends AppCompatActivity implements
        SensorEventListener, View.OnClickListener, View.OnTouchListener,
        BillingListener, TaskCallback {

    // Static camera state flags
    public static boolean cameraPaused;
    public static boolean cameraStopped;

    public long lastActionTime;
    public boolean previewReady;
    public boolean captureLocked;
    public boolean panelExpanded;

    // Download panels
    FilterDownloader effectAdapter;
    StickerTabAdapter stickerTabAdapter;
    FocusController effectAdapter2;
    ExposureController exposureState;
    FrameDownloader frameAdapter;
    FilterPackDownloader borderAdapter;
    Sticker3ListAdapter edgeFilter;

    public AnimatorSet animatorSet2;
    RecyclerView filterList;
    RecyclerView effectList;
    // Sensor and orientation
    private OrientationEventListener orientationListener;
    private SensorManager sensorManager;
    // Camera components
    public CameraController cameraController;
    public ImageButton moreButton;
    ImageButton exposureButton2;
    public UiHelper uiHelper;
    public FrameLayout previewContainer;
    public CameraSettings cameraSettings2;
    public GLRender glRender;

    public boolean isRecording;
    public boolean isBillingReady;

    /**
     * Timer callbacks run on the timer thread, so this only posts message 274 to tickHandler. If
     * tickHandler is null, the tick is dropped.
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
     * This pager adapter serves a fixed list of pre-built pages. Each page view is attached and
     * returned as its own key, so isViewFromObject can compare by identity.
     */
    final class ViewPagerAdapter extends PagerAdapter {
        private ArrayList<View> views;

        public ViewPagerAdapter(ArrayList<View> viewList) {
            this.views = viewList;
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            View view = this.views.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            // The view is detached from the container but kept in the list, so the same instance
            // is re-added when the pager returns to that position.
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
     * TimerTask runs off the main thread, so hiding the hint is posted to the UI thread.
     * hideHintTask is checked inside the posted runnable, so the hide is skipped if the hint timer
     * was cleared meanwhile.
     */
    final class HideOverlayTask extends TimerTask {
        private HideOverlayTask() {
        }

        @Override
        public final void run() {
            runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    if (hideHintTask != null) {
                        onHintTimeout();
                        hintText.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    /**
     * The body is the same as HideOverlayTask: hide the hint on the UI thread only while
     * hideHintTask is still set.
     */
    final class HideHintTask extends TimerTask {
        private HideHintTask() {
        }

        @Override
        public final void run() {
            runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    if (hideHintTask != null) {
                        onHintTimeout();
                        hintText.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    /**
     * The body is the same as HideOverlayTask: hide the hint on the UI thread only while
     * hideHintTask is still set.
     */
    final class CaptionHideRetryTask extends TimerTask {
        private CaptionHideRetryTask() {
        }

        @Override
        public final void run() {
            runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    if (hideHintTask != null) {
                        onHintTimeout();
                        hintText.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    /**
     * The body is the same as HideOverlayTask: hide the hint on the UI thread only while
     * hideHintTask is still set.
     */
    final class CaptionFadeTask extends TimerTask {
        private CaptionFadeTask() {
        }

        @Override
        public final void run() {
            runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    if (hideHintTask != null) {
                        onHintTimeout();
                        hintText.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    /**
     * The body is the same as HideOverlayTask: hide the hint on the UI thread only while
     * hideHintTask is still set.
     */
    final class CaptionDelayTask extends TimerTask {
        private CaptionDelayTask() {
        }

        @Override
        public final void run() {
            runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    if (hideHintTask != null) {
                        onHintTimeout();
                        hintText.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    /**
     * The body is the same as HideOverlayTask: hide the hint on the UI thread only while
     * hideHintTask is still set.
     */
    final class HideHintTaskF extends TimerTask {
        private HideHintTaskF() {
        }

        @Override
        public final void run() {
            runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    if (hideHintTask != null) {
                        onHintTimeout();
                        hintText.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    /**
     * handleCaptureTap runs on the UI thread, and only if hideGalleryTimerTask is still set when
     * the runnable is executed.
     */
    final class ShowPanelTask extends TimerTask {
        @Override
        public final void run() {
            runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    if (hideGalleryTimerTask != null) {
                        handleCaptureTap();
                    }
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any exception here, including one from a null sensorManager, is swallowed so the rest of
        // onPause still runs.
        try {
            sensorManager.unregisterListener(this);
        } catch (Exception exp) {
        }

        // Location updates are stopped only when the location-tag preference is on. The preference
        // defaults to off.
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("preference_location_tags",
                false)) {
            LocationHelper.stopLocationUpdates();
        }

        MobclickAgent.onPageEnd("CameraMainActivity");
        MobclickAgent.onPause(this);

        View rootView = getWindow().getDecorView();
        // The teardown below runs 200 ms after super.onPause() returns, posted on the main thread
        // through the decor view. The two static flags at the end of this method are therefore
        // cleared before any of it runs.
        rootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                MainActivity.this.handleScreenIdle();
                try {
                    // Disabling the orientation listener is guarded, so a failure here does not
                    // skip the rest of the teardown.
                    if (orientationListener != null) {
                        orientationListener.disable();
                    }
                } catch (Exception exp) {
                }
                if (cameraController != null) {
                    CameraController controller = cameraController;
                    // The controller is marked paused before its GL surface, encoder and canvas
                    // refresh are stopped, in that order.
                    controller.paused = true;
                    if (controller.glSurfaceView != null) {
                        controller.glSurfaceView.onPause();
                    }
                    if (controller.glRender != null) {
                        GLRender render = controller.glRender;
                        // The encoder is stopped and released only while it is running. An encoder
                        // that is not running is left as is.
                        if (render.videoEncoder.isRunning) {
                            render.videoEncoder.stop();
                            render.videoEncoder.release();
                        }
                    }
                    if (controller.canvasView != null) {
                        CanvasView canvasView = controller.canvasView;
                        // Only the pending refresh callback is removed. Other messages on that
                        // handler stay queued.
                        canvasView.handler.removeCallbacks(canvasView.refreshRunnable);
                    }
                }
                if (isReviewTimerActive()) {
                    cancelReviewTimer();
                }
                if (isControlsTimerActive()) {
                    cancelControlsTimer();
                }
                if (isSeekBarTimerActive()) {
                    cancelSeekBarTimer();
                }
                if (exposureButton2 != null && exposureButton2.isSelected()) {
                    showExposureControls();
                }
                if (moreButton != null && moreButton.isSelected()) {
                    hideMoreMenu();
                }
                hideBottomPanel();
                if (isRecording && isBillingReady) {
                    stopVideoRecording();
                }

                // Reset unfinished "50109_" downloads
                if (effectAdapter != null) {
                    FilterDownloader downloader = MainActivity.this.effectAdapter;
                    int totalFilters = downloader.items.length;
                    for (int i = 0; i < totalFilters; i++) {
                        // Preference keys are offset by 12 from the request tag. Item 0 uses key
                        // "50109_12" and is cancelled under tag 0, and item 3 uses "50109_15"
                        // under tag 3.
                        int filterKey = i + 12;
                        String keyName = "50109_" + filterKey;
                        // A missing flag and a "downloading" flag are handled the same way: the
                        // key is set to null and the tag is cancelled. Any other stored value is
                        // left untouched.
                        String downloadFlag = PreferenceManager.getDefaultSharedPreferences(downloader.context).getString(keyName, null);
                        if (downloadFlag == null) {
                            PreferenceManager.getDefaultSharedPreferences(downloader.context).edit().putString(keyName, null).apply();
                            OkGo.getInstance().cancelTag(Integer.valueOf(i));
                        } else if (downloadFlag != null && downloadFlag.equals("downloading")) {
                            PreferenceManager.getDefaultSharedPreferences(downloader.context).edit().putString(keyName, null).apply();
                            OkGo.getInstance().cancelTag(Integer.valueOf(i));
                        }
                    }
                    if (downloader.dialog != null && downloader.dialog.isShowing()) {
                        downloader.dialog.dismiss();
                    }
                    // The download manager is released even when no flag needed resetting.
                    downloader.downloadManager.release();
                }

                // Reset unfinished "glasses_" downloads
                if (effectAdapter2 != null) {
                    FocusController controller = MainActivity.this.effectAdapter2;
                    int limit = AppConfig.glassesCount;
                    // Counts under 20 are widened by 5, so a glassesCount of 12 scans glasses_1 to
                    // glasses_17. A count of 20 or more scans exactly that many keys.
                    if (limit < 20) {
                        limit += 5;
                    }
                    int index = 0;
                    int loopEnd = limit;
                    while (index < loopEnd) {
                        // Keys are 1-based while tags are 0-based, so glasses_1 pairs with tag 0.
                        int next = index + 1;
                        String keyName = "glasses_" + next;
                        String downloadFlag = PreferenceManager.getDefaultSharedPreferences(controller.context).getString(keyName, null);
                        if (downloadFlag == null) {
                            PreferenceManager.getDefaultSharedPreferences(controller.context).edit().putString(keyName, null).apply();
                            // As in the other panels, a missing or "downloading" flag is reset to
                            // null and its tag cancelled.
                            OkGo.getInstance().cancelTag(Integer.valueOf(index));
                        } else if (downloadFlag != null && downloadFlag.equals("downloading")) {
                            PreferenceManager.getDefaultSharedPreferences(controller.context).edit().putString(keyName, null).apply();
                            OkGo.getInstance().cancelTag(Integer.valueOf(index));
                        }
                        index = next;
                    }
                    if (controller.dialog != null && controller.dialog.isShowing()) {
                        controller.dialog.dismiss();
                    }
                    controller.downloadManager.release();
                }

                // Reset unfinished "scenes_" downloads
                if (MainActivity.this.exposureState != null) {
                    ExposureController controller2 = MainActivity.this.exposureState;
                    // Scene keys run from scenes_1 to scenes_N with no widening, so a sceneCount
                    // of 0 scans nothing.
                    int total = AppConfig.sceneCount;
                    int index = 0;
                    int loopEnd = total;
                    while (index < loopEnd) {
                        int next = index + 1;
                        String keyName = "scenes_" + next;
                        String downloadFlag = PreferenceManager.getDefaultSharedPreferences(controller2.context).getString(keyName, null);
                        if (downloadFlag == null) {
                            PreferenceManager.getDefaultSharedPreferences(controller2.context).edit().putString(keyName, null).apply();
                            OkGo.getInstance().cancelTag(Integer.valueOf(index));
                        } else if (downloadFlag != null && downloadFlag.equals("downloading")) {
                            PreferenceManager.getDefaultSharedPreferences(controller2.context).edit().putString(keyName, null).apply();
                            OkGo.getInstance().cancelTag(Integer.valueOf(index));
                        }
                        index = next;
                    }
                    if (controller2.dialog != null && controller2.dialog.isShowing()) {
                        controller2.dialog.dismiss();
                    }
                    controller2.downloadManager.release();
                }

                // Reset unfinished "frame_" downloads
                if (MainActivity.this.frameAdapter != null) {
                    FrameDownloader controller3 = MainActivity.this.frameAdapter;
                    int limit = AppConfig.frameCount;
                    // Frame counts under 20 are widened by 5 in the same way, so a frameCount of
                    // 10 scans frame_1 to frame_15.
                    if (limit < 20) {
                        limit += 5;
                    }
                    int index = 0;
                    int loopEnd = limit;
                    while (index < loopEnd) {
                        int next = index + 1;
                        String keyName = "frame_" + next;
                        String downloadFlag = PreferenceManager.getDefaultSharedPreferences(controller3.context).getString(keyName, null);
                        if (downloadFlag == null) {
                            PreferenceManager.getDefaultSharedPreferences(controller3.context).edit().putString(keyName, null).apply();
                            OkGo.getInstance().cancelTag(Integer.valueOf(index));
                        } else if (downloadFlag != null && downloadFlag.equals("downloading")) {
                            PreferenceManager.getDefaultSharedPreferences(controller3.context).edit().putString(keyName, null).apply();
                            OkGo.getInstance().cancelTag(Integer.valueOf(index));
                        }
                        index = next;
                    }
                    if (controller3.dialog != null && controller3.dialog.isShowing()) {
                        controller3.dialog.dismiss();
                    }
                    controller3.downloadManager.release();
                }

                // Reset unfinished downloads stored under the pack's own keys
                if (MainActivity.this.borderAdapter != null) {
                    FilterPackDownloader controller4 = MainActivity.this.borderAdapter;
                    int total = AppConfig.packCount;
                    // The pack's keys are scanned only when their number equals
                    // AppConfig.packCount. Otherwise no flag is reset and no tag is cancelled, but
                    // the dialog is still dismissed and the manager is still released.
                    if (controller4.keys.size() == total) {
                        for (int index = 0; index < total; ++index) {
                            String key = controller4.keys.get(index);
                            String downloadFlag = PreferenceManager.getDefaultSharedPreferences(controller4.context).getString(key, null);
                            if (downloadFlag == null) {
                                PreferenceManager.getDefaultSharedPreferences(controller4.context).edit().putString(key, null).apply();
                                OkGo.getInstance().cancelTag(Integer.valueOf(index));
                            } else if (downloadFlag != null && downloadFlag.equals("downloading")) {
                                PreferenceManager.getDefaultSharedPreferences(controller4.context).edit().putString(key, null).apply();
                                OkGo.getInstance().cancelTag(Integer.valueOf(index));
                            }
                        }
                    }
                    if (controller4.dialog != null && controller4.dialog.isShowing()) {
                        controller4.dialog.dismiss();
                    }
                    controller4.downloadManager.release();
                }

                // Reset unfinished "summer_" downloads
                if (MainActivity.this.edgeFilter != null) {
                    Sticker3ListAdapter controller5 = MainActivity.this.edgeFilter;
                    // Summer keys run from summer_1 to summer_N with no widening, paired with tags
                    // 0 to N-1.
                    int total = AppConfig.summerCount;
                    int index = 0;
                    int loopEnd = total;
                    while (index < loopEnd) {
                        int next = index + 1;
                        String keyName = "summer_" + next;
                        String downloadFlag = PreferenceManager.getDefaultSharedPreferences(controller5.context).getString(keyName, null);
                        if (downloadFlag == null) {
                            PreferenceManager.getDefaultSharedPreferences(controller5.context).edit().putString(keyName, null).apply();
                            OkGo.getInstance().cancelTag(Integer.valueOf(index));
                        } else if (downloadFlag != null && downloadFlag.equals("downloading")) {
                            PreferenceManager.getDefaultSharedPreferences(controller5.context).edit().putString(keyName, null).apply();
                            OkGo.getInstance().cancelTag(Integer.valueOf(index));
                        }
                        index = next;
                    }
                    if (controller5.dialog != null && controller5.dialog.isShowing()) {
                        controller5.dialog.dismiss();
                    }
                    controller5.downloadManager.release();
                }

                // Reset unfinished "emojis" and "other" downloads
                if (MainActivity.this.stickerTabAdapter != null) {
                    StickerTabAdapter controller6 = MainActivity.this.stickerTabAdapter;
                    int totalTypes = controller6.items.length;
                    for (int index = 0; index < totalTypes; ++index) {
                        // Only positions 8 and 9 carry download flags, stored under the fixed keys
                        // "emojis" and "other". Every other position is skipped. If items has
                        // fewer than 9 or 10 entries, the matching key is never checked.
                        if (index == 8) {
                            String emojisFlag = PreferenceManager.getDefaultSharedPreferences(controller6.context).getString("emojis", null);
                            if (emojisFlag == null) {
                                OkGo.getInstance().cancelTag(Integer.valueOf(index));
                                PreferenceManager.getDefaultSharedPreferences(controller6.context).edit().putString("emojis", null).apply();
                            } else if (emojisFlag != null && emojisFlag.equals("downloading")) {
                                OkGo.getInstance().cancelTag(Integer.valueOf(index));
                                PreferenceManager.getDefaultSharedPreferences(controller6.context).edit().putString("emojis", null).apply();
                            }
                        } else if (index == 9) {
                            String otherFlag = PreferenceManager.getDefaultSharedPreferences(controller6.context).getString("other", null);
                            if (otherFlag == null) {
                                OkGo.getInstance().cancelTag(Integer.valueOf(index));
                                PreferenceManager.getDefaultSharedPreferences(controller6.context).edit().putString("other", null).apply();
                            } else if (otherFlag != null && otherFlag.equals("downloading")) {
                                OkGo.getInstance().cancelTag(Integer.valueOf(index));
                                PreferenceManager.getDefaultSharedPreferences(controller6.context).edit().putString("other", null).apply();
                            }
                        }
                    }
                    if (controller6.dialog != null && controller6.dialog.isShowing()) {
                        controller6.dialog.dismiss();
                    }
                    controller6.downloadManager.release();
                }

                // Save favorites to database
                try {
                    // The favorites table is rebuilt on every pause: it is dropped, recreated, and
                    // refilled only when both lists are non-empty. When either list is null or
                    // empty, the table is left empty, so clearing all favorites is persisted.
                    if (FilterAdapter.favoriteNames != null && FilterAdapter.favoriteNames.size() > 0 &&
                            FilterAdapter.favoriteKeys != null && FilterAdapter.favoriteKeys.size() > 0) {
                        // Both branches drop and recreate the table first, so rows from the
                        // previous pause are never kept.
                        SQLiteDatabase db = DatabaseHelper.getInstance(MainActivity.this).getWritableDatabase();
                        db.execSQL("DROP TABLE IF EXISTS filter_table");
                        db.execSQL("CREATE TABLE filter_table (filter_type_name varchar(20) , filter_favorite_name varchar(20));");

                        // The row count follows favoriteNames, and the i-th name is stored with
                        // the i-th key. favoriteKeys must therefore hold at least as many entries
                        // as favoriteNames.
                        int size = FilterAdapter.favoriteNames.size();
                        for (int i = 0; i < size; i++) {
                            ContentValues values = new ContentValues();
                            values.put("filter_favorite_name", FilterAdapter.favoriteNames.get(i));
                            values.put("filter_type_name", FilterAdapter.favoriteKeys.get(i));
                            db.insert("filter_table", null, values);
                        }
                    } else {
                        SQLiteDatabase db = DatabaseHelper.getInstance(MainActivity.this).getWritableDatabase();
                        db.execSQL("DROP TABLE IF EXISTS filter_table");
                        db.execSQL("CREATE TABLE filter_table (filter_type_name varchar(20) , filter_favorite_name varchar(20));");
                    }
                } catch (Exception exp) {
                }

                resetFocusButtons();
            }
        }, 200L);

        // These run synchronously, before the delayed teardown above.
        cameraPaused = false;
        cameraStopped = false;
    }
}
