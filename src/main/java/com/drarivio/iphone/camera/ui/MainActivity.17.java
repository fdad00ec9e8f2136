package com.drarivio.iphone.camera.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.SharedPreferences;
import android.hardware.SensorEventListener;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.drarivio.iphone.camera.billing.BillingHelper;
import com.drarivio.iphone.camera.effect.FilterDownloader;
import com.drarivio.iphone.camera.player.CameraResult;
import com.drarivio.iphone.camera.glessential.GLRender;
import com.drarivio.iphone.camera.indicator.IndicatorScroller;
import com.drarivio.iphone.camera.util.ScreenUtil;
import com.senju.ios.camera.iphone.icamera.R;
import com.umeng.analytics.MobclickAgent;
import java.util.ArrayList;
import java.util.TimerTask;

public class MainActivity extends AppCompatActivity implements SensorEventListener,
        View.OnClickListener, View.OnTouchListener, BillingHelper.BillingListener, CameraResult.CameraResultListener {

    /**
     * The six mode flags below are kept mutually exclusive: each activate method sets one and
     * clears the other five.
     */
    boolean flashOn;	boolean gridEnabled;

    boolean effectModeActive; boolean beautyModeActive; boolean filterModeActive; boolean stickerModeActive;
    public com.drarivio.iphone.camera.ui.panel.FilterPanel cameraHelper; public GLRender glRender;
    public FrameLayout previewContainer;

    LinearLayout cancelProModeView;

    public static float contrastLevel; public static float brightnessLevel;
    FilterDownloader effectAdapter; RecyclerView effectList; RecyclerView effectDetailList; RecyclerView filterList;
    /**
     * The pending and visible flags record which mask state applyAspectRatio last left. They
     * decide whether the next switch animates the masks or just hides them.
     */
    boolean squareLayoutVisible; boolean fullLayoutVisible; boolean squareLayoutPending; boolean fullLayoutPending;

    AnimatorSet flashAnimSet; AnimatorSet fadeInAnimator; AnimatorSet fadeOutAnimator; AnimatorSet ratioOutAnimator;
    /**
     * Either flag being true makes the next ratio change skip the animated path; the skipping
     * branch then clears both.
     */
    boolean isCameraPaused; boolean isUiVisible;


    final class ViewPagerAdapter extends PagerAdapter {
        private ArrayList<View> views;

        public ViewPagerAdapter(ArrayList<View> views) {
            this.views = views;
        }

        @Override
        public final Object instantiateItem(ViewGroup view, int count) {
            // The view returned is the view added. isViewFromObject can therefore compare by
            // identity. A view that already has a parent makes addView throw.
            view.addView(views.get(count));
            return views.get(count);
        }

        @Override
        public final void destroyItem(ViewGroup view, int count, Object object) {
            // Removes the same list entry that instantiateItem added for this position.
            view.removeView(views.get(count));
        }

        @Override
        public final int getCount() {
            return views.size();
        }

        @Override
        public final boolean isViewFromObject(View view, Object object) {
            // Item keys are the page views themselves; see instantiateItem.
            return view == object;
        }
    }


    final class CaptionFadeTask extends TimerTask {
        private CaptionFadeTask() {}

        @Override
        public final void run() {
            // TimerTask runs off the main thread, so the views are touched only through
            // runOnUiThread.
            runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    // The timer thread can fire after hideHintTask was cleared. Re-checking on the
                    // UI thread makes a late run do nothing.
                    if (hideHintTask != null) {
                        MainActivity.clearHintTask(MainActivity.this);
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
                    // Skipped if hideGalleryTimerTask was cleared before the posted runnable runs.
                    if (hideGalleryTimerTask != null)
                        com.drarivio.iphone.camera.ui.MainActivity.this.handleCaptureTap();
                }
            });
        }
    }

    // The default video size depends on the camera and on the device's total memory
    static void refreshVideoSize(MainActivity activity) {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        // The saved preference wins when present; memory only picks the default. Front camera
        // defaults to VGA up to 1024 MB and HD above. Rear camera defaults to VGA up to 1024 MB,
        // HD up to 2048 MB and FHD above.
        activity.applyVideoSize(resolveVideoSize(activity.glRender.isFrontCamera
                ? CameraApplication.getTotalMemoryMb() <= 1024L
                ? defaultSharedPreferences.getString("front_camera_video_size", "video_size_vga")
                : defaultSharedPreferences.getString("front_camera_video_size", "video_size_hd")
                : CameraApplication.getTotalMemoryMb() <= 1024L
                ? defaultSharedPreferences.getString("rear_camera_video_size", "video_size_vga")
                : CameraApplication.getTotalMemoryMb() > 1024L && CameraApplication.getTotalMemoryMb() <= 2048L
                ? defaultSharedPreferences.getString("rear_camera_video_size", "video_size_hd")
                : defaultSharedPreferences.getString("rear_camera_video_size", "video_size_fhd")));
    }

    // Switches the preview between 1:1, 4:3 and full screen, sliding the square masks in or out
    static void applyAspectRatio(final MainActivity activity, String ratio) {
        // The whole ratio switch is ignored until IndicatorScroller.laidOut is set, so early calls are
        // dropped, not queued.
        if (IndicatorScroller.laidOut) {
            final View topMask = activity.findViewById(R.id.mask_square1);
            final View bottomMask = activity.findViewById(R.id.mask_square2);
            final View indicatorLayout = activity.findViewById(R.id.indicator_layout);
            final View beautyButton = activity.findViewById(R.id.ib_beauty);
            final View galleryView = activity.findViewById(R.id.civ_gallery);
            final View topBar = activity.findViewById(R.id.top_bar);
            final int topBarHeight = topBar.getHeight();
            final int screenWidth = ScreenUtil.getScreenWidth();
            final int screenHeight = ScreenUtil.getScreenHeight();
            final RelativeLayout.LayoutParams previewParams =
                    (RelativeLayout.LayoutParams) activity.previewContainer.getLayoutParams();
            final RelativeLayout.LayoutParams topMaskParams = (RelativeLayout.LayoutParams) topMask.getLayoutParams();
            final RelativeLayout.LayoutParams bottomMaskParams =
                    (RelativeLayout.LayoutParams) bottomMask.getLayoutParams();
            indicatorLayout.getLayoutParams();
            // Only "1x1" and "4x3" are matched. Any other string, including an unknown one, takes
            // the full-screen path below.
            if (ratio.equals("1x1")) {
                // A zero-length animation that snaps the top bar back to translationY 0 in case it
                // was shifted down.
                ObjectAnimator animator = ObjectAnimator.ofFloat(topBar, "translationY",
                        new float[]{topBar.getHeight(), 0.0F});
                animator.setDuration(0L);
                animator.start();
                topBar.setBackgroundColor(activity.getResources().getColor(R.color.primary_background));
                indicatorLayout.setBackgroundColor(activity.getResources().getColor(R.color.primary_background));
                topMask.setVisibility(View.VISIBLE);
                bottomMask.setVisibility(View.VISIBLE);
                // When the UI is visible or the camera is paused, the masks slide in from their
                // own height only. In the steady state they start above the top bar as well, and
                // only when coming from full screen.
                if (!activity.isUiVisible && !activity.isCameraPaused) {
                    if (activity.fullLayoutPending || activity.fullLayoutVisible) {
                        // The top mask travels past the top bar, so it enters from above the bar
                        // rather than from just off its own edge.
                        ObjectAnimator topMaskAnimator = ObjectAnimator.ofFloat(topMask, "translationY",
                                new float[]{-(topMask.getHeight() + topBarHeight), 0.0F});
                        ObjectAnimator bottomMaskAnimator = ObjectAnimator.ofFloat(bottomMask, "translationY",
                                new float[]{bottomMask.getHeight(), 0.0F});
                        activity.fadeOutAnimator.setDuration(50L);
                        activity.fadeOutAnimator.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // Square preview: the 4:3 area cut down to the screen width by the masks
                                int previewHeight = screenWidth * 4 / 3;
                                int controlsHeight = (beautyButton.getHeight() + galleryView.getHeight() / 2) * 2;
                                // The preview sits below the top bar only if the bottom controls
                                // fit under it. With beauty 120, gallery 160, screen 2160 and top
                                // bar 150, the controls need (120 + 160 / 2) * 2 = 400 and the
                                // free space is 2160 - 1440 - 150 = 570, so the margin is 150.
                                // Otherwise the preview starts at 0 under the bar.
                                previewParams.topMargin = controlsHeight < screenHeight - previewHeight - topBarHeight
                                        ? topBarHeight : 0;
                                previewParams.height = previewHeight;
                                // The 4:3 area is taller than the square by previewHeight minus
                                // screenWidth, and that strip is split between the two masks. For
                                // a 1080 px wide screen the preview is 1440, so each mask is 180.
                                // Integer division sends any odd pixel to the bottom mask: a width
                                // of 1083 gives 1444, so the top mask is 180 and the bottom is
                                // 181.
                                topMaskParams.height = (previewHeight - screenWidth) / 2;
                                bottomMaskParams.height = previewHeight - screenWidth - topMaskParams.height;
                                topBar.setBackgroundColor(activity.getResources()
                                        .getColor(R.color.primary_background));
                                activity.previewContainer.setLayoutParams(previewParams);
                            }
                        });
                        activity.fadeOutAnimator.play(topMaskAnimator).with(bottomMaskAnimator);
                        activity.fadeOutAnimator.start();
                        activity.fullLayoutPending = false;
                        activity.fullLayoutVisible = false;
                    }
                } else {
                    ObjectAnimator topMaskAnimator = ObjectAnimator.ofFloat(topMask, "translationY",
                            new float[]{-topMask.getHeight(), 0.0F});
                    ObjectAnimator bottomMaskAnimator = ObjectAnimator.ofFloat(bottomMask, "translationY",
                            new float[]{bottomMask.getHeight(), 0.0F});
                    activity.ratioOutAnimator.setDuration(50L);
                    activity.ratioOutAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Square preview: the 4:3 area cut down to the screen width by the masks
                            int previewHeight = screenWidth * 4 / 3;
                            int controlsHeight = (beautyButton.getHeight() + galleryView.getHeight() / 2) * 2;
                            previewParams.topMargin = controlsHeight < screenHeight - previewHeight - topBarHeight
                                    ? topBarHeight : 0;
                            previewParams.height = previewHeight;
                            topMaskParams.height = (previewHeight - screenWidth) / 2;
                            bottomMaskParams.height = previewHeight - screenWidth - topMaskParams.height;
                            topBar.setBackgroundColor(activity.getResources().getColor(R.color.primary_background));
                            activity.previewContainer.setLayoutParams(previewParams);
                        }
                    });
                    activity.ratioOutAnimator.play(topMaskAnimator).with(bottomMaskAnimator);
                    activity.ratioOutAnimator.start();
                    activity.isUiVisible = false;
                    activity.isCameraPaused = false;
                }
                // Set on every square request, whichever branch ran, so the next 4:3 or full
                // switch knows it has masks to slide away.
                activity.squareLayoutPending = true;
                return;
            }
            if (ratio.equals("4x3")) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(topBar, "translationY",
                        new float[]{topBar.getHeight(), 0.0F});
                animator.setDuration(0L);
                animator.start();
                // Coming from square, the masks are removed by an instant slide and then hidden.
                // Coming from full screen, they are hidden directly.
                if (!activity.fullLayoutPending && !activity.fullLayoutVisible) {
                    if (activity.squareLayoutPending || activity.squareLayoutVisible) {
                        int controlsHeight = (beautyButton.getHeight() + galleryView.getHeight() / 2) * 2;
                        int previewHeight = screenWidth * 4 / 3;
                        // Keep the preview below the top bar only when the bottom controls still fit
                        if (controlsHeight < screenHeight - previewHeight - topBarHeight) {
                            previewParams.topMargin = topBarHeight;
                            previewParams.height = previewHeight;
                            indicatorLayout.setBackgroundColor(activity.getResources()
                                    .getColor(R.color.primary_background));
                            topBar.setBackgroundColor(activity.getResources()
                                    .getColor(R.color.primary_background));
                        } else {
                            previewParams.topMargin = 0;
                            previewParams.height = previewHeight;
                            topBar.setBackgroundColor(activity.getResources()
                                    .getColor(R.color.translucent_bar_background));
                            indicatorLayout.setBackgroundColor(activity.getResources()
                                    .getColor(R.color.primary_background));
                        }
                        ObjectAnimator topMaskAnimator = ObjectAnimator.ofFloat(topMask, "translationY",
                                new float[]{0.0F, -topMask.getHeight()});
                        ObjectAnimator bottomMaskAnimator = ObjectAnimator.ofFloat(bottomMask, "translationY",
                                new float[]{0.0F, bottomMask.getHeight()});
                        // Duration 0 makes the masks vanish at once. GONE is applied only in the
                        // end listener, after the slide has run.
                        activity.fadeInAnimator.setDuration(0L);
                        activity.fadeInAnimator.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                topMask.setVisibility(View.GONE);
                                bottomMask.setVisibility(View.GONE);
                            }
                        });
                        activity.fadeInAnimator.play(topMaskAnimator).with(bottomMaskAnimator);
                        activity.fadeInAnimator.start();
                        activity.squareLayoutPending = false;
                        activity.squareLayoutVisible = false;
                    }
                } else {
                    topMask.setVisibility(View.GONE);
                    bottomMask.setVisibility(View.GONE);
                    int controlsHeight = (beautyButton.getHeight() + galleryView.getHeight() / 2) * 2;
                    int previewHeight = screenWidth * 4 / 3;
                    if (controlsHeight < screenHeight - previewHeight - topBarHeight) {
                        previewParams.topMargin = topBarHeight;
                        previewParams.height = previewHeight;
                        indicatorLayout.setBackgroundColor(activity.getResources()
                                .getColor(R.color.primary_background));
                        topBar.setBackgroundColor(activity.getResources()
                                .getColor(R.color.primary_background));
                    } else {
                        previewParams.topMargin = 0;
                        previewParams.height = previewHeight;
                        topBar.setBackgroundColor(activity.getResources()
                                .getColor(R.color.translucent_bar_background));
                        indicatorLayout.setBackgroundColor(activity.getResources()
                                .getColor(R.color.primary_background));
                    }
                    activity.fullLayoutPending = false;
                    activity.fullLayoutVisible = false;
                }
                activity.isUiVisible = true;
                return;
            }
            // Full screen always drops the top margin. Only the height depends on the navigation
            // bar.
            previewParams.topMargin = 0;
            if (ScreenUtil.hasNavigationBar(CameraApplication.getContext())) {
                if (ScreenUtil.navigationBarVisible) {
                    previewParams.height = screenHeight;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        com.blankj.utilcode.util.c.a(activity,
                                activity.getResources().getColor(R.color.primary_background));
                    }
                } else {
                    previewParams.height = screenHeight + com.blankj.utilcode.util.c.b();
                }
            } else {
                previewParams.height = screenHeight;
            }
            // Masks animate out only when leaving square while the UI is hidden and the camera is
            // not paused. Otherwise they are hidden at once.
            if (!activity.isUiVisible && !activity.isCameraPaused) {
                if (!activity.squareLayoutPending && !activity.squareLayoutVisible) {
                    if (activity.fullLayoutPending || activity.fullLayoutVisible) {
                        topMask.setVisibility(View.GONE);
                        bottomMask.setVisibility(View.GONE);
                        topBar.setBackgroundColor(activity.getResources()
                                .getColor(R.color.translucent_bar_background));
                        indicatorLayout.setBackgroundColor(542724685);
                        activity.fullLayoutPending = true;
                        activity.fullLayoutVisible = false;
                    }
                } else {
                    ObjectAnimator topMaskAnimator = ObjectAnimator.ofFloat(topMask, "translationY",
                            new float[]{0.0F, -topMask.getHeight()});
                    ObjectAnimator bottomMaskAnimator = ObjectAnimator.ofFloat(bottomMask, "translationY",
                            new float[]{0.0F, bottomMask.getHeight()});
                    activity.flashAnimSet.setDuration(50L);
                    activity.flashAnimSet.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            topMask.setVisibility(View.GONE);
                            bottomMask.setVisibility(View.GONE);
                            topBar.setBackgroundColor(activity.getResources()
                                    .getColor(R.color.translucent_bar_background));
                            indicatorLayout.setBackgroundColor(542724685);
                        }
                    });
                    activity.flashAnimSet.play(topMaskAnimator).with(bottomMaskAnimator);
                    activity.flashAnimSet.start();
                    activity.squareLayoutPending = false;
                    activity.squareLayoutVisible = false;
                }
            } else {
                topMask.setVisibility(View.GONE);
                bottomMask.setVisibility(View.GONE);
                topBar.setBackgroundColor(activity.getResources()
                        .getColor(R.color.translucent_bar_background));
                indicatorLayout.setBackgroundColor(542724685);
                // Both flags are cleared so the next ratio change uses the animated paths.
                activity.isUiVisible = false;
                activity.isCameraPaused = false;
            }
            // Set on every full-screen request, so a later square switch slides the masks in.
            activity.fullLayoutPending = true;
        }
    }

    /**
     * Leaves exactly one mode flag set. Adding a new mode means clearing it in every activate
     * method.
     */
    static void activateFlash(MainActivity activity) {
        activity.flashOn = true;
        activity.gridEnabled = false;
        activity.effectModeActive = false;
        activity.beautyModeActive = false;
        activity.filterModeActive = false;
        activity.stickerModeActive = false;
    }

    static void activateGrid(MainActivity activity) {
        activity.flashOn = false;
        activity.gridEnabled = true;
        activity.effectModeActive = false;
        activity.beautyModeActive = false;
        activity.filterModeActive = false;
        activity.stickerModeActive = false;
    }

    static void activateEffectMode(MainActivity activity) {
        activity.flashOn = false;
        activity.gridEnabled = false;
        activity.effectModeActive = true;
        activity.beautyModeActive = false;
        activity.filterModeActive = false;
        activity.stickerModeActive = false;
    }

    static void activateBeautyMode(MainActivity activity) {
        activity.flashOn = false;
        activity.gridEnabled = false;
        activity.effectModeActive = false;
        activity.beautyModeActive = true;
        activity.filterModeActive = false;
        activity.stickerModeActive = false;
    }

    static String getVideoSize(MainActivity activity) {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        // Same defaults as refreshVideoSize. Change both together, or the stored size and the size
        // applied will differ.
        return resolveVideoSize(activity.glRender.isFrontCamera
                ? CameraApplication.getTotalMemoryMb() <= 1024L
                ? defaultSharedPreferences.getString("front_camera_video_size", "video_size_vga")
                : defaultSharedPreferences.getString("front_camera_video_size", "video_size_hd")
                : CameraApplication.getTotalMemoryMb() <= 1024L
                ? defaultSharedPreferences.getString("rear_camera_video_size", "video_size_vga")
                : CameraApplication.getTotalMemoryMb() > 1024L && CameraApplication.getTotalMemoryMb() <= 2048L
                ? defaultSharedPreferences.getString("rear_camera_video_size", "video_size_hd")
                : defaultSharedPreferences.getString("rear_camera_video_size", "video_size_fhd"));
    }

    static void activateFilterMode(MainActivity activity) {
        activity.flashOn = false;
        activity.gridEnabled = false;
        activity.effectModeActive = false;
        activity.beautyModeActive = false;
        activity.filterModeActive = true;
        activity.stickerModeActive = false;
    }

    static void activateStickerMode(MainActivity activity) {
        activity.flashOn = false;
        activity.gridEnabled = false;
        activity.effectModeActive = false;
        activity.beautyModeActive = false;
        activity.filterModeActive = false;
        activity.stickerModeActive = true;
    }

    /**
     * Reuses filterList to show effectAdapter. effectList is made INVISIBLE, not GONE, so it keeps
     * its layout space.
     */
    static void showStickerPanel(MainActivity activity) {
        MobclickAgent.onEvent(activity, "main_click_sticker");
        activity.effectDetailList.setVisibility(View.VISIBLE);
        activity.filterList.setVisibility(View.VISIBLE);
        activity.filterList.setAdapter(activity.effectAdapter);
        activity.effectList.setVisibility(View.INVISIBLE);
        activity.findViewById(R.id.effect_top_divider).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.effect_bottom_divider).setVisibility(View.VISIBLE);
        activity.cameraHelper.hide();
        activity.refreshEffectPanel();
    }
}
