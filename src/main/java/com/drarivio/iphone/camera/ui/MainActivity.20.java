package com.drarivio.iphone.camera.ui;
import android.animation.AnimatorSet;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import com.brinelin.imageeditlibrary.editimage.FilterShop.FilterCamShopActivity;
import com.drarivio.iphone.camera.glessential.GLRender;
import com.drarivio.iphone.camera.indicator.IndicatorScroller;
import com.drarivio.iphone.camera.indicator.IndicatorView;
import com.drarivio.iphone.camera.ui.module.CircleProgressBar;
import com.drarivio.iphone.camera.util.CameraSettings;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 主Activity 拍照界面与功能设置
 */

public class MainActivity extends AppCompatActivity implements SensorEventListener, View.OnClickListener,
        View.OnTouchListener, com.drarivio.iphone.camera.billing.BillingHelper.BillingListener,
        com.drarivio.iphone.camera.module.data.remote.loader.ResourceTask.Listener {

    public static float previewScaleX;
    public static float previewScaleY;
    public boolean hasGalleryImage;
    public com.drarivio.iphone.camera.ui.panel.FilterPanel settingsPanel;
    public AnimatorSet animatorSet;//动画集合
    public AnimatorSet animatorSet2;//动画集合
    RecyclerView filterList;
    RecyclerView effectList;
    ImageButton flashButton;
    ImageButton flashButton2;
    private TimerTask hideGalleryTimerTask;
    List<String> settingsItems;
    long lastInteractionTime;
    private Timer sleepTimer;//睡眠定时器
    private SleepMessageTask sleepTask;
    private Timer tickTimer;//定时器
    private MessageTimerTask tickTimerTask;
    CircleProgressBar progressBar;//圆形进度条
    private int progressValue;//进度值
    TextView hintText;
    private TimerTask hideHintTask;
    IndicatorView indicatorView;
    IndicatorScroller indicatorScroller;
    private AnimatorSet fadeAnimator;
    com.drarivio.iphone.camera.ui.filter.FilterSelector filterSelector; //滤镜选择器
    boolean fastSwitching;  //是否快速切换
    public com.drarivio.iphone.camera.glessential.FilterHelper filterHelper;
    public ImageButton modeButton;
    public ImageButton moreButton;
    public CameraSettings cameraSettings2;//相机设置
    public GLRender glRender;//OpenGL渲染器
    String selectedFilter;
    public boolean busy;//是否正忙
    public boolean captureEventEnabled;
    boolean suppressMessages;
    int filterIndex;
    Handler sleepHandler;
    Handler tickHandler;

    static void checkPendingFilter(MainActivity activity) {
        // Any exception while checking or posting is ignored. The filter re-check then runs 700 ms
        // later, and only for a pending filter.
        try {
            if (activity.filterHelper != null && activity.filterHelper.isPending(activity.selectedFilter)) {
                activity.getWindow().getDecorView().postDelayed(new PendingFilterRunnable(activity), 700L);
            }
            return;
        } catch (Exception e) {
            return;
        }
    }

    /**
     * 根据配置刷新设置列表
     */
    static void refreshSettingsItems(MainActivity activity) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        String grid = preferences.getString("preference_grid", "preference_grid_none");
        String timer = preferences.getString("preference_timer", "0");
        String sound = preferences.getBoolean("preference_shutter_sound", false) ? "sound_on" : "sound_off";
        // Slots 1, 2, 4 and 5 are written by fixed position, so the list needs at least 6 entries.
        // An empty or null list skips the whole refresh, including the adapter refresh.
        if (activity.settingsItems != null && activity.settingsItems.size() > 0) {
            // Strips the first 11 characters ("preference_"), so "preference_grid_none" becomes
            // "grid_none". A stored value shorter than 11 characters would throw
            // StringIndexOutOfBoundsException.
            activity.settingsItems.set(2, grid.substring(11, grid.length()));
            // The timer value is wrapped as a key, e.g. "3" becomes "timer_3s" and the default
            // becomes "timer_0s".
            activity.settingsItems.set(4, "timer_" + timer + "s");
            activity.settingsItems.set(5, sound);
            // For indicator indices 0, 4 and 5, slot 1 is forced to "hdr_useless". For the other
            // indices, slot 1 keeps whatever it already held.
            if (com.drarivio.iphone.camera.indicator.IndicatorState.getCurrentIndex() == 0
                    || com.drarivio.iphone.camera.indicator.IndicatorState.getCurrentIndex() == 4
                    || com.drarivio.iphone.camera.indicator.IndicatorState.getCurrentIndex() == 5) {
                activity.settingsItems.set(1, "hdr_useless");
            }
            // settingsPanel must already exist whenever settingsItems is non-empty.
            activity.settingsPanel.settingsAdapter.refresh();
        }
    }

    /**
     * 开启睡眠模式定时器
     */
    static void startSleepTimer(MainActivity activity) {
        // When sleep mode is off, nothing is scheduled and lastInteractionTime is not reset.
        if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("preference_sleep_mode", false)) {
            if (activity.sleepTimer == null) {
                activity.sleepTimer = new Timer();
            }
            // The old task is cancelled so repeated calls do not stack periodic tasks. A cancelled
            // TimerTask cannot be scheduled again, so a fresh one is created below.
            if (activity.sleepTask != null) {
                activity.sleepTask.cancel();
            }
            if (activity.sleepTimer != null) {
                activity.sleepTask = activity.new SleepMessageTask();
                // The first tick comes after 1 s, then one every 30 s.
                activity.sleepTimer.schedule(activity.sleepTask, 1000L, 30000L);
            }
            // This resets the idle baseline the sleep ticks are measured from.
            activity.lastInteractionTime = System.currentTimeMillis();
        }
    }

    /**
     * 记录点击评分后返回应用的时间
     */
    static void checkRateReturn(MainActivity activity) {
        if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("is_click_btn_to_rate", false)) {
            // Elapsed seconds since the rate click. If no click time is stored, the default of 0
            // gives seconds since the epoch, which lands in the over-300 bucket.
            long seconds = (System.currentTimeMillis()
                    - PreferenceManager.getDefaultSharedPreferences(activity).getLong("click_btn_to_rate_time", 0L))
                    / 1000L;
            // Durations over 300 s collapse into "301" to keep the number of reported values
            // bounded. For example, 45 s reports "45" and 900 s reports "301".
            if (seconds > 300L) {
                MobclickAgent.onEvent(activity, "new_rating_noad_user_click_rate_sec_p", "301");
            } else {
                MobclickAgent.onEvent(activity, "new_rating_noad_user_click_rate_sec_p", String.valueOf(seconds));
            }
            // Both branches record the entry time. A return within 10 s (inclusive) also sets the
            // short-return flag and its time.
            if (seconds > 10L) {
                PreferenceManager.getDefaultSharedPreferences(activity).edit()
                        .putLong("first_record_enter_app_time", System.currentTimeMillis()).apply();
            } else {
                PreferenceManager.getDefaultSharedPreferences(activity).edit()
                        .putLong("first_record_enter_app_time", System.currentTimeMillis()).apply();
                PreferenceManager.getDefaultSharedPreferences(activity).edit()
                        .putBoolean("click_btn_to_rate_back_time_less_10_s", true).apply();
                PreferenceManager.getDefaultSharedPreferences(activity).edit()
                        .putLong("click_btn_to_rate_back_time", System.currentTimeMillis()).apply();
            }
            // The flag is cleared, so each rate click is measured once.
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("is_click_btn_to_rate", false)
                    .apply();
        }
        // This post runs whether or not the rate flag was set.
        activity.getWindow().getDecorView().postDelayed(new RateReturnRunnable(activity), 100L);
    }

    static void reapplyFilter(MainActivity activity) {
        try {
            if (activity.filterSelector == null) {
                return;
            }
            GLRender renderer = activity.filterSelector.glRender;
            if (renderer == null) {
                return;
            }
            // The renderer is refreshed before the saved filterIndex is applied. A null selector
            // or renderer, or any exception, leaves the filter unchanged.
            renderer.refreshFilter();
            renderer.applyFilter(activity.filterIndex);
            return;
        } catch (Exception e) {
            return;
        }
    }

    /**
     * 恢复相册按钮的默认图标
     */
    static void resetGalleryThumbnail(MainActivity activity) {
        CircleImageView view = (CircleImageView) activity.findViewById(com.senju.ios.camera.iphone.icamera.R.id.civ_gallery);
        // Padding is read before the image swap and written back afterwards, so the default icon
        // keeps the same insets.
        int paddingBottom = view.getPaddingBottom();
        int paddingTop = view.getPaddingTop();
        int paddingRight = view.getPaddingRight();
        int paddingLeft = view.getPaddingLeft();
        // The bitmap is cleared before the default resource is set.
        view.setImageBitmap(null);
        view.setImageResource(com.senju.ios.camera.iphone.icamera.R.drawable.ic_gallery_none);
        view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        activity.hasGalleryImage = false;
    }

    /**
     * 清理动画对象
     */
    static void cancelAnimations(MainActivity activity) {
        // Each animator is cancelled and then nulled, so calling this again is a no-op.
        if (activity.animatorSet != null) {
            activity.animatorSet.cancel();
            activity.animatorSet = null;
        }
        if (activity.fadeAnimator != null) {
            activity.fadeAnimator.cancel();
            activity.fadeAnimator = null;
        }
        if (activity.animatorSet2 != null) {
            activity.animatorSet2.cancel();
            activity.animatorSet2 = null;
        }
    }

    // 保留一位小数，四舍五入
    static float roundToOneDecimal(float value) {
        // Rounding mode 4 is half-up. Because the float is widened to double first, 2.25f becomes
        // 2.3 and 2.24f becomes 2.2.
        return BigDecimal.valueOf(value).setScale(1, 4).floatValue();
    }

    static void openFilterShop(MainActivity activity) {
        // Request code 3 identifies this launch when its result comes back.
        activity.startActivityForResult(new Intent(activity, FilterCamShopActivity.class), 3);
        activity.overridePendingTransition(com.senju.ios.camera.iphone.icamera.R.anim.activity_in,
                com.senju.ios.camera.iphone.icamera.R.anim.activity_stay_alpha_out);
    }

    static void notifyCaptureEvent(MainActivity activity) {
        if (activity.captureEventEnabled) {
            // The event is sent only while captureEventEnabled is true.
            activity.handleCameraEvent(10004);
        }
    }

    static void incrementProgress(MainActivity activity) {
        // The counter increments even when progressBar is null. Nothing here resets it.
        activity.progressValue++;
        if (activity.progressBar != null) {
            activity.progressBar.setProgress(activity.progressValue);
        }
    }

    static void postMessageDelayed(MainActivity activity, String message) {
        // While suppressMessages is set, the message is dropped, not queued. Otherwise it is shown
        // after 150 ms.
        if (!activity.suppressMessages) {
            activity.getWindow().getDecorView().postDelayed(new MessageRunnable(activity, message), 150L);
        }
    }

    static void startTickTimer(MainActivity activity) {
        if (activity.tickTimer == null) {
            activity.tickTimer = new Timer();
        }
        if (activity.tickTimerTask != null) {
            activity.tickTimerTask.cancel();
        }
        if (activity.tickTimer != null) {
            activity.tickTimerTask = activity.new MessageTimerTask();
            // The first tick comes after 500 ms, then one every 100 ms (10 per second). The
            // previous task is cancelled first, as in startSleepTimer.
            activity.tickTimer.schedule(activity.tickTimerTask, 500L, 100L);
        }
    }

    static boolean isFeatureEnabled() {
        // This always returns false.
        return false;
    }

    /**
     * 系统服务传感器精度改变时回调
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * MessageTimerTask
     * 消息定时器任务类
     */
    final class MessageTimerTask extends TimerTask {
        private MessageTimerTask() {
        }

        @Override
        public final void run() {
            // This runs on the Timer's background thread, so it only sends a message to the
            // handler. A null handler drops the tick.
            if (MainActivity.this.tickHandler != null) {
                MainActivity.this.tickHandler.sendEmptyMessage(274);
            }
        }
    }

    final class SleepMessageTask extends TimerTask {
        private SleepMessageTask() {
        }

        @Override
        public final void run() {
            // Like MessageTimerTask, this runs on the Timer thread and only sends a message. A
            // null handler drops it.
            if (MainActivity.this.sleepHandler != null) {
                MainActivity.this.sleepHandler.sendEmptyMessage(273);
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
            // Each page is a pre-built view that is added directly. It must not already have a
            // parent.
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
            // Identity comparison works because instantiateItem returns the view itself as the
            // key.
            return view == object;
        }
    }

    final class HideOverlayTask extends TimerTask {
        private HideOverlayTask() {
        }

        @Override
        public final void run() {
            // TimerTask runs off the main thread, so view changes are posted to the UI thread.
            MainActivity.this.runOnUiThread(
                    new Runnable() {
                        @Override
                        public final void run() {
                            // All six hide tasks share this body. The null check runs on the UI
                            // thread, so if hideHintTask has been cleared by then, the hint stays
                            // visible.
                            if (MainActivity.this.hideHintTask != null) {
                                MainActivity.handleHideOverlayImpl(MainActivity.this);
                                MainActivity.this.hintText.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
            );
        }
    }

    final class HideHintTask extends TimerTask {
        private HideHintTask() {
        }

        @Override
        public final void run() {
            MainActivity.this.runOnUiThread(
                    new Runnable() {
                        @Override
                        public final void run() {
                            if (MainActivity.this.hideHintTask != null) {
                                MainActivity.handleHideOverlayImpl(MainActivity.this);
                                MainActivity.this.hintText.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
            );
        }
    }

    /**
     * CaptionHideRetryTask
     * 尝试隐藏设置标题任务类
     */
    final class CaptionHideRetryTask extends TimerTask {
        private CaptionHideRetryTask() {
        }

        @Override
        public final void run() {
            MainActivity.this.runOnUiThread(
                    new Runnable() {
                        @Override
                        public final void run() {
                            if (MainActivity.this.hideHintTask != null) {
                                MainActivity.handleHideOverlayImpl(MainActivity.this);
                                MainActivity.this.hintText.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
            );
        }
    }

    final class CaptionFadeTask extends TimerTask {
        private CaptionFadeTask() {
        }

        @Override
        public final void run() {
            MainActivity.this.runOnUiThread(
                    new Runnable() {
                        @Override
                        public final void run() {
                            if (MainActivity.this.hideHintTask != null) {
                                MainActivity.handleHideOverlayImpl(MainActivity.this);
                                MainActivity.this.hintText.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
            );
        }
    }

    final class CaptionDelayTask extends TimerTask {
        private CaptionDelayTask() {
        }

        @Override
        public final void run() {
            MainActivity.this.runOnUiThread(
                    new Runnable() {
                        @Override
                        public final void run() {
                            if (MainActivity.this.hideHintTask != null) {
                                MainActivity.handleHideOverlayImpl(MainActivity.this);
                                MainActivity.this.hintText.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
            );
        }
    }

    /**
     * HideHintTaskF
     * 隐藏提示
     */
    final class HideHintTaskF extends TimerTask {
        private HideHintTaskF() {
        }

        @Override
        public final void run() {
            MainActivity.this.runOnUiThread(
                    new Runnable() {
                        @Override
                        public final void run() {
                            if (MainActivity.this.hideHintTask != null) {
                                MainActivity.handleHideOverlayImpl(MainActivity.this);
                                MainActivity.this.hintText.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
            );
        }
    }

    /**
     * 左右滑动切换拍摄模式，点击指示器切换到对应模式
     */
    final class IndicatorGestureListener implements GestureDetector.OnGestureListener {
        private boolean scrollHandled = false;

        @Override
        public final boolean onDown(MotionEvent motionEvent) {
            scrollHandled = false;
            // A touch-down first closes the more menu and the bottom panel.
            if (MainActivity.this.moreButton.isSelected()) {
                MainActivity.this.hideMoreMenu();
            }
            MainActivity.this.hideBottomPanel();
            return true;
        }

        @Override
        public final boolean onSingleTapUp(MotionEvent event) {
            // Clicks on the scroller are disabled before the tap is resolved.
            MainActivity.this.indicatorView.getIndicatorScroller().setIsClickEnable(false);
            float x = event.getX();
            float y = event.getY();
            View childView;
            int i;
            // No branch below handles child 3. A tap on child 3, or outside every child, leaves 3
            // here and changes nothing.
            int delta = 3;
            for (i = 0; i < MainActivity.this.indicatorScroller.getChildCount(); i++) {
                childView = MainActivity.this.indicatorScroller.getChildAt(i);
                int left = childView.getLeft();
                int top = childView.getTop();
                int right = childView.getRight();
                int bottom = childView.getBottom();
                Rect childRect = new Rect(left, top, right, bottom);
                // Tap coordinates are rounded and compared with each child's layout bounds. The
                // first child that contains the point wins.
                if (childRect.contains(Math.round(x), Math.round(y))) {
                    delta = i;
                    break;
                }
            }

            // Every branch follows one rule: target = current index + (tapped child − 3). For
            // example, from index 2 a tap on child 5 selects 4. Targets that would fall outside
            // 0..5 are left out, so those taps do nothing.
            if (com.drarivio.iphone.camera.indicator.IndicatorState.getCurrentIndex() == 0) {
                if (delta == 4) {
                    MainActivity.this.indicatorView.selectIndex(1);
                } else if (delta == 5) {
                    if (com.drarivio.iphone.camera.indicator.IndicatorState.getCurrentIndex() == 0) {
                        try {
                            // Leaving index 0 for 2 or 3 with the front camera shows the flash-off
                            // icon on flashButton2. Any exception here is ignored so the mode
                            // still changes.
                            if (MainActivity.this.glRender.isFrontCamera) {
                                MainActivity.this.flashButton2.setImageResource(com.senju.ios.camera.iphone.icamera.R.drawable.ic_flash_off);
                            }
                        } catch (Exception e) {
                        }
                    }
                    MainActivity.this.indicatorView.selectIndex(2);
                } else if (delta == 6) {
                    if (com.drarivio.iphone.camera.indicator.IndicatorState.getCurrentIndex() == 0) {
                        try {
                            if (MainActivity.this.glRender.isFrontCamera) {
                                MainActivity.this.flashButton2.setImageResource(com.senju.ios.camera.iphone.icamera.R.drawable.ic_flash_off);
                            }
                        } catch (Exception e) {
                        }
                    }
                    MainActivity.this.indicatorView.selectIndex(3);
                }
            } else if (com.drarivio.iphone.camera.indicator.IndicatorState.getCurrentIndex() == 1) {
                if (delta == 2) {
                    MainActivity.this.indicatorView.selectIndex(0);
                } else if (delta == 4) {
                    MainActivity.this.indicatorView.selectIndex(2);
                } else if (delta == 5) {
                    MainActivity.this.indicatorView.selectIndex(3);
                } else if (delta == 6) {
                    MainActivity.this.indicatorView.selectIndex(4);
                }
            } else if (com.drarivio.iphone.camera.indicator.IndicatorState.getCurrentIndex() == 2) {
                if (delta == 1) {
                    MainActivity.this.indicatorView.selectIndex(0);
                } else if (delta == 2) {
                    MainActivity.this.indicatorView.selectIndex(1);
                } else if (delta == 4) {
                    MainActivity.this.indicatorView.selectIndex(3);
                } else if (delta == 5) {
                    MainActivity.this.indicatorView.selectIndex(4);
                } else if (delta == 6) {
                    MainActivity.this.indicatorView.selectIndex(5);
                }
            } else if (com.drarivio.iphone.camera.indicator.IndicatorState.getCurrentIndex() == 3) {
                if (delta == 0) {
                    MainActivity.this.indicatorView.selectIndex(0);
                } else if (delta == 1) {
                    MainActivity.this.indicatorView.selectIndex(1);
                } else if (delta == 2) {
                    MainActivity.this.indicatorView.selectIndex(2);
                } else if (delta == 4) {
                    MainActivity.this.indicatorView.selectIndex(4);
                } else if (delta == 5) {
                    MainActivity.this.indicatorView.selectIndex(5);
                }
            } else if (com.drarivio.iphone.camera.indicator.IndicatorState.getCurrentIndex() == 4) {
                if (delta == 0) {
                    MainActivity.this.indicatorView.selectIndex(1);
                } else if (delta == 1) {
                    MainActivity.this.indicatorView.selectIndex(2);
                } else if (delta == 2) {
                    MainActivity.this.indicatorView.selectIndex(3);
                } else if (delta == 4) {
                    MainActivity.this.indicatorView.selectIndex(5);
                }
            } else if (com.drarivio.iphone.camera.indicator.IndicatorState.getCurrentIndex() == 5) {
                if (delta == 0) {
                    MainActivity.this.indicatorView.selectIndex(2);
                } else if (delta == 1) {
                    MainActivity.this.indicatorView.selectIndex(3);
                } else if (delta == 2) {
                    MainActivity.this.indicatorView.selectIndex(4);
                }
            }
            return true;
        }

        /**
         *
         * @param e1            触摸位置起点
         * @param e2            触摸位置终点
         * @param distanceX     x轴方向滑动距离
         * @param distanceY     y轴方向滑动距离
         * @return
         *         模式之间左右滑动事件触发函数
         */
        @Override
        public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Only the first qualifying scroll in a gesture switches modes. onDown clears the flag
            // for the next gesture.
            if (scrollHandled) {
                return false;
            }
            MainActivity.this.indicatorView.getIndicatorScroller().setIsClickEnable(false);
            long timestamp = System.currentTimeMillis();
            // This is the swipe angle from horizontal, in degrees. For dx 60 and dy 30, atan(0.5)
            // is about 26.6°, which passes the 40° limit. With dx 0 the angle is 90°, which is
            // rejected. A zero-length move gives NaN, which fails every comparison, so nothing
            // happens.
            double angle = Math.atan(Math.abs(e2.getY() - e1.getY()) / Math.abs(e2.getX() - e1.getX())) * 180 / Math.PI;
            float right = e2.getX() - e1.getX();
            // A rightward swipe of at least 30 px calls selectPrevious, but only above index 0.
            if (right >= 30 && angle <= 40) {
                scrollHandled = true;
                //距上次切换200ms~1000ms内视为快速切换
                if ((timestamp - com.drarivio.iphone.camera.indicator.IndicatorState.lastTimestamp >= 200 && timestamp - com.drarivio.iphone.camera.indicator.IndicatorState.lastTimestamp <= 1000)) {
                    if (com.drarivio.iphone.camera.indicator.IndicatorState.getCurrentIndex() > 0 && !MainActivity.this.busy) {
                        MainActivity.this.fastSwitching = true;
                        MainActivity.prepareModeSwitch(MainActivity.this);
                        MainActivity.this.indicatorView.selectPrevious(false);
                        MobclickAgent.onEvent(MainActivity.this, "page_fast_switch ");
                    }
                    // The timestamp is updated even when the switch was blocked by busy or by the
                    // edge index.
                    com.drarivio.iphone.camera.indicator.IndicatorState.lastTimestamp = System.currentTimeMillis();
                } else if (timestamp - com.drarivio.iphone.camera.indicator.IndicatorState.lastTimestamp > 1000) {
                    if (com.drarivio.iphone.camera.indicator.IndicatorState.getCurrentIndex() > 0 && !MainActivity.this.busy) {
                        MainActivity.this.fastSwitching = false;
                        MainActivity.prepareModeSwitch(MainActivity.this);
                        MainActivity.this.indicatorView.selectPrevious(true);
                    }
                    com.drarivio.iphone.camera.indicator.IndicatorState.lastTimestamp = System.currentTimeMillis();
                }
            } else if (right <= -30 && angle <= 40) {
                scrollHandled = true;
                //距上次切换200ms~1000ms内视为快速切换
                if ((timestamp - com.drarivio.iphone.camera.indicator.IndicatorState.lastTimestamp >= 200 && timestamp - com.drarivio.iphone.camera.indicator.IndicatorState.lastTimestamp <= 1000)) {
                    // A leftward swipe calls selectNext, but only below index 5, the last mode.
                    if (com.drarivio.iphone.camera.indicator.IndicatorState.getCurrentIndex() < 5 && !MainActivity.this.busy) {
                        MainActivity.this.fastSwitching = true;
                        MainActivity.prepareModeSwitch(MainActivity.this);
                        MainActivity.this.indicatorView.selectNext(false);
                        MobclickAgent.onEvent(MainActivity.this, "page_fast_switch ");
                    }
                    com.drarivio.iphone.camera.indicator.IndicatorState.lastTimestamp = System.currentTimeMillis();
                } else if (timestamp - com.drarivio.iphone.camera.indicator.IndicatorState.lastTimestamp > 1000) {
                    if (com.drarivio.iphone.camera.indicator.IndicatorState.getCurrentIndex() < 5 && !MainActivity.this.busy) {
                        MainActivity.this.fastSwitching = false;
                        MainActivity.prepareModeSwitch(MainActivity.this);
                        MainActivity.this.indicatorView.selectNext(true);
                    }
                    com.drarivio.iphone.camera.indicator.IndicatorState.lastTimestamp = System.currentTimeMillis();
                }
            }
            return true;
        }

        @Override
        public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }

        @Override
        public final void onLongPress(MotionEvent event) {
        }

        @Override
        public final void onShowPress(MotionEvent event) {
        }
    }

    /**
     * ShowPanelTask
     * 控制面板显示任务
     */
    final class ShowPanelTask extends TimerTask {
        @Override
        public final void run() {
            MainActivity.this.runOnUiThread(
                    new Runnable() {
                        @Override
                        public final void run() {
                            // The tap is handled only if hideGalleryTimerTask is still set when
                            // the UI runnable runs.
                            if (MainActivity.this.hideGalleryTimerTask != null) {
                                MainActivity.this.handleCaptureTap();
                            }
                        }
                    }
            );
        }
    }
}
