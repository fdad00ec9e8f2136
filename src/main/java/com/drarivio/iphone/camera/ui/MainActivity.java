package com.drarivio.iphone.camera.ui;

import android.os.Looper;
import java.util.Arrays;
import android.content.IntentFilter;
import android.os.Bundle;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.drarivio.iphone.camera.billing.BillingHelper;
import com.drarivio.iphone.camera.filter.helper.FilterType;
import com.drarivio.iphone.camera.glessential.GLRender;
import com.drarivio.iphone.camera.glessential.GLRootView;
import com.drarivio.iphone.camera.indicator.IndicatorScroller;
import com.drarivio.iphone.camera.indicator.IndicatorView;
import com.drarivio.iphone.camera.loading.RotateLoading;
import com.drarivio.iphone.camera.effect.FilterDownloader;
import com.drarivio.iphone.camera.effect.FrameDownloader;
import com.drarivio.iphone.camera.player.EffectPipeline;
import com.drarivio.iphone.camera.sticker.StickerView;
import com.drarivio.iphone.camera.ui.module.CircleProgressBar;
import com.drarivio.iphone.camera.ui.module.CollageIndicatorView;
import com.drarivio.iphone.camera.ui.module.TakePhotoButton;
import com.drarivio.iphone.camera.ui.seekbar.BubbleSeekBar;
import com.drarivio.iphone.camera.util.GuardUtils;
import com.drarivio.iphone.camera.util.CameraSettings;
import com.drarivio.singleselector.view.CustomViewPager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import android.content.Context;
import android.os.Message;
import com.drarivio.iphone.camera.billing.PrimeCamActivity;
import com.drarivio.iphone.camera.billing.PrimeDialogCamActivity;
import com.drarivio.iphone.camera.effect.ExposureController;
import com.drarivio.iphone.camera.effect.FilterPackDownloader;
import com.drarivio.iphone.camera.effect.Sticker3ListAdapter;
import com.drarivio.iphone.camera.effect.camera.state.DownloadedEffect;
import com.drarivio.iphone.camera.effect.camera.state.FaceShapeConfig;
import com.drarivio.iphone.camera.effect.camera.state.LocalEffect;

import com.drarivio.iphone.camera.feedback.FeedBackCamMoreActivity;
import com.drarivio.iphone.camera.glessential.CameraController;
import com.drarivio.iphone.camera.indicator.IndicatorState;
import com.drarivio.iphone.camera.util.FileNameUtil;
import com.ioscamera.common.analytics.EventTracker;
import com.ioscamera.common.dialogs.DialogHelper;
import com.umeng.analytics.MobclickAgent;
import java.util.Calendar;
import android.os.Build;
import android.support.v4.content.LocalBroadcastManager;
import android.view.MotionEvent;
import android.widget.Toast;
import com.blankj.utilcode.util.PermissionUtils;
import com.drarivio.iphone.camera.filter.combo.CompositeFilter;
import com.drarivio.iphone.camera.filter.effect.MatrixFilter;
import com.drarivio.iphone.camera.live.AliveJobService;
import com.drarivio.iphone.camera.core.util.detect.OrientationDetector;
import com.drarivio.iphone.camera.service.NotificationJobService;
import com.drarivio.iphone.camera.service.NotificationService;
import com.drarivio.iphone.camera.ui.module.ColorTemperatureSeekBar;
import com.drarivio.iphone.camera.util.FileUtil;
import com.drarivio.iphone.camera.util.ScreenUtil;
import com.senju.ios.camera.iphone.icamera.R;
import android.animation.AnimatorListenerAdapter;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import com.drarivio.iphone.camera.database.DatabaseHelper;
import com.drarivio.iphone.camera.util.AppConfig;
import com.drarivio.iphone.camera.util.LocationHelper;
import com.lzy.okgo.OkGo;
import com.drarivio.iphone.camera.effect.EmojiListAdapter;
import com.drarivio.iphone.camera.effect.GlassesListAdapter;
import com.drarivio.iphone.camera.effect.LocalEffectListAdapter;
import com.drarivio.iphone.camera.effect.storage.StoragePaths;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Window;
import android.view.WindowManager;
import com.brinelin.imageeditlibrary.editimage.FilterShop.FilterCamShopActivity;
import com.drarivio.iphone.camera.effect.engine.gl.program.ProgramCache;
import com.drarivio.iphone.camera.live.CamCam12PixelActivity;
import com.drarivio.iphone.camera.ui.filter.FilterSelector;
import com.sdkauta.ad.AdManager;
import java.util.Map;
import okhttp3.Call;
import android.animation.ArgbEvaluator;
import android.app.KeyguardManager;
import android.content.pm.ResolveInfo;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.view.KeyEvent;
import com.drarivio.iphone.camera.effect.render.pipeline.base.BaseFilter;
import com.drarivio.iphone.camera.effect.render.pipeline.base.ParamsParser;
import com.drarivio.iphone.camera.effect.render.pipeline.dynamic.DynamicFilter;
import com.drarivio.iphone.camera.effect.render.pipeline.dynamic.DynamicParams;
import com.drarivio.iphone.camera.effect.render.pipeline.group.DefaultRenderPipeline;
import com.drarivio.iphone.camera.effect.render.pipeline.group.GroupParams;
import com.drarivio.iphone.camera.effect.render.pipeline.group.GroupPipeline;
import com.drarivio.iphone.camera.effect.render.pipeline.image.ImageFilter;
import com.drarivio.iphone.camera.effect.render.pipeline.image.ImageParams;
import com.drarivio.iphone.camera.effect.render.pipeline.lookup.LookupFilter;
import com.drarivio.iphone.camera.effect.render.pipeline.lookup.LookupParams;
import com.drarivio.iphone.camera.effect.render.pipeline.shader.DefaultShaderFilter;
import com.drarivio.iphone.camera.effect.render.pipeline.shader.PlainShaderFilter;
import com.drarivio.iphone.camera.effect.render.pipeline.shader.ShaderFilter;
import com.drarivio.iphone.camera.effect.render.pipeline.shader.ShaderParams;
import com.drarivio.iphone.camera.effect.util.io.IoUtil;
import java.io.FileInputStream;
import java.io.IOException;
import org.json.JSONException;
import android.app.ActivityManager;
import android.app.Fragment;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import com.drarivio.iphone.camera.ui.control.ControlPanel;
import java.util.HashMap;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import com.drarivio.iphone.camera.effect.storage.FilterCatalog;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import com.drarivio.iphone.camera.effect.storage.FilterCatalog;
import com.drarivio.iphone.camera.filter.helper.FilterHelper;
import com.drarivio.iphone.camera.util.ActiveTestReporter;
import com.ioscamera.common.helper.RecyclerViewHelper;
import com.ioscamera.common.text.StringUtil;
import java.io.InputStream;
import android.app.Activity;
import android.content.ContentResolver;
import android.hardware.SensorEvent;
import android.provider.Settings;
import android.text.TextUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.drarivio.iphone.camera.util.CameraPermissionNegativeListener;
import com.drarivio.iphone.camera.util.CameraPermissionPositiveListener;
import com.drarivio.iphone.camera.util.LocaleInfo;
import com.drarivio.iphone.camera.util.LocationPermissionNegativeListener;
import com.drarivio.iphone.camera.util.LocationPermissionPositiveListener;
import com.drarivio.iphone.camera.util.MicPermissionNegativeListener;
import com.drarivio.iphone.camera.util.MicPermissionPositiveListener;
import java.util.Locale;
import android.view.Gravity;
import com.drarivio.iphone.camera.effect.storage.FilterCatalog;
import com.drarivio.iphone.camera.effect.storage.StoragePaths;
import com.drarivio.iphone.camera.engine.CameraController.ExposureInfo;
import com.drarivio.iphone.camera.util.ClickGuard;
import com.drarivio.iphone.camera.util.AppConfig;
import com.ioscamera.common.util.AdUtil;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import com.drarivio.iphone.camera.effect.storage.StoragePaths;
import com.drarivio.iphone.camera.effect.camera.state.DownloadedEffect;
import com.drarivio.iphone.camera.effect.camera.state.FaceShapeConfig;
import com.drarivio.iphone.camera.effect.camera.state.LocalEffect;
import com.drarivio.iphone.camera.ui.adapter.ItemAdapter;
import com.drarivio.iphone.camera.ui.seekbar.BubbleConfigBuilder;
import com.drarivio.iphone.camera.util.BlurUtil;
import com.drarivio.singleselector.ImgCameraProductionActivity;
import com.drarivio.singleselector.ShowCamProImgActivity;
import com.drarivio.singleselector.entry.Image;
import com.drarivio.singleselector.entry.ImageStore;
import java.util.Collections;
import android.graphics.Rect;
import java.math.BigDecimal;

/**
 * Camera screen activity that is also the sensor, click, touch, billing and camera-result
 * listener; the fields below hold its views, panel state and ad timing.
 */
public class MainActivity extends AppCompatActivity
        implements SensorEventListener, View.OnClickListener, View.OnTouchListener,
        com.drarivio.iphone.camera.billing.BillingHelper.BillingListener, EffectPipeline.FaceDetectionListener {

    /**
     * MessageTimerTask
     * 消息定时器任务类
     */
    /**
     * Runs on the Timer thread, so it only posts message 274 to tickHandler. The null check skips
     * the post once the handler has been cleared.
     */
    /**
     * Runs on the Timer thread, so it only posts message 274 to tickHandler and does no UI work
     * itself. It does nothing while tickHandler is null.
     */
    /**
     * This only posts a message to the handler. The work then runs on the handler's thread, not
     * the Timer thread. It does nothing once tickHandler is null.
     */
    // Posts message 274 to the main handler on every tick
	/**
	 * Runs on the Timer thread, so it only posts message 274. The null check skips the send once
	 * tickHandler has been cleared.
	 */
    /**
     * Runs on the timer thread and only posts message 274, so the handler does the work on its own
     * thread.
     */
    /**
     * Timer callbacks run on the timer thread, so this only posts message 274 to tickHandler. If
     * tickHandler is null, the tick is dropped.
     */
    /**
     * Runs on a Timer thread, so it only posts message 274 to tickHandler. It does nothing once
     * the handler is null.
     */
    // Posts message 274 to the secondary tick handler.
    final class MessageTimerTask extends TimerTask {
        /**
         * Timer tasks run on the Timer's own thread, so this only posts a message; the null check
         * skips the tick when no handler is set.
         */
        @Override
        public final void run() {
            if (MainActivity.this.tickHandler != null) {
                MainActivity.this.tickHandler.sendEmptyMessage(274);
            }
        }
    }//exposure control bar
    /**
     * Same pattern as MessageTimerTask, posting message 273 to sleepHandler from the Timer thread.
     */
    /**
     * This posts message 273 to sleepHandler on each run. It does nothing once sleepHandler is
     * null.
     */
	/**
	 * Same pattern as MessageTimerTask, posting 273 to sleepHandler when it is present.
	 */
    /**
     * Timer task that posts message 273 to sleepHandler. It does nothing once sleepHandler is
     * null.
     */
    /**
     * Same pattern as MessageTimerTask, but it posts message 273 to sleepHandler.
     */
    // Posts message 273 to the primary tick handler.
    final class SleepMessageTask extends TimerTask {
        /**
         * Same pattern as the secondary tick: runs off the UI thread and only hands message 273 to
         * the handler, skipping when none is set.
         */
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
    /**
     * Each page object is the view itself, so pages are matched by identity. The list is used as
     * given, and positions must stay valid for destroyItem.
     */
    /**
     * Pager adapter over a fixed list of pre-inflated views. Each view is its own page key, so the
     * same instance is added on instantiate and removed on destroy.
     */
    /**
     * Pages are a fixed list of prebuilt views, and each view is its own key object. So
     * isViewFromObject compares by identity, and destroyItem must detach the view before the pager
     * can add it again.
     */
	/**
	 * Pages are the given views themselves. instantiateItem returns the view as the page key,
	 * which is why isViewFromObject compares by identity.
	 */
    /**
     * Pages are the views themselves, so instantiateItem returns the view and isViewFromObject
     * compares by identity. The list must not change without notifying the adapter, because
     * destroyItem looks pages up by position.
     */
    /**
     * Pages a fixed list of prebuilt views. The page key is the view itself, so isViewFromObject
     * compares by identity.
     */
    /**
     * Pager over a fixed list of prebuilt views. Each page object is the view itself, which is why
     * isViewFromObject compares by identity.
     */
    /**
     * This pager adapter serves a fixed list of pre-built pages. Each page view is attached and
     * returned as its own key, so isViewFromObject can compare by identity.
     */
    /**
     * Pages are the views in the given list, indexed by position. The list is kept by reference,
     * so changing it alters getCount.
     */
    /**
     * Pages over a fixed list of views. Each page's view is also its key, so isViewFromObject is a
     * plain identity check.
     */
    /** Pager adapter backed by a fixed list of views. */
    /**
     * Pager over a fixed list of prebuilt views; each page's key object is the view itself.
     */
    final class ViewPagerAdapter extends PagerAdapter {
        private ArrayList<View> views;

        public ViewPagerAdapter(ArrayList<View> views) {
            this.views = views;
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            // The same view instance is reused for its position, and a view can have only one
            // parent, so destroyItem must remove it before the pager adds it again.
            View view = views.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            // Looks the view up by position, so the list must keep its order while the pager is
            // attached.
            container.removeView(views.get(position));
        }

        @Override
        public final int getCount() {
            // The count is the live list size; adding or removing views needs notifyDataSetChanged
            // on this adapter.
            return views.size();
        }

        @Override
        public final boolean isViewFromObject(View view, Object object) {
            // Identity check works because instantiateItem returns the page view itself as the
            // key.
            return view == object;
        }
    }

    /**
     * CaptionHideRetryTask
     * 尝试隐藏设置标题任务类
     */
    /**
     * HideHintTaskF
     * 隐藏提示
     */
    /**
     * Timer callbacks run off the UI thread, so the hiding is done through runOnUiThread. If
     * hideHintTask was cleared before this runs, nothing happens. CaptionDelayTask,
     * CaptionFadeTask, CaptionHideRetryTask, HideHintTask and HideHintTaskF do the same.
     */
    /**
     * This runs on the Timer thread, so the view change is posted to the UI thread. It only acts
     * while hideHintTask is still set, so a task that was cancelled first changes nothing.
     */
    /**
     * This has the same behavior as HideOverlayTask: it is gated on hideHintTask and posts to the
     * UI thread to hide hintText.
     */
  /** Hides the hint text on the UI thread once the timer fires. */
    /**
     * Fired by a Timer off the UI thread, so the hiding is moved onto the UI thread before any
     * view is touched.
     */
    final class HideHintTask extends TimerTask {
        HideHintTask() {}

        HideHintTask(byte unused) {
            this();
        }

        @Override
        public final void run() {
            MainActivity.this.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    // Re-checked on the UI thread: if hideHintTask was set to null before this
                    // runs, the hint is left as it is.
                    if (MainActivity.this.hideHintTask != null) {
                        MainActivity.this.onHintTimeout();
                        MainActivity.this.hintText.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Same two-step pattern as HideHintTask: the timer thread only schedules, and the UI thread
     * does the hiding.
     */
    final class HideGalleryTask extends TimerTask {
        @Override
        public final void run() {
            MainActivity.this.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    // A gallery task whose field is null by the time this runs does nothing.
                    if (MainActivity.this.hideGalleryTimerTask != null) {
                        MainActivity.this.handleCaptureTap();
                    }
                }
            });
        }
    }

    public static float screenDensity;
    public static float focusPointX;
    public static float focusPointY;
    public static float previewWidth;
    public static float previewHeight;
    public static boolean isFrontCamera;

    /**
     * Static handle to the live activity; it is cleared in onDestroy.
     */
    public static MainActivity instance;

    /** Mode switches (message 1) and the blurred mask (message 2); see ModeHandler. */
    ModeHandler modeHandler;
    /** The settings slots' filter saved while another effect has the preview. */
    LocalEffect savedFilter;
    /** The frame read back for the camera switch and its blurred copy; the frame behind a mode switch. */
    Bitmap snapshotBitmap;
    Bitmap blurredSnapshot;
    boolean snapshotTaken;
    boolean captureFinished;
    long switchStartTime;
    View snapshotView;
    View switchMask;
    View proPanel;
    View hdrView;
    /** The first-use HDR hint, shown when the HDR overlay's flash ends (null after the first use). */
    android.support.v7.app.AlertDialog hdrHint;
    View modeList;
    View livePhotoButton;
    View filterContainer;
    boolean exposureTabScrolled;
    boolean whiteBalanceTabScrolled;
    boolean pendingRefresh;
    boolean pendingReset;
    boolean proSettingsReady;
    boolean randomFilterPicked;
    long lastClickTime;
  /**
   * Starts above the 10 MB threshold checked in startCapture, so capture is allowed before any
   * measurement.
   */
    public static long availableStorageMb = 20L;

    // Static camera state flags
	/**
	 * These are static, so every instance of this activity shares them. The record broadcasts
	 * reset them.
	 */
    public static boolean cameraPaused;
    public static boolean cameraStopped;
    public static boolean autoRotateEnabled = true;    static int enterProductionCount = 0;

  /** Time at which the pending capture timer fires. */
    public long lastActionTime;
    /** Shows the seconds left until lastActionTime in countdownText while the capture timer runs. */
    final Runnable timerCountdown = new Runnable() {
        @Override
        public void run() {
            long left = lastActionTime - System.currentTimeMillis();
            boolean counting = isGalleryTimerActive() && left > 0;
            countdownText.setText(counting ? String.valueOf((left + 999) / 1000) : "");
            countdownText.setVisibility(counting ? View.VISIBLE : View.GONE);
            if (counting) {
                countdownText.postDelayed(this, (left - 1) % 1000 + 1);
            }
        }
    };
    public boolean captureRequested;
    public boolean captureInProgress;
    public View overlayView;
    SeekBar exposureSeekBar;
    ImageView exposureMinIcon;
    ImageView bottomIcon;
    public com.drarivio.iphone.camera.ui.panel.FilterPanel filterPanel;
    boolean collageActive;
    public boolean cameraReady;
    String cacheDirPath;
    public double zoomStep;
    public double zoomLevel;
    //Video size
    public ImageButton videoSizeButton;
    public AnimatorSet primaryAnimatorSet;
    FloatingCameraButton floatingCameraButton;
    ImageButton filterButton;
    ImageButton beautyButton;
    ImageButton autoCollageButton;
    ImageButton stickerButton;
    TextView countdownText;
    StickerView stickerView;
    boolean isMediaCodecSupported;
    private TextView statusText;
    RelativeLayout topBarLayout;
    private LinearLayout bottomBarLayout;
    private ValueAnimator animator;
    com.drarivio.iphone.camera.ui.FilterAdapter filterAdapter;
    com.drarivio.iphone.camera.effect.LocalEffectListAdapter effectLoader;
    com.drarivio.iphone.camera.ui.StickerAdapter bottomPanelController;

    // Download panels
    FilterDownloader effectAdapter;
    com.drarivio.iphone.camera.ui.StickerTabAdapter stickerTabAdapter;
    com.drarivio.iphone.camera.effect.GlassesListAdapter effectAdapter2;
    com.drarivio.iphone.camera.effect.ExposureController exposureState;
    FrameDownloader frameAdapter;
    com.drarivio.iphone.camera.effect.FilterPackDownloader borderAdapter;
    com.drarivio.iphone.camera.effect.Sticker3ListAdapter edgeFilter;
    com.drarivio.iphone.camera.effect.EmojiListAdapter colorFilter;
    private CameraStaggeredGridLayoutManager effectLayoutManager;
    public AnimatorSet secondaryAnimatorSet;
    protected com.drarivio.iphone.camera.core.util.detect.OrientationDetector orientationDetector;
    protected EffectPipeline currentEffect;
    private String accName;
    private FrameLayout bottomContainer;
    RecyclerView filterList;
    RecyclerView effectList;
    RecyclerView effectDetailList;
    RecyclerView effectRecycler;
    RecyclerView recyclerBottom;
    ScrollView beautyScroll;
    TakePhotoButton takePhotoButton;
    ImageButton flashButton;
    ImageButton flashButton2;
    ImageButton ratioButton;
    LinearLayout cancelProModeView;
    FrameLayout beautyContainer;
    private String appPackageName;
    FrameLayout cameraPanel;
    ImageButton beautyIndicator;
    ImageButton extraButton;
    int beautyLevel;
    int pageIndex;
    File emojiDirectory;
    boolean largeMemoryDevice;
    ImageButton sceneButton;
    ImageButton whiteBalanceButton;
    ImageButton colorButton;
    ImageButton isoButton;
    ImageButton exposureButton;
    ImageButton focusButton;
    LinearLayout sceneLayout;
    LinearLayout whiteBalanceLayout;
    LinearLayout colorLayout;
    LinearLayout isoLayout;
    LinearLayout exposureLayout;
    LinearLayout focusLayout;
    LinearLayout proModeToggleLayout;
    LinearLayout bubbleExposureLayout;
    LinearLayout horizontalScrollLayout;
    HorizontalScrollView horizontalScrollView;
    MarqueeTextView sceneLabel;
    MarqueeTextView whiteBalanceLabel;
    MarqueeTextView colorLabel;
    MarqueeTextView isoLabel;
    MarqueeTextView exposureLabel;
    MarqueeTextView focusLabel;
    RecyclerView sceneList;
    List<String> sceneItems;
    private CameraStaggeredGridLayoutManager onlineLayoutManager;
    private CameraStaggeredGridLayoutManager stickerLayoutManager;
    private LinearLayoutManager stickerTabLayoutManager;
    private CameraStaggeredGridLayoutManager staggeredLayoutManager;
    private LinearLayoutManager sceneLayoutManager;
    private LinearLayoutManager whiteBalanceLayoutManager;
    private LinearLayoutManager colorLayoutManager;
    private LinearLayoutManager isoLayoutManager;
    private LinearLayoutManager focusLayoutManager;
    private TimerTask hideGalleryTimerTask;	ArrayList<String> stickerPaths = new ArrayList<>();
    // Sensor and orientation
    private OrientationEventListener orientationListener;
    private AudioManager audioManager;
    TimerTask hidePanelTask;
    SeekBar vignetteSeekBar;
    private RecyclerView collageList;
    List<String> collageItems;
    CollageIndicatorView collageIndicator;
    boolean captureLocked;
    boolean isFlashLocked;
    FrameLayout blurContainer;
    ImageView blurView;
    ImageView blurImage;
    TextView recordTimeText;
    long recordStartTime;
    private Timer sleepTimer;
    private SleepMessageTask sleepTask;
    private Timer tickTimer;
    private MessageTimerTask tickTimerTask;
    long recordElapsedTime;
    CircleProgressBar progressBar;
    private int progressValue;
    private TextView hintTextView;
    FrameLayout captureLayout;
    private Vibrator vibrator;
    com.drarivio.iphone.camera.ui.adapter.SceneAdapter sceneAdapter;
    RecyclerView whiteBalanceList;
    List<String> whiteBalanceItems;
    com.drarivio.iphone.camera.ui.adapter.WhiteBalanceAdapter whiteBalanceAdapter;
    RecyclerView colorList;
    List<String> colorItems;
    com.drarivio.iphone.camera.ui.adapter.ColorAdapter colorAdapter;
    RecyclerView isoList;
    com.drarivio.iphone.camera.ui.adapter.IsoAdapter isoAdapter;
    BubbleSeekBar bubbleExposureSeekBar;
    RecyclerView focusList;
    List<String> focusItems;
    com.drarivio.iphone.camera.ui.adapter.FocusAdapter focusAdapter;
    TextView hintText;
    //pro panel
    ImageView hintIcon;
    View hintView;
    private TimerTask hideControlsTimerTask;
    private TimerTask hideHintTask;
    private ObjectAnimator hintAnimator;
    private FrameLayout filterHintLayout;	boolean isFilterVisible = true;
    private BillingHelper billingManager;
    long lastPrimeDialogTime;
    ObjectAnimator recordAnimator;
    LinearLayout settingsPanel;
    LinearLayout uhdLayout;
    private LinearLayout fhdLayout;
    private LinearLayout hdLayout;
    LinearLayout squareLayout;
    private LinearLayout vgaLayout;
    //-----------------Video size---------------------
    ImageView uhdImage;
    ImageView fhdImage;
    ImageView hdImage;
    ImageView oneToOneItemIcon;
    ImageView vgaImage;
    TextView uhdLabel;
    TextView fhdLabel;
    TextView hdLabel;
    TextView oneToOneLabel;
    TextView vgaLabel;
    private FrameLayout galleryContainer;
    LinearLayout hdrWaitView;
    RotateLoading hdrLoadingView;
    boolean hdrInProgress;
    private RelativeLayout indicatorLayout;
    IndicatorView indicatorView;
    IndicatorScroller indicatorScroller;
    private GestureDetector gestureDetector;
    private Sensor accelerometer;
    private SensorManager sensorManager;
    private double pitchAngle;
    private boolean isLevel;
    private double rollAngle;
    boolean isLongPressing;
    RelativeLayout controlsLayout;
    //Zoom bar
    LinearLayout rearZoomLensBar;
    LinearLayout frontZoomLayout;
    ImageView rearZoom1xImage;
    ImageView rearZoom2xImage;
    ImageView rearZoom3xImage;
    ImageView frontZoom1xImage;
    ImageView frontZoom2xImage;
    private AnimatorSet fadeAnimator;
    com.drarivio.iphone.camera.ui.filter.FilterSelector filterSelector;
    private com.ioscamera.common.dialogs.DialogHelper dialogHelper;
    boolean fastSwitching;
    Bitmap firstBitmap;
    Bitmap secondBitmap;
    /**
     * The pending and visible flags record which mask state applyAspectRatio last left. They
     * decide whether the next switch animates the masks or just hides them.
     */
    boolean squareLayoutVisible;
    boolean fullLayoutVisible;
    boolean squareLayoutPending;
    boolean fullLayoutPending;
    FrameLayout beautyLayout;
    private LinearLayout smoothLayout;
    private LinearLayout toneLayout;
    private LinearLayout faceLiftLayout;
    private LinearLayout bigEyesLayout;
    CustomViewPager beautyPager;
    private FrameLayout skinLevelNoneLayout;
    private FrameLayout toneLevelNoneLayout;
    /**
     * currentFilterName and currentFilterType are set only for downloaded filters and are null for
     * built-in ones and NONE.
     */
    String currentFilterName;
    FilterType currentFilterType;
    boolean settingsChanged;
    boolean filterChanged;
    boolean beautyChanged;
    boolean ratioChanged;
    boolean flashChanged;
    boolean timerChanged;
    boolean gridChanged;
    boolean hdrChanged;
    Handler backgroundHandler;
    Handler uiHandler;
    private HandlerThread backgroundThread;
    AnimatorSet showTopBarAnimator;
    AnimatorSet hideTopBarAnimator;
    AnimatorSet showBottomBarAnimator;
    AnimatorSet hideBottomBarAnimator;
    private AnimatorSet showSettingsAnimator;
    private AnimatorSet hideSettingsAnimator;
    private AnimatorSet showBeautyAnimator;
    private AnimatorSet hideBeautyAnimator;
    private ImageView beautyIcon;
    private ImageView toneButton;
    private ImageView faceLiftButton;
    private ImageView bigEyesButton;
    private View skinIndicator;
    private View toneIndicator;
    private View faceLiftPoint;
    private View bigEyesPoint;
    private TextView beautyLabel;
    private TextView toneLabel;
    private TextView faceLiftText;
    private TextView bigEyesLabel;
    private View smoothTabMarker;
    private View toneTabMarker;
    private View faceLiftTabMarker;
    private View bigEyesTabMarker;
    private FrameLayout faceLiftLevelNoneLayout;
    private FrameLayout bigEyesLevelNoneLayout;
    private ImageView skinNoneIcon;
    private ImageView toneNoneIcon;
    private ImageView faceLiftNoneIcon;
    private ImageView bigEyesNoneIcon;
    private TextView skinLevel1;
    private TextView skinLevel2;
    private TextView skinLevel3;
    private TextView skinLevel4;
    private TextView skinLevel5;
    private TextView toneLevel1;
    private TextView toneLevel2;
    private TextView toneLevel3;
    private TextView toneLevel4;
    private TextView toneLevel5;
    private TextView faceLiftLevel1;
    private TextView faceLiftLevel2;
    private TextView faceLiftLevel3;
    private TextView faceLiftLevel4;
    private TextView faceLiftLevel5;
    private TextView bigEyesLevel1;
    private TextView bigEyesLevel2;
    private TextView bigEyesLevel3;
    private TextView bigEyesLevel4;
    private TextView bigEyesLevel5;
    private InterstitialAd interstitialAd;
    public ImageButton settingsButton;
    public ImageButton switchCameraButton;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    private Button mNextLevelButton;
    public ImageButton timerButton;
    ImageButton gridButton;
    public CircleImageView thumbnailView;
    ImageButton hdrButton;
    public GLRootView glRootView;
    // Camera components
    public com.drarivio.iphone.camera.glessential.CameraController cameraController;
    public FrameLayout previewContainer;
    //The settings of camera
    public CameraSettings cameraSettings2;
    public GLRender glRender;
    /**
     * Read from "MovieDataStt" in checkShowAppnew. Only the value 1 opens the update dialog, so
     * the default 3 keeps it hidden.
     */
    private long checkmx = 3L;	private final String TAG = "MainActivity";	private boolean checklogmovhdintent = false;
    FilterType selectedFilterType;
    com.drarivio.iphone.camera.effect.camera.state.LocalEffect selectedEffect;
    com.drarivio.iphone.camera.effect.camera.state.DownloadedEffect selectedEffectGroup;
    com.drarivio.iphone.camera.effect.camera.state.FaceShapeConfig selectedEffectPack;
    com.drarivio.iphone.camera.effect.camera.state.LocalEffect pendingEffect;
    String savedImagePath;
    String savedVideoPath;	public boolean isRecording = false;	public boolean isBillingReady = false;
    public boolean capturePending;
    boolean previewStarted;
    public boolean frontCameraActive;
    boolean touchFocusing;
    boolean zooming;	/**
	 * These timer state fields are volatile because timer threads and the UI thread both access
	 * them.
	 */
	private volatile int galleryTimerState = 0;	/**
	 * Each Timer owns its own background thread.
	 */
	private final Timer galleryTimer = new Timer();	private double lastSensorX = 0.0;	private double lastSensorY = 0.0;
    private Timer panelTimer;
    private volatile int panelTimerState;
    private boolean sensorRegistered;
    private int lastOrientation;	ArrayList<String> effectPaths = new ArrayList<>();	private final Timer controlsTimer = new Timer();	private volatile int controlsTimerState = 0;	private final Timer overlayTimer = new Timer();	private volatile int hideCounter2 = 0;
    boolean hintShowing;
    boolean controlsHidden;
    long lastCollageTime;
    int collageIndex;	private final float[] gravityValues = new float[3];	RectF previewRect = new RectF();	boolean filterDirty = false;	private int currentIndicatorIndex = 0;
    ArrayList<String> downloadedFilterNames;
    ArrayList<String> downloadedStickerNames;
    boolean previewReady;
    boolean previewStopped;
    ArrayList<String> downloadedEffectNames;	Random random = new Random();
    boolean shuffleEnabled;
    ArrayList<String> filterNames;
    int ratioIndex;
    Handler animationHandler;
    private Runnable animationRunnable;
    private Animator.AnimatorListener showAnimatorListener;
    private Animator.AnimatorListener hideAnimatorListener;	int cameraPreset = 1;	private long lastTapTime = 0L;	private BroadcastReceiver actionReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null) {
				String action = intent.getAction();
				String path = intent.getStringExtra("path");
				if (action.equals("close_gallery_animation")) {
					animateGalleryButton(false);
				} else if (action.equals("show_online_sticker")) {
					// Paths containing "emojis" select tab 8. Paths containing "other" select tab
					// 9. Any other path keeps the current tab.
					if (path.contains("emojis")) {
						stickerTabAdapter.selectTab(8);
					} else if (path.contains("other")) {
						stickerTabAdapter.selectTab(9);
					}
					effectRecycler.setVisibility(View.VISIBLE);
					beautyScroll.setVisibility(View.INVISIBLE);
					effectList.setVisibility(View.INVISIBLE);
					effectDetailList.setVisibility(View.INVISIBLE);
					// The list is cleared before refilling, and the same list object is then given
					// to the sticker controller. An empty or missing directory leaves it empty.
					emojiPaths.clear();
					emojiDirectory = new File(path);
					if (emojiDirectory != null && emojiDirectory.exists()
							&& emojiDirectory.isDirectory()) {
						File[] listFiles = emojiDirectory.listFiles();
						if (listFiles != null && listFiles.length > 0) {
							for (File emojiFile : listFiles) {
								String text = emojiFile.getAbsolutePath();
								emojiPaths.add(text);
							}
						}
					}
					bottomPanelController.fromAssets = false;
					bottomPanelController.onlineStickers = emojiPaths;
					bottomPanelController.notifyDataSetChanged();
					bottomPanelController.clearSelection();
				} else if (action.equals("restart_main_activity")) {
					Intent restartIntent = new Intent(
							CameraApplication.getContext(), MainActivity.class);
					// NEW_TASK goes with an intent built on the application context.
					restartIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(restartIntent);
				} else if (action.equals("is_not_support_flash")) {
					if (flashButton != null) {
						flashButton.setVisibility(View.INVISIBLE);
					}
					if (flashButton2 != null) {
						flashButton2.setVisibility(View.VISIBLE);
					}
				} else if (action.equals("reset_enter_production_activity_count")) {
					enterProductionCount = 0;
				} else if ("all_download_successful".equals(action)) {
					// Favorites are reset before reloading so entries from the earlier filter set
					// are not kept.
					if (FilterAdapter.favoriteNames.size() > 0) {
						FilterAdapter.favoriteNames.clear();
						FilterAdapter.favoriteKeys.clear();
						FilterAdapter.favoriteCount = 0;
					}
					filterAdapter.loadFilters();
					filterAdapter.notifyDataSetChanged();
				} else if (action.equals("remove_scenes_effect_when_not_full_mode")) {
					// No action needed here.
				} else if (action.equals("start_sleep_timer")) {
					startSleepTimer(MainActivity.this);
				} else if (action.equals("stop_sleep_timer")) {
					pauseSleepTimer(MainActivity.this);
				} else if (action.equals("show_camera_preview")) {
					boolean value = PreferenceManager.getDefaultSharedPreferences(
							MainActivity.this).getBoolean("first_get_indicator_select_index", false);
					if (value) {
						getWindow().getDecorView().postDelayed(new Runnable() {
							@Override
							public void run() {
								// This runs 500 ms later, reading currentIndicatorIndex at that
								// time. The mode shown is selected again, so its setup runs; case
								// 3 also applies a saved fullscreen ratio once and then clears
								// that preference. The indicator is locked and auto-scrolling,
								// as in a switch, so the mode shows the views a switch into it
								// shows.
								IndicatorState.isTouchLocked = true;
								IndicatorState.autoScrollEnabled = true;
								switch (currentIndicatorIndex) {
									case 0:
										indicatorView.selectIndex(0);
										break;
									case 1:
										indicatorView.selectIndex(1);
										break;
									case 2:
										indicatorView.selectIndex(2);
										if (cameraController.supportsRatio("1x1")) {
											CameraApplication.is1x1Ratio = true;
										} else {
											CameraApplication.is1x1Ratio = false;
										}
										break;
									case 3:
										indicatorView.selectIndex(3);
										boolean toFullscreen = PreferenceManager.getDefaultSharedPreferences(MainActivity.this).getBoolean(
												"is_ratio_fs_when_exit_app", false);
										if (toFullscreen) {
											if (ratioButton != null) {
												ratioButton.performClick();
											}
											PreferenceManager.getDefaultSharedPreferences(MainActivity.this).edit().putBoolean(
													"is_ratio_fs_when_exit_app", false).apply();
										}
										break;
									case 4:
										indicatorView.selectIndex(4);
										break;
									case 5:
										indicatorView.selectIndex(5);
										break;
								}
							}
						}, 500);
						// The flag is cleared right away, so this restore is scheduled at most
						// once per time the flag is set.
						PreferenceManager.getDefaultSharedPreferences(MainActivity.this).edit().
								putBoolean("first_get_indicator_select_index", false).apply();
					}
				} else if (action.equals("send_email")) {
					try {
						Intent intent1 = new Intent(MainActivity.this, FeedBackCamMoreActivity.class);
						intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						// The activity starts only if something resolves the intent. Any exception
						// is ignored.
						if (getPackageManager().resolveActivity(intent1, 0) != null) {
							startActivity(intent1);

							overridePendingTransition(com.senju.ios.camera.iphone.icamera.R.anim.activity_in, 0);
						}
					} catch (Exception localException) {
					}
				} else if (action.equals("show_review_picture")) {
					try {
						File file = cameraSettings2.createOutputFile(FileNameUtil.createFileName());
						String path1 = file.getAbsolutePath();
						showReviewIfNeeded(path1);
					} catch (Exception e) {
					}
				} else if (action.equals("show_camera_exposure")) {
					// No action needed here.
				} else if (action.equals("cancel_collage_mode")) {
					// Order: hide the indicator, stop the collage, set collage mode 0, then
					// re-enable capture.
					if (collageActive) {
						collageIndicator.setVisibility(View.GONE);
						stopCollage();
						cameraController.setCollageIndex(0);
						enableCaptureButton();
					}
				} else if (action.equals("click_indicator_btn")) {
					if (IndicatorState.userSwitching) {
						// fastSwitching is cleared before the click is handled. Clicks are handled
						// only while IndicatorState.userSwitching is set.
						fastSwitching = false;
					}
				} else if (action.equals("show_goto_filter_first_item_layout")) {
					if (filterHintLayout != null) {
						filterHintLayout.setVisibility(View.VISIBLE);
					}
					// The hint layout is shown for 2000 ms and then hidden, if it still exists.
					getWindow().getDecorView().postDelayed(new Runnable() {
						@Override
						public void run() {
							if (filterHintLayout != null)
								filterHintLayout.setVisibility(View.GONE);
						}
					}, 2000);
				} else if (action.equals("update_sticker_state")) {
					if (effectAdapter != null) {
						effectAdapter.notifyDataSetChanged();
					}
					if (effectAdapter2 != null) {
						effectAdapter2.notifyDataSetChanged();
					}
					if (exposureState != null) {
						exposureState.notifyDataSetChanged();
					}
					if (frameAdapter != null) {
						frameAdapter.notifyDataSetChanged();
					}
					if (borderAdapter != null) {
						borderAdapter.notifyDataSetChanged();
					}
					if (edgeFilter != null) {
						edgeFilter.notifyDataSetChanged();
					}
				} else if (action.equals("show_prime_view")) {
					// Requests less than 500 ms after the last prime dialog are dropped.
					// lastPrimeDialogTime is shared with the ad-close dialogs.
					if (System.currentTimeMillis() - lastPrimeDialogTime > 500) {
						boolean state = PreferenceManager.getDefaultSharedPreferences(
								MainActivity.this).getBoolean("is_remove_ad", false)
								|| PreferenceManager.getDefaultSharedPreferences(
								MainActivity.this).getBoolean("is_prime_month", false);
						if (!state) {
							try {
								Intent intent2 = new Intent(MainActivity.this, PrimeCamActivity.class);
								intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								if (getPackageManager().resolveActivity(intent2, 0) != null) {
									startActivity(intent2);
									overridePendingTransition(com.senju.ios.camera.iphone.icamera.R.anim.activity_in, 0);
								}
							} catch (Exception localException) {
							}
						} else {
							DialogHelper.makeText(MainActivity.this,
									getResources().getString(com.senju.ios.camera.iphone.icamera.R.string.prime_user_toast))
									.show();
						}
						lastPrimeDialogTime = System.currentTimeMillis();
					}
				} else if (action.equals("face_detector_failed")) {
					// The panel click runs before the toast. The toast's own failure is ignored.
					if (cameraPanel != null) {
						cameraPanel.performClick();
					}
					try {
						String tips = "Identification failed, try to re-enter the app";
						DialogHelper.makeText(MainActivity.this, tips).show();
					} catch (Exception e) {
					}
				} else if (action.equals("update_hdr_state")) {
					try {
						// Index 1 of cameraSettings holds the HDR state. Once it is "hdr_on" it is
						// left alone. Any exception, such as a short or null list, is swallowed.
						String currentValue = cameraSettings.get(1);
						if (!currentValue.equals("hdr_on")) {
							boolean support = isFrontBeautySupported();
							if (support) {
								// Indicator indexes 0, 4 and 5 get "hdr_useless" even on
								// HDR-capable devices.
								if (IndicatorState.getCurrentIndex() == 0
										|| IndicatorState.getCurrentIndex() == 4
										|| IndicatorState.getCurrentIndex() == 5) {
									cameraSettings.set(1, "hdr_useless");
								} else {
									cameraSettings.set(1, "hdr_off");
								}
							} else {
								cameraSettings.set(1, "hdr_useless");
							}
							filterPanel.settingsAdapter.refresh();
						}
					} catch (Exception e) {
					}
				} else if (action.equals("ad_close")) {
					boolean remove_ad = PreferenceManager.getDefaultSharedPreferences(MainActivity.this).getBoolean("is_remove_ad", false)
							|| PreferenceManager.getDefaultSharedPreferences(MainActivity.this).getBoolean("is_prime_month", false);
					if (remove_ad) {
						// Users with either the remove-ad or the monthly flag never reach the
						// counter.
						return;
					}
					PreferenceManager.getDefaultSharedPreferences(MainActivity.this).edit().putBoolean(
							"is_the_app_had_show_ad", true).apply();
					boolean is_not_need_show_prime_dialog = PreferenceManager.getDefaultSharedPreferences(
							MainActivity.this).getBoolean("is_not_need_show_prime_dialog", false);
					if (is_not_need_show_prime_dialog) {
						return;
					}
					// Close count cycles 1 to 10 and back to 0. The dialog can show on the first
					// close, but only once, through a persisted flag. After that it shows on every
					// tenth close.
					EventTracker.closeCount++;
					if (EventTracker.closeCount == 1) {
						boolean first_show_prime_dialog_when_close_ad = PreferenceManager.getDefaultSharedPreferences(
								MainActivity.this).getBoolean("first_show_prime_dialog_when_close_ad", false);
						if (!first_show_prime_dialog_when_close_ad) {
							PreferenceManager.getDefaultSharedPreferences(MainActivity.this).edit().putBoolean(
									"first_show_prime_dialog_when_close_ad", true).apply();
							if (System.currentTimeMillis() - lastPrimeDialogTime > 500) {
								try {
									Intent intent2 = new Intent(MainActivity.this, PrimeDialogCamActivity.class);
									intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									startActivity(intent2);
									overridePendingTransition(com.senju.ios.camera.iphone.icamera.R.anim.activity_alpha_in, 0);
								} catch (Exception localException) {
								}
								lastPrimeDialogTime = System.currentTimeMillis();
							}
						}
					} else if (EventTracker.closeCount == 10) {
						EventTracker.closeCount = 0;
						PreferenceManager.getDefaultSharedPreferences(MainActivity.this).edit().putBoolean(
								"other_show_prime_dialog_when_close_ad", true).apply();
						if (System.currentTimeMillis() - lastPrimeDialogTime > 500) {
							try {
								Intent intent2 = new Intent(MainActivity.this, PrimeDialogCamActivity.class);
								intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								startActivity(intent2);
								overridePendingTransition(com.senju.ios.camera.iphone.icamera.R.anim.activity_alpha_in, 0);
							} catch (Exception localException) {
							}
							lastPrimeDialogTime = System.currentTimeMillis();
						}
					}
				} else if (action.equals("enable_pause_record_video")) {
					// Pause and end events take effect only when indicator index 4 is current.
					if (IndicatorState.getCurrentIndex() == 4) {
						thumbnailView.setImageResource(com.senju.ios.camera.iphone.icamera.R.drawable.ic_video_play);
						cameraPaused = true;
					}
				} else if (action.equals("end_record_video")) {
					if (IndicatorState.getCurrentIndex() == 4) {
						if (recordAnimator != null) {
							recordAnimator.cancel();
						}
						cameraPaused = false;
						cameraStopped = false;
					}
				} else if (action.equals("show_prime_full_dialog_view")) {
					try {
						Intent intent1 = new Intent(MainActivity.this, SplashCamActivity.class);
						intent1.putExtra("enter_from", "enter_from_gallery");
						intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						if (getPackageManager().resolveActivity(intent1, 0) != null) {
							startActivity(intent1);
							overridePendingTransition(com.senju.ios.camera.iphone.icamera.R.anim.activity_in, 0);
						}
					} catch (Exception e) {
					}
				}
			}
		}
	};
    /**
     * Either flag being true makes the next ratio change skip the animated path; the skipping
     * branch then clears both.
     */
    boolean isCameraPaused;	boolean isUiVisible = true;	private ArrayList<View> beautyPanels = new ArrayList<>();	boolean beautyUpdating = true;	boolean isCapturing = false;	boolean faceliftMode = false;	boolean bigEyesSelected = false;	Handler sleepHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 273) {
				// Sleep mode starts only after 85000 ms (85 s) with no interaction. An earlier 273
				// only clears pending 273 messages.
				if ((System.currentTimeMillis() - lastInteractionTime) > 85000) {
					if (cameraController != null) {
						com.drarivio.iphone.camera.engine.CameraController engine = cameraController.engine;
						if (engine != null) {
							// The preview sleeps until the sleep hint is tapped ($108).
							engine.pause();
						}
					}
					if (sleepHintView != null) {
						sleepHintView.setVisibility(View.VISIBLE);
					}
					MobclickAgent.onEvent(MainActivity.this, "enter_sleepmode");
				} else {
					sleepHandler.removeMessages(273);
				}
			}

		}
	};	Handler tickHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 274) {
				// True while at most 11000 ms have passed since recording began. In that window
				// each tick only advances the ring and drops queued 274 ticks so they do not pile
				// up. Past 11 s, recording is stopped and the button and progress are reset.
				boolean timeout = ((System.currentTimeMillis() - captureStartTime) <= 11000);
				if (timeout) {
					incrementProgress(MainActivity.this);
					tickHandler.removeMessages(274);
				} else {
					CameraApplication.isRecording = false;
					stopTimers();
					resetLongPressRecord();
					resetCircleProgress();
					resetRecordButton();
					if (cameraController != null) {
						cameraController.stopRecording();
						enableMoreButton();
					}
				}

			} else if (msg.what == 275) {
				// Both flags are raised before MediaCodec support is checked, so the unsupported
				// branch must clear them again.
				CameraApplication.isSaveInProgress = true;
				CameraApplication.isRecording = true;
				if (isMediaCodecSupported) {
					if (glRender != null) {
						// The listener clears isSaveInProgress whether or not a file name comes
						// back, so a failed save does not leave the flag stuck on.
						glRender.recordingListener = new FileNameUtil.SaveCallback() {
							@Override
							public void onSaved(String savedFileName) {
								if (savedFileName != null) {
									com.drarivio.iphone.camera.util.VideoFileHelper.scanFile(getApplicationContext(), savedFileName);
									runOnUiThread(new MainActivity$68(MainActivity.this, savedFileName));
									loadGalleryThumbnail();
									CameraApplication.isSaveInProgress = false;
									resetLongPressRecord();
								} else {
									CameraApplication.isSaveInProgress = false;
									resetLongPressRecord();
								}
							}
						};
					}

					if (cameraController != null) {
						// Pattern: wait 20 ms, then vibrate 250 ms. -1 means it does not repeat.
						vibrator.vibrate(new long[]{20, 250}, -1);
						captureLayout.setVisibility(View.GONE);
						progressBar.setVisibility(View.VISIBLE);
						// captureStartTime must be set before the progress ticks start, because
						// the 274 handler measures the 11 s limit from it.
						captureStartTime = System.currentTimeMillis();
						cameraController.startRecording();
						disableMoreButton();
						startTickTimer(MainActivity.this);
						PreferenceManager.getDefaultSharedPreferences(MainActivity.this).edit().putBoolean("is_long_press_record", true).apply();
					}
				} else {
					showMessage2(getString(com.senju.ios.camera.iphone.icamera.R.string.not_support_media_codec));
					CameraApplication.isSaveInProgress = false;
					CameraApplication.isRecording = false;
					resetLongPressRecord();
				}
			}
		}
	};
    /**
     * Minimum gap between two Audience Network interstitials, in the same units as getCurrentTime.
     * It is reloaded from the "fbltshow" key, default 30, on each showInterstitial call.
     */
    private long cameramain11newAdslimitTime = 30;
    /**
     * Time of the last interstitial shown from showInterstitial; it is compared with
     * getCurrentTime against the gap above.
     */
    private long cameramain11newfbltsInterstitial = -999000;	public boolean check_isremovead = false;

    /**
     * Loads the store target names and the checkmx switch from "MovieDataStt", then decides
     * whether to show the update dialog. Missing keys leave both names empty and checkmx at 3.
     */
    private void checkShowAppnew() {

        SharedPreferences prefs_lastTime = getSharedPreferences("MovieDataStt", MODE_PRIVATE);

        if (prefs_lastTime != null) {

            appPackageName = prefs_lastTime.getString("appPackageName", "");
            accName = prefs_lastTime.getString("accName", "");
            checkmx = prefs_lastTime.getLong("checkmx", 3);


        }
        // Runs after the stored values are read, because the dialog's buttons build their store
        // links from appPackageName and accName.
        checkdataload();
    }

    private void checkdataload() {

        // Any value other than 1, including the default 3, does nothing here.
        if (checkmx == 1) {
            showDialogUpdate();
        }
    }

    /**
     * Initializes Audience Network, creates the interstitial and starts an asynchronous load. The
     * same instance is kept in interstitialAd and returned, and showInterstitial shows it only
     * after isAdLoaded reports true.
     */
    private com.facebook.ads.InterstitialAd newInterstitialAd() {

        // The SDK is initialized before the ad object is created and loaded.
        AudienceNetworkAds.initialize(this);

        // Add your test device here
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID");
        interstitialAd = new com.facebook.ads.InterstitialAd(this, "YOUR_PLACEMENT_ID");
        final InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback

            }

            // Continuing to nextActivity only on dismissal means navigation waits until the user
            // closes the ad.
            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                nextActivity();

            }

            // If the load fails, a new Google interstitial replaces mInterstitialAd and starts
            // loading, so showInterstitialGG has an ad to work with.
            @Override
            public void onError(Ad ad, AdError adError) {
                // Interstitial ad failed to load, fall back to the Google interstitial
                mInterstitialAd = newInterstitialAdGG();
                loadInterstitial();

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed

            }

            // A click raises the in-memory gap from the default 30 to 90 and calls doSaveLastTime.
            // showInterstitial re-reads "fbltshow", so the 90 lasts only if that key is what gets
            // stored.
            @Override
            public void onAdClicked(Ad ad) {
                // Interstitial ad clicked callback
                cameramain11newAdslimitTime = 90;
                doSaveLastTime();
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Interstitial ad impression logged callback
            }
        };
        // The listener is attached through the load config, so the callbacks above fire only for
        // this load.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
        return interstitialAd;
    }

    /**
     * Both buttons open a Play Store page and then call finishAffinity. Dismissing the dialog with
     * Back, which AlertDialog allows by default, leaves the activity running.
     */
    public void showDialogUpdate(){
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MainActivity.this);
        alertDialogBuilder.setMessage("This app is Removed from play store. Please install our new app, thanks");
        alertDialogBuilder.setPositiveButton("Update",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1)
                    {
                        try
                        {
                            // The market: scheme is tried first; ActivityNotFoundException means
                            // no app handles it, so the web URL is opened instead.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                        }
                        catch (ActivityNotFoundException e)
                        {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                        }
                        // Closes this activity and the ones below it in the same task, so the user
                        // does not come back to the camera after leaving for the store.
                        finishAffinity();
                    }
                });

        alertDialogBuilder.setNegativeButton("More App",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1)
                    {
                        try
                        {
                            // Same fallback order as the Update button, but it opens the developer
                            // page for accName.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://dev?id=" + accName)));
                        }catch (ActivityNotFoundException e){
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=" + accName)));
                        }
                        finishAffinity();

                    }
                });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Shows the Audience Network interstitial when the gap has passed, ads are not removed and the
     * ad has loaded. Every other case goes to showInterstitialGG.
     */
    final void showInterstitial() {
        long currentTime = getCurrentTime();
        SharedPreferences prefs_lastTime = getSharedPreferences("cameramain11newlastTimeMain", MODE_PRIVATE);
        if (prefs_lastTime != null) {

            cameramain11newfbltsInterstitial = prefs_lastTime.getLong("cameramain11newfbltsInterstitialApp", 0);
            cameramain11newAdslimitTime = prefs_lastTime.getLong("fbltshow", 30);
        }

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // When the key is absent, check_isremovead keeps its current value instead of being reset
        // to false.
        if (prefs.contains("is_remove_ad"))
        {
            check_isremovead = prefs.getBoolean("is_remove_ad", false);

        }



        // Example: last show at 100, gap 30, now 125 gives 125 - 100 = 25, which is less than 30,
        // so the Google path runs. At now 130 the gap is reached.
        if ((currentTime - cameramain11newfbltsInterstitial >= cameramain11newAdslimitTime) && !check_isremovead) {
            if ((interstitialAd != null && interstitialAd.isAdLoaded())) {
                // The timestamp is updated before showing, so a repeat call within the gap skips
                // this ad.
                cameramain11newfbltsInterstitial = currentTime;
                doSaveLastTime();
                final ProgressDialog ringProgressDialog = ProgressDialog.show(this, "", "Loading Ads. Please wait...", true);
                // new Handler() binds to the calling thread's looper, so this method must run on a
                // looper thread such as the UI thread.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ringProgressDialog.dismiss();

                    }
                }, 1234);
                // show is called straight away, not after the 1234 ms delay, so the ad appears
                // while the progress dialog is up.
                interstitialAd.show();
            }
            else {
                // Gap passed but the Audience Network ad is missing or not loaded yet, so
                // showInterstitialGG takes over.
                showInterstitialGG();
            }
        }
        else {
            showInterstitialGG();
        }
    }

	public static float screenScale;
	public boolean busy = false;
	RelativeLayout bottomBar;
    /**
     * emojiPaths and downloadedEffectNames must be created before initViews, because the tab
     * handler clears and refills them in place.
     */
	ArrayList<String> emojiPaths = new ArrayList<>();
    /**
     * Setting labels, indexed by slot: 1 HDR, 3 touch, 4 timer, 5 sound, 6 vignette, 7 tilt shift,
     * 8 reduction, 9 collage, 10 straighten, 11 zoom lens, 12 night scene. Each toggle writes its
     * slot and then calls listAdapter.refresh so the panel shows the new label.
     */
	List<String> cameraSettings;

	FilterType currentFilter = FilterType.NONE;
	LocalEffect currentLocalEffect = null;
    /**
     * currentFilter2 is the id source for the repeat-tap toggle and for the burst re-select in the
     * sticker tabs.
     */
	DownloadedEffect currentFilter2 = null;
	FaceShapeConfig currentFilterConfig = null;
	LocalEffect currentBeauty = null;
	boolean isFirstLaunch = true;
	public boolean burstEnabled = false;
	/**
	 * Separate flash mode strings for the back camera and the front camera.
	 */
	String flashMode = "flash_off";
	String flashMode2 = "front_flash_off";
	boolean filterActive = false;
	boolean beautyActive = false;

	TextView sleepHintView;

	private final Timer hideTimer = new Timer();
	private volatile int hideTimerState = 0;
	private boolean isBillingInit = false;
	private int lastScreenHeight = 0;
	boolean isBusySaving = false;
	boolean isCameraReady = true;
	long lastRotateTime = 0L;
	int captureMode = 2;
	boolean galleryIdle = true;
	ArrayList<String> isoValues = new ArrayList<>();
	boolean exiting = false;
	ArrayList<String> pendingPaths = new ArrayList<>();
	int countdownValue = 0;
	Handler cleanupHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Only message 0 drives the countdown. Other codes are ignored.
			if (msg.what == 0) {
				cleanupHandler.post(countdownRunnable);
			}
		}
	};
	private Runnable countdownRunnable = new Runnable() {
		@Override
		public void run() {
			// Each run takes at most one photo. Runs happen only when a 0 message reaches
			// cleanupHandler. The counter shows 1 to 5 after each shot, so a burst ends after five
			// photos or once isBusySaving is cleared.
			if (isBusySaving && countdownValue < 5) {
				capturePhoto();
				countdownValue++;
				countdownText.setText(String.valueOf(countdownValue));
				countdownText.setVisibility(View.VISIBLE);
			} else {
				stopCountdown();
				CameraApplication.burstShooting = false;
				countdownText.setText("");
				countdownText.setVisibility(View.GONE);
				// Pending 0 messages are removed so a late message cannot restart a finished
				// countdown.
				cleanupHandler.removeMessages(0);
			}
		}
	};
	boolean isPreviewActive = true;

	long lastInteractionTime;
	public AnimatorSet animatorSet;

	/**
	 * Pair with animatorListener. The shutter is disabled when the animation starts. Only
	 * onAnimationEnd re-enables it, and a cancel leaves it as is.
	 */
	private Animator.AnimatorListener shutterDisableListener = new Animator.AnimatorListener() {
		@Override
		public void onAnimationStart(Animator animation) {
			takePhotoButton.setShutterEnabled(false);
		}

		@Override
		public void onAnimationEnd(Animator animation) {
		}

		@Override
		public void onAnimationCancel(Animator animation) {
		}

		@Override
		public void onAnimationRepeat(Animator animation) {
		}
	};
	private Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
		@Override
		public void onAnimationStart(Animator animation) {
		}

		@Override
		public void onAnimationEnd(Animator animation) {
			takePhotoButton.setShutterEnabled(true);
		}

		@Override
		public void onAnimationCancel(Animator animation) {
		}

		@Override
		public void onAnimationRepeat(Animator animation) {
		}
	};

	long captureStartTime;

    public AnimatorSet animatorSet2;
     private boolean isHideTimerRunning ;
    boolean gridEnabled, bannerShown, interstitialShown;
    /**
     * The six mode flags below are kept mutually exclusive: each activate method sets one and
     * clears the other five.
     */
    boolean showingSavedPicture, flashOn, effectModeActive, filterModeActive, beautyModeActive, stickerModeActive;

    public void nextActivity() {
        interstitialAd = newInterstitialAd();
    }

    public void doSaveLastTime() {
        // Same file and keys as read in showInterstitialGG; renaming either side resets the timer
        // and limit.
        SharedPreferences pref = getSharedPreferences("cameramain11newlastTimeMain", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        editor.putLong("cameramain11newfbltsInterstitialApp", cameramain11newfbltsInterstitial);
        editor.putLong("fbltshow", cameramain11newAdslimitTime);

        editor.apply();
    }

    private long getCurrentTime() //current time of day in seconds since midnight
    {
        // Get Calendar instance
        Calendar now = Calendar.getInstance();

        int hour = now.get(Calendar.HOUR_OF_DAY); // Get hour in 24 hour format
        int minute = now.get(Calendar.MINUTE);
        int second = now.get(Calendar.SECOND);

        // Example: 13:05:07 gives 13*3600 + 5*60 + 7 = 47107.
        long time = (hour * 3600) + (minute * 60) + second;

        return time;
    }
    private com.google.android.gms.ads.InterstitialAd newInterstitialAdGG() {
        com.google.android.gms.ads.InterstitialAd interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");//Ad ID
        com.google.android.gms.ads.AdListener adListener = new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
            @Override
            public void onAdClosed() {
                // Closing the ad continues the same way as the no-ad paths.
                nextActivity();
            }
            @Override
            public void onAdClicked() {
                // A click raises the minimum gap to 90 seconds and persists it at once.
                cameramain11newAdslimitTime=90;
                doSaveLastTime();
            }
        };
        interstitialAd.setAdListener(adListener);
        return interstitialAd;
    }


    private void showInterstitialGG() {

        long currenttime = getCurrentTime();

        SharedPreferences pref = getSharedPreferences("cameramain11newlastTimeMain", MODE_PRIVATE);
        if (pref != null) {
            cameramain11newfbltsInterstitial = pref.getLong("cameramain11newfbltsInterstitialApp", 0);
            // The limit is a gap in seconds, 30 until an ad click raises it to 90.
            cameramain11newAdslimitTime = pref.getLong("fbltshow", 30);
        }

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Only overrides when the key exists; otherwise the field keeps its current value.
        if (prefs.contains("is_remove_ad")) {
            check_isremovead = prefs.getBoolean("is_remove_ad", false);
        }
        // Example: last shown at 47107 with a 30-second limit allows the next ad from 47137 on.
        // Users who bought ad removal never reach the show path.
        if ((currenttime - cameramain11newfbltsInterstitial >= cameramain11newAdslimitTime) && (!check_isremovead)) {

            if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
               /*
                Set Last Time Ads show
                */

                cameramain11newfbltsInterstitial = currenttime;
                doSaveLastTime();



                final ProgressDialog dialog = ProgressDialog.show(MainActivity.this, "",
                        "Loading Ads. Please wait...", true);

                final Handler handler = new Handler();
                // The dialog closes after 1234 ms no matter whether the ad has appeared.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() { dialog.dismiss(); }}, 1234);

                mInterstitialAd.show();
            }else {
                // Every path, shown or not, continues through nextActivity, so a missing ad never
                // stops the flow.
                nextActivity();
            }

        } else {
            nextActivity();
        }
    }

    /**
     * mInterstitialAd must already be created, or this call throws.
     */
    private void loadInterstitial() {
        // Build the ad request
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template").build();
        // Load ads into Interstitial Ads
        mInterstitialAd.loadAd(adRequest);
    }

    // The hint-hide tasks all reset the hint timer state through this before hiding hintText.
    void onHintTimeout() {
        hideCounter2 = 0;
    }

    /**
     * ShowPanelTask
     * 控制面板显示任务
     */
    /**
     * btnGallery() runs on the UI thread, and only while hideGalleryTimerTask is still set.
     */
    /**
     * Runs handleCaptureTap on the UI thread, and only while showPanelTimerTask is set.
     */
    /**
     * Calls handleCaptureTap on the UI thread only while hideGalleryTimerTask is set.
     */
    /**
     * handleCaptureTap runs on the UI thread, and only if hideGalleryTimerTask is still set when
     * the runnable is executed.
     */
  /** Runs the delayed capture on the UI thread once the self-timer elapses. */
    final class ShowPanelTask extends TimerTask {
        @Override
        public final void run() {
            runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    // Does nothing once hideGalleryTimerTask has been cleared.
                    if (hideGalleryTimerTask != null) {
                        handleCaptureTap();
                    }
                }
            });
        }
    }

    /**
     * Static, so these values are shared by every MainActivity instance.
     */
    /**
     * This is static, so every instance shares it. The layout offset band is chosen from it.
     */
    public static float aspectRatio;
    /**
     * These are static, so the values are shared by every instance of the activity.
     */
  public static float displayWidth;
    /**
     * These statics are shared by every instance of the activity.
     */
  public static float contrastLevel;
  public static float brightnessLevel;
  public static boolean isAvailable = true;
  private static final int MSG_TICK = 274;
  /** Duration (in milliseconds) of the hide animation for the message. */
  private static final long ANIMATION_DURATION = 3000L;
  public View contentView;
  boolean stickerActive;
  ScrollView scrollView;
  private ObjectAnimator messageAnimator;
  public ImageButton moreButton;
  ImageButton exposureButton2;
  ImageButton colorTemperatureButton;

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

    // Slot 7 of cameraSettings holds the tilt-shift state, 8 noise reduction, 6 vignette, 1 HDR and
    // 12 night mode. The list needs at least 13 entries.
    this.cameraSettings.set(7, "tilt_shift_on");
    this.cameraController.setTiltShiftEnabled(true);
    this.hideMoreMenu();
  }

  public final void disableTiltShift() {
    if (isBackCamera()) {
      SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
      editor.putBoolean("preference_color_temperature_tilt_shift", false);
      editor.apply();
    }

    this.cameraSettings.set(7, "tilt_shift_off");
    this.cameraController.setTiltShiftEnabled(false);
    // This also clears line tilt-shift, which is why callers use this one method to switch off
    // either tilt-shift variant.
    this.cameraController.setLineTiltShiftEnabled(false);
  }

  final void disableVignette() {
    this.cameraSettings.set(6, "vignette_off");
    this.glRender.setVignetteEnabled(false);
    this.vignetteSeekBar.setVisibility(View.GONE);
    this.filterPanel.settingsAdapter.refresh();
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

    this.cameraSettings.set(8, "reduction_on");
    // Noise reduction puts a CompositeFilter in the renderer's effect slot. disableNoiseReduction
    // puts the plain MatrixFilter back.
    this.cameraController.glRender.setEffectFilter(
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
    this.cameraSettings.set(8, "reduction_off");
    this.cameraController.glRender.setEffectFilter(new MatrixFilter(CameraApplication.getContext()));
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
    com.drarivio.iphone.camera.engine.CameraController engine = this.cameraController.engine;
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
            DialogHelper.makeText(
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
      com.drarivio.iphone.camera.engine.CameraController engine = this.cameraController.engine;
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

      if (this.cameraSettings.get(12).equals("night_on")) {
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

  /**
   * Builds the camera screen: looks up its views, makes the camera holder (which owns the GL
   * renderer) on the preview surface, fills the settings menu and the pro-mode lists, attaches the
   * listeners to the views they serve, registers the broadcast receiver and starts the background
   * loaders and billing.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    instance = this;
    // $10 acts only while the screen lives: set here (the start value isCameraReady has), cleared in onDestroy.
    adShown = true;
    // The screen starts in the mode it was left in (photo the first time); once the preview shows,
    // the indicator applies that mode's setup (show_camera_preview).
    currentIndicatorIndex = IndicatorState.currentIndex =
        PreferenceManager.getDefaultSharedPreferences(this).getInt("indicator_select_index_when_finish", 3);
    PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("first_get_indicator_select_index", true).apply();
    setContentView(R.layout.activity_main);
    autoCollageButton = (ImageButton) findViewById(R.id.auto_collage_button);
    beautyContainer = (FrameLayout) findViewById(R.id.beauty_container);
    beautyIndicator = (ImageButton) findViewById(R.id.beauty_indicator);
    blurContainer = (FrameLayout) findViewById(R.id.blur_container);
    blurImage = (ImageView) findViewById(R.id.blur_image);
    blurView = (ImageView) findViewById(R.id.blur_view);
    bottomIcon = (ImageView) findViewById(R.id.bottom_icon);
    bubbleExposureLayout = (LinearLayout) findViewById(R.id.bubble_exposure_layout);
    bubbleExposureSeekBar = (BubbleSeekBar) findViewById(R.id.bubble_exposure_seek_bar);
    cameraPanel = (FrameLayout) findViewById(R.id.camera_panel);
    cancelProModeView = (LinearLayout) findViewById(R.id.cancel_pro_mode_view);
    captureLayout = (FrameLayout) findViewById(R.id.capture_layout);
    collageIndicator = (CollageIndicatorView) findViewById(R.id.collage_indicator);
    colorButton = (ImageButton) findViewById(R.id.color_button);
    colorLabel = (MarqueeTextView) findViewById(R.id.color_label);
    colorLayout = (LinearLayout) findViewById(R.id.color_layout);
    colorList = (RecyclerView) findViewById(R.id.color_list);
    colorTemperatureButton = (ImageButton) findViewById(R.id.color_temperature_button);
    controlFrame = (FrameLayout) findViewById(R.id.control_frame);
    controlsLayout = (RelativeLayout) findViewById(R.id.controls_layout);
    countdownText = (TextView) findViewById(R.id.countdown_text);
    effectButton = (ImageButton) findViewById(R.id.effect_button);
    exposureButton = (ImageButton) findViewById(R.id.exposure_button);
    exposureButton2 = (ImageButton) findViewById(R.id.exposure_button_2);
    exposureLabel = (MarqueeTextView) findViewById(R.id.exposure_label);
    exposureLayout = (LinearLayout) findViewById(R.id.exposure_layout);
    exposureMinIcon = (ImageView) findViewById(R.id.exposure_min_icon);
    exposureSeekBar = (SeekBar) findViewById(R.id.exposure_seek_bar);
    extraButton = (ImageButton) findViewById(R.id.extra_button);
    fhdImage = (ImageView) findViewById(R.id.fhd_image);
    fhdLabel = (TextView) findViewById(R.id.fhd_label);
    filterButton = (ImageButton) findViewById(R.id.filter_button);
    flashButton = (ImageButton) findViewById(R.id.flash_button);
    flashButton2 = (ImageButton) findViewById(R.id.flash_button_2);
    floatingCameraButton = (FloatingCameraButton) findViewById(R.id.floating_camera_button);
    focusButton = (ImageButton) findViewById(R.id.focus_button);
    focusLabel = (MarqueeTextView) findViewById(R.id.focus_label);
    focusLayout = (LinearLayout) findViewById(R.id.focus_layout);
    focusList = (RecyclerView) findViewById(R.id.focus_list);
    frontZoom1xImage = (ImageView) findViewById(R.id.front_zoom_1x_image);
    frontZoom2xImage = (ImageView) findViewById(R.id.front_zoom_2x_image);
    frontZoomLayout = (LinearLayout) findViewById(R.id.front_zoom_layout);
    galleryContainer = (FrameLayout) findViewById(R.id.gallery_container);
    glRootView = (GLRootView) findViewById(R.id.gl_root_view);
    gridLines = findViewById(R.id.grid_lines);
    hdImage = (ImageView) findViewById(R.id.hd_image);
    hdLabel = (TextView) findViewById(R.id.hd_label);
    hintIcon = (ImageView) findViewById(R.id.hint_icon);
    hintText = (TextView) findViewById(R.id.hint_text);
    hintTextView2 = (TextView) findViewById(R.id.hint_text_view_2);
    hintView = findViewById(R.id.hint_view);
    horizontalScrollLayout = (LinearLayout) findViewById(R.id.horizontal_scroll_layout);
    horizontalScrollView = (HorizontalScrollView) findViewById(R.id.horizontal_scroll_view);
    indicatorView = (IndicatorView) findViewById(R.id.indicator_view);
    isoButton = (ImageButton) findViewById(R.id.iso_button);
    isoLabel = (MarqueeTextView) findViewById(R.id.iso_label);
    isoLayout = (LinearLayout) findViewById(R.id.iso_layout);
    isoList = (RecyclerView) findViewById(R.id.iso_list);
    loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
    modeButton = (ImageButton) findViewById(R.id.mode_button);
    moreButton = (ImageButton) findViewById(R.id.more_button);
    oneToOneItemIcon = (ImageView) findViewById(R.id.one_to_one_item_icon);
    oneToOneLabel = (TextView) findViewById(R.id.one_to_one_label);
    overlayFrame = (FrameLayout) findViewById(R.id.overlay_frame);
    overlayView = findViewById(R.id.overlay_view);
    previewContainer = (FrameLayout) findViewById(R.id.preview_container);
    proModeHint = (ImageView) findViewById(R.id.pro_mode_hint);
    proModeToggleLayout = (LinearLayout) findViewById(R.id.pro_mode_toggle_layout);
    ratioButton = (ImageButton) findViewById(R.id.ratio_button);
    rearZoom1xImage = (ImageView) findViewById(R.id.rear_zoom_1x_image);
    rearZoom2xImage = (ImageView) findViewById(R.id.rear_zoom_2x_image);
    rearZoom3xImage = (ImageView) findViewById(R.id.rear_zoom_3x_image);
    rearZoomLensBar = (LinearLayout) findViewById(R.id.rear_zoom_lens_bar);
    root = (RelativeLayout) findViewById(R.id.root);
    rotateLoading = (RotateLoading) findViewById(R.id.rotate_loading);
    sceneButton = (ImageButton) findViewById(R.id.scene_button);
    sceneLabel = (MarqueeTextView) findViewById(R.id.scene_label);
    sceneLayout = (LinearLayout) findViewById(R.id.scene_layout);
    sceneList = (RecyclerView) findViewById(R.id.scene_list);
    screenFlashView = (FrameLayout) findViewById(R.id.screen_flash_view);
    settingsButton = (ImageButton) findViewById(R.id.settings_button);
    settingsPanel = (LinearLayout) findViewById(R.id.settings_panel);
    sideButton = (ImageButton) findViewById(R.id.side_button);
    sleepHintView = (TextView) findViewById(R.id.sleep_hint_view);
    squareLayout = (LinearLayout) findViewById(R.id.square_layout);
    stickerButton = (ImageButton) findViewById(R.id.sticker_button);
    switchCameraButton = (ImageButton) findViewById(R.id.switch_camera);
    takePhotoButton = (TakePhotoButton) findViewById(R.id.tpb);
    thumbnailView = (CircleImageView) findViewById(R.id.civ_gallery);
    timerButton = (ImageButton) findViewById(R.id.timer_button);
    topBarLayout = (RelativeLayout) findViewById(R.id.top_bar);
    uhdImage = (ImageView) findViewById(R.id.uhd_image);
    uhdLabel = (TextView) findViewById(R.id.uhd_label);
    uhdLayout = (LinearLayout) findViewById(R.id.uhd_layout);
    vgaImage = (ImageView) findViewById(R.id.vga_image);
    vgaLabel = (TextView) findViewById(R.id.vga_label);
    videoModeButton = (ImageButton) findViewById(R.id.video_mode_button);
    videoSizeButton = (ImageButton) findViewById(R.id.video_size_button);
    vignetteSeekBar = (SeekBar) findViewById(R.id.vignette_seek_bar);
    whiteBalanceButton = (ImageButton) findViewById(R.id.white_balance_button);
    whiteBalanceLabel = (MarqueeTextView) findViewById(R.id.white_balance_label);
    whiteBalanceLayout = (LinearLayout) findViewById(R.id.white_balance_layout);
    whiteBalanceList = (RecyclerView) findViewById(R.id.white_balance_list);
    beautyButton = (ImageButton) findViewById(R.id.ib_beauty);
    bottomBar = (RelativeLayout) findViewById(R.id.bottom_bar);
    contentView = findViewById(R.id.content_view);
    indicatorLayout = (RelativeLayout) findViewById(R.id.indicator_layout);
    proModeLayout = (LinearLayout) findViewById(R.id.pro_mode_layout);
    progressBar = (CircleProgressBar) findViewById(R.id.progress_bar);
    stickerView = (StickerView) findViewById(R.id.sticker_view);

    snapshotView = findViewById(R.id.mask_view);
    switchMask = findViewById(R.id.switch_mask);
    proPanel = findViewById(R.id.pro_panel);
    hdrView = findViewById(R.id.hdr_view);
    modeList = findViewById(R.id.mode_list);
    livePhotoButton = findViewById(R.id.live_photo_button);
    filterContainer = findViewById(R.id.filter_container);
    cameraController = new com.drarivio.iphone.camera.glessential.CameraController(this, glRootView);
    // HDR (three full-size pictures at once) and the front beauty need 2 GB of memory
    largeMemoryDevice = CameraApplication.getTotalMemoryMb() >= 2048;
    cameraHelper = new CameraHelper(this);
    captureTimer = new CaptureTimer(this);
    glRender = cameraController.glRender;
    filterSelector = new com.drarivio.iphone.camera.ui.filter.FilterSelector(glRender);
    orientationDetector = new OrientationDetector(this);
    fadeInAnimator = new AnimatorSet();
    fadeOutAnimator = new AnimatorSet();
    flashAnimSet = new AnimatorSet();
    ratioOutAnimator = new AnimatorSet();
    glRootView.setOnOffsetChangedListener(new OffsetListener(this));
    cameraController.tapListener = new MainActivity$115(this);
    cameraController.swipeListener = new MainActivity$116(this);
    modeHandler = new ModeHandler(this, Looper.getMainLooper());
    vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
    sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
    accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    timerHandler = new Handler();
    delayHandler = new Handler();
    uiHandler = new Handler();
    downloadedEffectNames = new ArrayList<>();
    galleryPaths = new ArrayList<>();
    audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

    // The settings menu: one slot per item, read back from the preferences.
    cameraSettings = new ArrayList<>(Arrays.asList("settings", "hdr_off", "grid_none", "touch_off", "timer_0s",
        "sound_off", "vignette_off", "tilt_shift_off", "reduction_off", "collage_off", "straighten_off",
        "zoom_lens_off", "night_off"));
    filterPanel = (com.drarivio.iphone.camera.ui.panel.FilterPanel) findViewById(R.id.filter_panel);
    filterPanel.setItems(cameraSettings, new MainActivity$71(this));
    refreshSettingsItems(this);

    // The pro-mode lists, filled by InitUiTask from what the opened camera supports.
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
    SharedPreferences.Editor editor = preferences.edit();
    sceneItems = new ArrayList<>();
    whiteBalanceItems = new ArrayList<>();
    colorItems = new ArrayList<>();
    focusItems = new ArrayList<>();
    sceneAdapter = new com.drarivio.iphone.camera.ui.adapter.SceneAdapter(this, sceneItems, new MainActivity$74(this, editor));
    whiteBalanceAdapter = new com.drarivio.iphone.camera.ui.adapter.WhiteBalanceAdapter(this, whiteBalanceItems, new MainActivity$76(this, editor));
    colorAdapter = new com.drarivio.iphone.camera.ui.adapter.ColorAdapter(this, colorItems, new MainActivity$78(this, editor));
    isoAdapter = new com.drarivio.iphone.camera.ui.adapter.IsoAdapter(this, isoValues, new MainActivity$80(this, editor));
    focusAdapter = new com.drarivio.iphone.camera.ui.adapter.FocusAdapter(this, focusItems, new MainActivity$82(this, editor));
    RecyclerView[] proLists = {sceneList, whiteBalanceList, colorList, isoList, focusList};
    RecyclerView.Adapter[] proAdapters = {sceneAdapter, whiteBalanceAdapter, colorAdapter, isoAdapter, focusAdapter};
    for (int i = 0; i < proLists.length; i++) {
      proLists[i].setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
      proLists[i].setAdapter(proAdapters[i]);
    }
    sceneList.setOnTouchListener(new MainActivity$75(this));
    whiteBalanceList.setOnTouchListener(new MainActivity$77(this));
    colorList.setOnTouchListener(new MainActivity$79(this));
    isoList.setOnTouchListener(new MainActivity$81(this));
    focusList.setOnTouchListener(new MainActivity$83(this));
    sceneLayout.setOnClickListener(new MainActivity$85(this, preferences));
    whiteBalanceLayout.setOnClickListener(new MainActivity$86(this, preferences));
    colorLayout.setOnClickListener(new MainActivity$87(this, preferences));
    isoLayout.setOnClickListener(new MainActivity$88(this, preferences));
    exposureLayout.setOnClickListener(new MainActivity$89(this));
    focusLayout.setOnClickListener(new MainActivity$90(this, preferences));
    hintIcon.setOnClickListener(new MainActivity$91(this));
    proModeHint.setOnClickListener(new MainActivity$92(this));
    vignetteSeekBar.setOnSeekBarChangeListener(new MainActivity$93(this));

    // The mode indicator.
    indicatorView.addIndicatorSelectionListener(new MainActivity$96(this));
    indicatorView.addIndicatorSelectionListener(new IndicatorScrollListener(this));
    indicatorScroller = indicatorView.getIndicatorScroller();
    indicatorScroller.setScrollerStatusListener(new MainActivity$97(this));
    gestureDetector = new GestureDetector(this, new IndicatorGestureListener());
    findViewById(R.id.indicator_layout).setOnTouchListener(this);

    // The shutter and the buttons around it.
    takePhotoButton.setOnShutterListener(new MainActivity$125(this));
    takePhotoButton.setOnZoomListener(new MainActivity$126(this));
    takePhotoButton.setTakePhotoListener(new MainActivity$127(this));
    takePhotoButton.setRecordPressListener(new MainActivity$129(this));
    floatingCameraButton.setOnFloatingCBClickListener(new MainActivity$135(this));
    thumbnailView.setOnClickListener(new MainActivity$130(this));
    switchCameraButton.setOnClickListener(new MainActivity$114(this));
    flashButton.setOnClickListener(new MainActivity$118(this));
    flashButton2.setOnClickListener(new MainActivity$119(this));
    settingsButton.setOnClickListener(new MainActivity$120(this));
    ratioButton.setOnClickListener(new MainActivity$121(this));
    videoSizeButton.setOnClickListener(new MainActivity$122(this));
    moreButton.setOnClickListener(new MainActivity$123(this));
    modeButton.setOnClickListener(new MainActivity$124(this));
    exposureButton2.setOnClickListener(new MainActivity$136(this));
    beautyButton.setOnClickListener(new MainActivity$109(this));
    filterButton.setOnClickListener(new MainActivity$110(this));
    colorTemperatureButton.setOnClickListener(new MainActivity$111(this));
    autoCollageButton.setOnClickListener(new MainActivity$112(this));
    stickerButton.setOnClickListener(new MainActivity$113(this));
    beautyIndicator.setOnTouchListener(new MainActivity$133(this));
    sleepHintView.setOnClickListener(new MainActivity$108(this));
    uhdImage.setOnClickListener(new MainActivity$101(this));
    fhdImage.setOnClickListener(new MainActivity$102(this));
    hdImage.setOnClickListener(new MainActivity$103(this));
    oneToOneItemIcon.setOnClickListener(new MainActivity$104(this));
    vgaImage.setOnClickListener(new MainActivity$105(this));
    rearZoom1xImage.setOnClickListener(new MainActivity$34(this));
    rearZoom2xImage.setOnClickListener(new MainActivity$45(this));
    rearZoom3xImage.setOnClickListener(new MainActivity$56(this));
    frontZoom1xImage.setOnClickListener(new MainActivity$67(this));
    frontZoom2xImage.setOnClickListener(new MainActivity$70(this));
    ((ColorTemperatureSeekBar) findViewById(R.id.sb_color_temperature)).setColorTemperatureListener(new MainActivity$38(this));
    overlayView.setOnTouchListener(new MainActivity$99(this));
    settingsPanel.setOnTouchListener(new MainActivity$100(this));
    horizontalScrollLayout.setOnTouchListener(new MainActivity$98(this));
    cameraPanel.setOnTouchListener(new MainActivity$13(this));
    stickerView.setOnHideListener(new StickerHideListener(this));
    findViewById(R.id.random_filter_button).setOnClickListener(new MainActivity$134(this));
    findViewById(R.id.reset_filter_button).setOnClickListener(new MainActivity$131(this));
    findViewById(R.id.reset_effects_button).setOnClickListener(new MainActivity$132(this));
    initViews();
    // the filter strip's auxiliary row is placed once the bottom bar has its height
    bottomBar.post(new FilterAuxLayoutTask(this));

    IntentFilter filter = new IntentFilter();
    for (String action : new String[]{"ad_close", "all_download_successful", "cancel_collage_mode",
        "click_indicator_btn", "close_gallery_animation", "enable_pause_record_video", "end_record_video",
        "face_detector_failed", "is_not_support_flash", "remove_scenes_effect_when_not_full_mode",
        "reset_enter_production_activity_count", "restart_main_activity", "send_email",
        "show_camera_exposure", "show_camera_preview", "show_goto_filter_first_item_layout",
        "show_online_sticker", "show_prime_full_dialog_view", "show_prime_view", "show_review_picture",
        "start_sleep_timer", "stop_sleep_timer", "update_hdr_state", "update_sticker_state"}) {
      filter.addAction(action);
    }
    LocalBroadcastManager.getInstance(this).registerReceiver(actionReceiver, filter);

    billingManager = new BillingHelper(this, this);
    new Thread(new MainActivity$14(this)).start();
    getWindow().getDecorView().postDelayed(new MainActivity$5(this), 3000L);
  }

  /** Another effect took the preview: no sticker in the grid stays selected. */
  void resetStickerPanel() {
    bottomPanelController.clearSelection();
  }

  /** The beauty page of the filter panel goes out of sight (hideFilterPanel closes the panel). */
  static void hideBeautyPanel(MainActivity activity) {
    activity.beautyLayout.setVisibility(View.INVISIBLE);
  }

  /** The shutter shows the icon of the current mode (the record press listener's normal icon). */
  static void updateRecordButtonTint(MainActivity activity) {
    new MainActivity$129(activity).showNormalIcon();
  }

  /** The rear flash goes off (HDR takes no flash). */
  void turnOffFlash() {
    flashMode = "flash_off";
    flashButton.setImageResource(R.drawable.ic_flash_off);
    new MainActivity$72(this).run();
  }

  /**
   * An effect now has the preview: burstEnabled tells the renderer to follow faces (when the
   * effect needs them, CameraApplication.noNeedFace) and resetEffects clears it again.
   */
  void onEffectApplied() {
    CameraApplication.effectActive = true;
    burstEnabled = true;
  }

  /** The preview's effect was cleared. */
  void onEffectCleared() {
    CameraApplication.effectActive = false;
  }

  void clearLocalEffect() {
    currentLocalEffect = null;
  }

  /** The video size popup (settingsPanel) is open over the preview. */
  boolean isPopupShowing() {
    return settingsPanel != null && settingsPanel.getVisibility() == View.VISIBLE;
  }

  void dismissPopup() {
    settingsPanel.setVisibility(View.GONE);
  }

  /** The sticker panel's list (showStickerPanel shows it, StickerHideListener hides it) is up. */
  boolean isStickerPanelShown() {
    return effectDetailList != null && effectDetailList.getVisibility() == View.VISIBLE;
  }

  /**
   * A swipe or video size change starts a mode switch: the indicator is locked and the next drawn
   * frame covers the preview (SnapshotPrepTask) until the switch ends.
   */
  static void prepareModeSwitch(MainActivity activity) {
    IndicatorState.isTouchLocked = true;
    activity.snapshotTaken = false;
    activity.glRender.postToRenderThread(new SnapshotPrepTask(activity));
  }

  /** On a mode switch: a running self-timer or burst is ended, so no capture carries over. */
  static void resetCaptureState(MainActivity activity) {
    if (activity.isGalleryTimerActive()) {
      activity.cancelGalleryTimer();
    }
    activity.stopCountdown();
  }

  /** On a mode switch: a long press that was about to start a clip does not. */
  static void stopLongPressAction(MainActivity activity) {
    activity.isLongPressing = false;
    activity.tickHandler.removeMessages(275);
  }

  /** The flash button shows "off" before another mode takes over the flash. */
  static void resetFlashIcon(MainActivity activity) {
    activity.flashButton.setImageResource(R.drawable.ic_flash_off);
  }

  /** The flash button's selection flips (InitUiTask turns a selected flash off on the front camera). */
  void toggleFlash() {
    flashButton.setSelected(!flashButton.isSelected());
  }
  /** Live photo is on while its button is selected. */
  boolean isLivePhotoOn() {
    return livePhotoButton != null && livePhotoButton.isSelected();
  }
  void turnOffLivePhoto() {
    livePhotoButton.setSelected(false);
  }
  /** An overlay effect is on the preview. */
  boolean isOverlayEffectOn() {
    return overlayEffect != null;
  }
  /** The overlay effect goes: the effect lists drop their selection and the preview its effect. */
  void closeOverlayEffect() {
    overlayEffect = null;
    resetEffects();
  }
  void closeZoomPanel() {
    zoomPanelShown = false;
  }
  /** The front camera's flash is its torch (the holder's setTorch); without one it cannot flash. */
  boolean isFrontFlashUnsupported() {
    return cameraController == null || !cameraController.supportsFlashMode("flash_torch");
  }
  /** The start-up load ($14's background thread): the effect names, thumbnails, favourites and the pack catalog. */
  static void loadInitialData(MainActivity activity) {
    new MainActivity$139(activity).run();
  }

  /** The pro tab strip has been scrolled for the exposure tab; it is not scrolled for it again. */
  void updateExposureTabState() {
    exposureTabScrolled = true;
  }

  /** The pro tab strip has been scrolled for the white balance tab; it is not scrolled for it again. */
  void updateWhiteBalanceTabState() {
    whiteBalanceTabScrolled = true;
  }

  /** A mode switch took the preview while a photo was being captured: that capture is over. */
  void finishCapture() {
    photoCapturing = false;
  }

  /** The rear torch is the flash setting now. */
  boolean isTorchOn() {
    return "flash_torch".equals(flashMode);
  }

  /** The front camera's preview is mirrored (settings). */
  boolean isMirrorOn() {
    return PreferenceManager.getDefaultSharedPreferences(this).getBoolean("preference_f_camera_mirror", true);
  }

  /** Ends a burst: the counter starts again at 0 and no queued shot follows. */
  void stopCountdown() {
    countdownValue = 0;
    cleanupHandler.removeMessages(0);
  }

  /** The hold-to-record clip has ended: its preference flag goes down. */
  void resetLongPressRecord() {
    PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("is_long_press_record", false).apply();
  }

  /** The shutter row comes back and the shutter shows its photo icon again. */
  void resetRecordButton() {
    captureLayout.setVisibility(View.VISIBLE);
    takePhotoButton.setImageResource(aspectRatio > 1.8 ? R.drawable.ic_take_photo_s8 : R.drawable.ic_take_photo);
  }

  /** First step of starting or stopping a hold-to-record clip: no clip counts as running. */
  static void resetRecordState() {
    CameraApplication.isRecording = false;
  }

  /** A clip has ended (saved or not): the ring, the shutter and the more button are reset. */
  public void resetRecordingUi() {
    resetCircleProgress();
    resetRecordButton();
    enableMoreButton();
  }

  /**
   * Branches on the mode being left. The steps before the branch run for both directions, and
   * refreshModeViews runs before isVideoMode flips, so it still sees the old mode.
   * In this build isVideoMode is isRecording, the first commit's isRecording (the running clip) is
   * isBillingReady, and refreshModeViews is updateHdrMode.
   */
  static void toggleVideoMode(MainActivity activity) {
    prepareModeSwitch(activity);
    activity.hideBottomPanel();
    if (!activity.cameraReady && !activity.busy && !activity.isStickerPanelShown()) {
      activity.restoreCameraControls();
    }
    activity.updateHdrMode();
    if (activity.isRecording) {
      // back to photo mode
      activity.isRecording = false;
      // The recording is stopped through glRender before isVideoMode and isRecording are
      // cleared.
      if (activity.isBillingReady) {
        activity.glRender.stopRecording();
        activity.enableMoreButton();
      }
      activity.isBillingReady = false;
      // A ratio above 1.8 picks the _s8 shutter drawables. A 16:9 ratio (about 1.78) stays
      // on the regular ones. The floating button always uses the regular drawable.
      if (aspectRatio > 1.8) {
        activity.takePhotoButton.setImageResource(com.senju.ios.camera.iphone.icamera.R.drawable.ic_take_photo_s8);
      } else {
        activity.takePhotoButton.setImageResource(com.senju.ios.camera.iphone.icamera.R.drawable.ic_take_photo);
      }
      activity.floatingCameraButton.setImageResource(com.senju.ios.camera.iphone.icamera.R.drawable.ic_take_photo);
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
      activity.filterPanel.settingsAdapter.refresh();
      activity.videoModeButton.setVisibility(View.GONE);
      return;
    }
    activity.isRecording = true;
    if (activity.hasStickers()) {
      activity.stickerView.clearAll();
    }
    MobclickAgent.onEvent(activity, "main_click_video");
    if (activity.isGalleryTimerActive()) {
      activity.cancelGalleryTimer();
    }
    if (aspectRatio > 1.8) {
      activity.takePhotoButton.setImageResource(com.senju.ios.camera.iphone.icamera.R.drawable.ic_record_s8);
    } else {
      activity.takePhotoButton.setImageResource(com.senju.ios.camera.iphone.icamera.R.drawable.ic_record);
    }
    activity.floatingCameraButton.setImageResource(com.senju.ios.camera.iphone.icamera.R.drawable.ic_record);
    // The flash button is only hidden here. When torch is supported, its visibility is left as
    // it was in photo mode.
    if (!activity.cameraController.supportsFlashMode("flash_torch")) {
      activity.flashButton.setVisibility(View.INVISIBLE);
    }
    // Slot 9 is marked unusable in video mode. Leaving video mode resets it to collage_off,
    // and slot 1 to hdr_off or hdr_useless.
    activity.cameraSettings.set(9, "collage_useless");
    activity.filterPanel.settingsAdapter.refresh();
    activity.videoModeButton.setVisibility(View.VISIBLE);
    activity.updateVideoSizeIcons();
  }

  /** A photo could not be saved: no photo counts as being captured any more. */
  public void resetCaptureIndicators() {
    photoCapturing = false;
    CameraApplication.isSaveInProgress = false;
  }

  void setCapturing(boolean capturing) {
    photoCapturing = capturing;
  }

  /** The controls timer has fired: it no longer counts as running. */
  void onControlsTimeout() {
    controlsTimerState = 0;
  }

  /** The front "flash": the white screen cover fades out after the shot. */
  void showScreenFlash() {
    screenFlashView.setAlpha(1.0f);
    screenFlashView.animate().alpha(0.0f).setDuration(300L).withEndAction(new Runnable() {
      @Override
      public void run() {
        screenFlashView.setVisibility(View.GONE);
      }
    }).start();
  }

  /** Leaves collage shooting. */
  void stopCollage() {
    collageActive = false;
  }

  /** Undoes turnLedOn: the exposure goes back to 0 and the exposure bar is hidden again. */
  void turnLedOff() {
    if (cameraController != null) {
      cameraController.setExposureCompensation(0);
    }
    flashButton2.setSelected(false);
    exposureSeekBar.setVisibility(View.INVISIBLE);
    exposureMinIcon.setVisibility(View.INVISIBLE);
    bottomIcon.setVisibility(View.INVISIBLE);
    exposureButton2.setVisibility(View.VISIBLE);
  }

  @Override
  protected void onRestart() {
    super.onRestart();

    // Storage is checked only once the camera permission is granted. A missing camera permission
    // requests both and stops there.
    try {
      boolean cameraGranted = PermissionUtils.isGranted("android.permission.CAMERA");
      if (!cameraGranted) {
        requestCameraPermissions();
        return;
      }
      boolean storageGranted = PermissionUtils.isGranted("android.permission.READ_EXTERNAL_STORAGE");
      if (!storageGranted) {
        requestCameraPermissions();
      }
    } catch (Exception e) {
      // If even the fallback toast fails, the error is swallowed.
      try {
        Toast toast =
            DialogHelper.makeText(this, R.string.camera_permission_denied_forever_message);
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

    this.cameraSettings2 = new CameraSettings(this);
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
      this.filterAdapter.notifyDataSetChanged();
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

    if (this.cameraSettings.get(12).equals("night_on")) {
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

    com.drarivio.iphone.camera.engine.CameraController.CameraConfig cameraConfig = this.cameraController.engine.getCameraConfig();
    if (cameraConfig != null) {
      // Progress is compensation minus min, as in setupExposureSeekBar. A
      // missing config shows an error, but the rest of the reset still runs.
      this.exposureSeekBar.setProgress(cameraConfig.compensation - this.cameraController.engine.getExposureInfo().min);
    } else {
      try {
        DialogHelper.makeText(this, this.getResources().getString(R.string.error)).show();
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
   * unsupported, and "hdr_off" otherwise, so callers use it to switch HDR off. Null cameraSettings
   * and a null adapter are tolerated.
   */
  final void updateHdrMode() {
    if (this.isRecording) {
      if (this.cameraSettings != null) {
        this.cameraSettings.set(1, "hdr_useless");
      }
    } else if (this.isFrontBeautySupported()) {
      if (this.cameraSettings != null) {
        this.cameraSettings.set(1, "hdr_off");
      }
    } else if (this.cameraSettings != null) {
      this.cameraSettings.set(1, "hdr_useless");
    }

    if (this.filterPanel != null) {
      this.filterPanel.settingsAdapter.refresh();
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
    if (GuardUtils.isBlocked(com.blankj.utilcode.util.Utils.getApp())) {
      return;
    }
    if (!MainActivity.isAvailable) {
      return;
    }
    // The threshold is 10 MB. The default value of 20 passes until something updates
    // availableStorageMb.
    if (MainActivity.availableStorageMb < 10L) {
      try {
        DialogHelper.makeText(this, "Not enough storage").show();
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
        DialogHelper.makeText(this, this.getResources().getString(R.string.cancelled_timer))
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
        long timerMillis = this.getTimerDelay();
        // A delay of 0 means no timer, so the capture happens immediately.
        if (timerMillis != 0L) {
          this.galleryTimerState = 1;
          // Absolute wall-clock deadline. For example, a 3000 ms timer started at time t fires at
          // t + 3000.
          this.lastActionTime = System.currentTimeMillis() + timerMillis;
          // The task is kept in hideGalleryTimerTask. ShowPanelTask only captures while that field
          // is non-null, so clearing it before the delay elapses stops the capture.
          this.galleryTimer.schedule(this.hideGalleryTimerTask = new ShowPanelTask(), timerMillis);
          this.timerCountdown.run();
          return;
        }
      }
      this.handleCaptureTap();
      return;
    }
    this.requestMicrophonePermission();
  }
    public static float focusAreaBottom;

    /**
     * Indicates if still capturing photo.
     */
    public boolean photoCapturing;
    public boolean videoSaved;
    private LinearLayout optionsLayout;
    ImageButton effectButton;
    ObjectAnimator videoTimeAnimator;
    private FrameLayout screenFlashView;
    LinearLayout loadingLayout;
    RotateLoading rotateLoading;
    boolean liveCapturing;
    public ImageButton modeButton;
    String currentOption;

    /**
     * Single entry point for a shutter tap. Every branch inside the first try returns, except the
     * live branch when no live capture is running. Only that case reaches the second try block,
     * which starts a live capture.
     */
    private void handleCaptureTap() {
        try {
            // Clears the pending tap state before any branch runs, so a failure below cannot leave
            // it set.
            galleryTimerState = 0;
            // Every mode except 5 goes through the photo/video branch. Mode 5 falls through to the
            // live capture branch.
            if (com.drarivio.iphone.camera.indicator.IndicatorState.getCurrentIndex() != 5) {
                if (isRecording) {
                    if (isBillingReady) {
                        // The flag is cleared before stopRecording, so a second tap during the
                        // stop is treated as a start, not another stop.
                        isBillingReady = false;
                        if (cameraController != null) {
                            cameraController.stopRecording();
                            enableMoreButton();
                        }
                        if (takePhotoButton != null) {
                            // Ratios above 1.8 use the _s8 button drawables. The floating button
                            // always uses the plain ones.
                            if (aspectRatio > 1.8) {
                                takePhotoButton.setImageResource(com.senju.ios.camera.iphone.icamera.R.drawable.ic_record_s8);
                            } else {
                                takePhotoButton.setImageResource(com.senju.ios.camera.iphone.icamera.R.drawable.ic_record);
                            }
                        }
                        if (floatingCameraButton != null) {
                            floatingCameraButton.setImageResource(com.senju.ios.camera.iphone.icamera.R.drawable.ic_record);
                        }
                        MobclickAgent.onEvent(this, "main_click_videostop");
                        return;
                    }
                    // The microphone permission is checked before recording is set, so a denied
                    // permission leaves the state unchanged.
                    if (!PermissionUtils.isGranted("android.permission.RECORD_AUDIO")) {
                        requestMicrophonePermission();
                        return;
                    }
                    isBillingReady = true;
                    if (takePhotoButton != null) {
                        if (aspectRatio > 1.8) {
                            takePhotoButton.setImageResource(com.senju.ios.camera.iphone.icamera.R.drawable.ic_record_end_s8);
                        } else {
                            takePhotoButton.setImageResource(com.senju.ios.camera.iphone.icamera.R.drawable.ic_record_end);
                        }
                    }
                    if (floatingCameraButton != null) {
                        floatingCameraButton.setImageResource(com.senju.ios.camera.iphone.icamera.R.drawable.ic_record_end);
                    }
                    if (!isMediaCodecSupported) {
                        showMessage2(getString(com.senju.ios.camera.iphone.icamera.R.string.not_support_media_codec));
                        return;
                    }
                    if (glRender != null) {
                        // Invoked with the saved file path. A null path leaves the UI untouched.
                        glRender.recordingListener = new com.drarivio.iphone.camera.util.FileNameUtil.SaveCallback() {
                            @Override
                            public final void onSaved(final String path) {
                                if (path != null) {
                                    MainActivity.this.runOnUiThread(new MainActivity$68(MainActivity.this, path));
                                    // Waits 500 ms after the save callback before scanning the
                                    // file. The scan and thumbnail refresh then run on a new
                                    // thread, and only the video-time view is restored on the UI
                                    // thread.
                                    MainActivity.this.getWindow().getDecorView().postDelayed(new Runnable() {
                                        @Override
                                        public final void run() {
                                            MainActivity.this.videoSaved = true;
                                            new Thread(new Runnable() {
                                                @Override
                                                public final void run() {
                                                    com.drarivio.iphone.camera.util.VideoFileHelper.scanFile(MainActivity.this.getApplicationContext(),
                                                            path);
                                                    MainActivity.this.loadGalleryThumbnail();
                                                    MainActivity.this.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public final void run() {
                                                            MainActivity.this.findViewById(com.senju.ios.camera.iphone.icamera.R.id.ll_video_time)
                                                                    .setAlpha(1.0F);
                                                            if (MainActivity.this.videoTimeAnimator != null) {
                                                                MainActivity.this.videoTimeAnimator.cancel();
                                                            }
                                                        }
                                                    });
                                                }
                                            }).start();
                                        }
                                    }, 500L);
                                }
                            }
                        };
                    }
                    if (cameraController != null) {
                        captureStartTime = System.currentTimeMillis();
                        cameraController.startRecording();
                        disableMoreButton();
                        return;
                    }
                } else {
                    // Any open popup is closed before the shot, so it does not stay over the
                    // preview.
                    if (isPopupShowing()) {
                        dismissPopup();
                    }
                    // Set before any capture path starts. It marks that a photo is still being
                    // captured.
                    photoCapturing = true;
                    flagOne = true;
                    if (collageActive) {
                        // Delay mode 0 renders and captures on the GL thread at once. Modes 1, 2
                        // and 3 wait 125, 500 and 2000 ms. Any other value returns without
                        // capturing.
                        if (captureMode == 0) {
                            cameraController.glSurfaceView.queueEvent(new Runnable() {
                                @Override
                                public final void run() {
                                    // The frame must be drawn before it is read back. Filters are
                                    // applied to the read-back bitmap, not to the live preview.
                                    MainActivity.this.glRender.onDrawFrame(null);
                                    MainActivity.this.glRender.prepareSnapshot();
                                    Bitmap bitmap = MainActivity.this.glRender.readSnapshot();
                                    Bitmap bitmap1 = MainActivity.this.glRender.flipBitmap(bitmap);
                                    // The shutter effect plays only when the app-wide shutter
                                    // sound is not off. It is posted to the UI thread because this
                                    // runs on the GL thread.
                                    if (!CameraApplication.shutterSoundOff) {
                                        MainActivity.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public final void run() {
                                                MainActivity.this.flashShutterAnimation();
                                            }
                                        });
                                    }
                                    MainActivity.this.captureTimer.onBitmapCaptured(bitmap1);
                                }
                            });
                            return;
                        }
                        if (captureMode == 3) {
                            captureTimer.startTimedCapture(2000L);
                            return;
                        }
                        if (captureMode == 2) {
                            captureTimer.startTimedCapture(500L);
                            return;
                        }
                        if (captureMode == 1) {
                            captureTimer.startTimedCapture(125L);
                            return;
                        }
                    } else {
                        capturePhoto();
                    }
                }
                return;
            }
            // Live capture needs live mode enabled and does nothing while GL capture is active.
            if (!CameraApplication.isSecondVideoMode || collageActive) {
                return;
            }
            if (liveCapturing) {
                if (CameraApplication.isRecording) {
                    CameraApplication.isRecording = false;
                    if (takePhotoButton != null) {
                        if (aspectRatio > 1.8) {
                            takePhotoButton.setImageResource(com.senju.ios.camera.iphone.icamera.R.drawable.ic_record_s8);
                        } else {
                            takePhotoButton.setImageResource(com.senju.ios.camera.iphone.icamera.R.drawable.ic_record);
                        }
                    }
                    // A clip lasting from 1200 to 10000 ms inclusive stops at once. Otherwise the
                    // stop is delayed until 1900 ms after the start. For example, at 400 ms
                    // elapsed the stop runs 1500 ms later. Past 10000 ms the delay is negative, so
                    // the stop runs without waiting.
                    if (System.currentTimeMillis() - captureStartTime >= 1200L
                            && System.currentTimeMillis() - captureStartTime <= 10000L) {
                        stopTimers();
                        resetCircleProgress();
                        if (cameraController != null) {
                            cameraController.stopRecording();
                            enableMoreButton();
                        }
                    } else {
                        // Keep the clip running until it is long enough before stopping it.
                        getWindow().getDecorView().postDelayed(new MainActivity$69(this),
                                1900L - (System.currentTimeMillis() - captureStartTime));
                    }
                } else {
                    // The tap came before recording began. Removing message 275 cancels the
                    // delayed start queued by the second try block.
                    tickHandler.removeMessages(275);
                    stopTimers();
                    resetCircleProgress();
                }
                liveCapturing = false;
                return;
            }
        } catch (Exception e) {
            // Any failure in the tap path shows an error dialog and clears the capturing state. A
            // failure while showing the dialog is ignored, so the state is still cleared.
            try {
                com.ioscamera.common.dialogs.DialogHelper.makeText(this,
                        getResources().getString(com.senju.ios.camera.iphone.icamera.R.string.error)).show();
            } catch (Exception e2) {}
            setCapturing(false);
            return;
        }
        try {
            if (!PermissionUtils.isGranted("android.permission.RECORD_AUDIO")) {
                requestMicrophonePermission();
                return;
            }
            // Deselects any selected sticker and closes menus before the live progress ring
            // appears.
            if (hasStickers()) {
                stickerView.deselectSticker();
            }
            hideMoreMenu();
            hideBottomPanel();
            progressBar.setVisibility(0);
            // Ratios strictly between 1.8 and 1.9 scale the ring to 1.3. All others scale it to
            // 1.2.
            if (aspectRatio > 1.8 && aspectRatio < 1.9) {
                progressBar.animate().scaleX(1.3F).scaleY(1.3F).setDuration(350L).start();
            } else {
                progressBar.animate().scaleX(1.2F).scaleY(1.2F).setDuration(350L).start();
            }
            // Message 275 is delayed by the same 350 ms as the scale animation, so it fires when
            // the ring finishes growing.
            tickHandler.sendEmptyMessageDelayed(275, 350L);
            liveCapturing = true;
        } catch (Exception e) {}
    }

    /**
     * Maps the camera's exposure range onto a SeekBar that starts at 0. Any failure leaves the bar
     * as it was.
     */
    public final void setupExposureSeekBar() {
        try {
            final com.drarivio.iphone.camera.engine.CameraController camera = cameraController.engine;
            if (camera != null) {
                final com.drarivio.iphone.camera.engine.CameraController.ExposureInfo exposureInfo = camera.getExposureInfo();
                if (exposureInfo != null) {
                    if (exposureInfo.supported) {
                        // Progress is compensation minus min. With min -12 and max 12, the bar
                        // runs 0..24 and compensation 0 sits at 12.
                        exposureSeekBar.setMax(exposureInfo.max - exposureInfo.min);
                        exposureSeekBar.setProgress(camera.getExposureCompensation() - exposureInfo.min);
                        exposureSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                            @Override
                            public final void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                                // Locks on the engine and applies the value only while previewing,
                                // converting back with min + progress.
                                synchronized (camera) {
                                    if (camera.isPreviewing) {
                                        try {
                                            camera.setExposureCompensation(exposureInfo.min + progress);
                                        } catch (RuntimeException e2) {
                                            try {
                                                com.ioscamera.common.dialogs.DialogHelper.makeText(MainActivity.this,
                                                        MainActivity.this.getResources()
                                                        .getString(com.senju.ios.camera.iphone.icamera.R.string.failed_to_adjust_exposure_compensation))
                                                        .show();
                                            } catch (Exception e3) {}
                                        }
                                    }
                                    return;
                                }
                            }

                            @Override
                            public final void onStopTrackingTouch(SeekBar bar) {
                                int progress = bar.getProgress();
                                // The same bar position, not the compensation value, is stored for
                                // both the front and rear camera keys.
                                PreferenceManager.getDefaultSharedPreferences(MainActivity.this).edit()
                                        .putInt("front_camera_exposure", progress).apply();
                                PreferenceManager.getDefaultSharedPreferences(MainActivity.this).edit()
                                        .putInt("rear_camera_exposure", progress).apply();
                            }

                            @Override
                            public final void onStartTrackingTouch(SeekBar bar) {}
                        });
                        // Returns false so the SeekBar still receives the drag. The extra handling
                        // runs only for the rear camera.
                        exposureSeekBar.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public final boolean onTouch(View view, MotionEvent event) {
                                if (!MainActivity.this.glRender.isFrontCamera) {
                                    if (MainActivity.this.isFlashSelected()) {
                                        MainActivity.this.hideMoreMenu();
                                    }
                                }
                                return false;
                            }
                        });
                        // Both the supported and unsupported paths end by setting compensation to
                        // 0.
                        camera.setExposureCompensation(0);
                        return;
                    }
                    camera.setExposureCompensation(0);
                }
            }
            return;
        } catch (Exception e) {
            return;
        }
    }

    /**
     * Clears the pending tap state, then triggers a still capture on the engine. Nothing happens
     * without a controller or engine.
     */
    final void capturePhoto() {
        galleryTimerState = 0;
        if (cameraController != null) {
            com.drarivio.iphone.camera.engine.CameraController camera = cameraController.engine;
            if (camera != null) {
                // The screen flash is used only for the front camera with screen flash enabled. It
                // is shown before takePicture so it lights the shot.
                if (glRender != null && glRender.isFrontCamera && CameraApplication.frontFlashOn) {
                    screenFlashView.setVisibility(0);
                    showScreenFlash();
                }
                camera.hdrMode = isHdrOn();
                camera.takePicture();
            }
        }
    }

    /**
     * Briefly darkens the preview area as a shutter cue.
     */
    public final void flashShutterAnimation() {
        if (overlayView != null) {
            overlayView.setVisibility(0);
            // Integer.MIN_VALUE as an ARGB colour is 0x80000000, which is black at half opacity.
            overlayView.setBackgroundColor(Integer.MIN_VALUE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) previewContainer.getLayoutParams();
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) overlayView.getLayoutParams();
            // Copies the preview's margins and size so the overlay covers exactly the preview
            // area.
            layoutParams1.topMargin = layoutParams.topMargin;
            layoutParams1.bottomMargin = layoutParams.bottomMargin;
            layoutParams1.width = layoutParams.width;
            layoutParams1.height = layoutParams.height;
            overlayView.setLayoutParams(layoutParams1);
        }
        // Cancels a fade still running from an earlier shot, so two fades never animate the
        // overlay at once.
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
            fadeAnimator = null;
        }
        fadeAnimator = new AnimatorSet();
        // Alpha goes 0 → 0.5 → 1 → 0.5 → 0, evenly spaced over 100 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(overlayView, "alpha", new float[]{0.0F, 0.5F, 1.0F, 0.5F, 0.0F});
        fadeAnimator.setDuration(100L);
        fadeAnimator.play(animator);
        fadeAnimator.start();
        // Added after start() but before the 100 ms have passed, so the end callback still hides
        // the overlay.
        fadeAnimator.addListener(new HideOverlayListener(this));
    }

    /**
     * Safe to call from any thread, because all view work is posted to the UI thread. Visibility 8
     * removes the layout from the layout pass.
     */
    public final void hideLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                if (MainActivity.this.loadingLayout != null) {
                    MainActivity.this.loadingLayout.setVisibility(8);
                }
                if (MainActivity.this.rotateLoading != null) {
                    MainActivity.this.rotateLoading.stop();
                }
                if (MainActivity.this.animatorSet2 != null) {
                    MainActivity.this.animatorSet2.cancel();
                    MainActivity.this.animatorSet2 = null;
                }
            }
        });
    }

    /**
     * The preference holds whole seconds as a string. "3" gives 3000 ms. A missing or unparsable
     * value gives 0.
     */
    private long getTimerDelay() {
        String string = PreferenceManager.getDefaultSharedPreferences(this).getString("preference_timer", "0");
        long delay = 0L;
        try {
            // Multiplying by a long keeps the product in long arithmetic.
            delay = Integer.parseInt(string) * 1000L;
        } catch (NumberFormatException e) {}
        return delay;
    }

    /**
     * Opens the filter panel once. Further calls while it is shown do nothing.
     */
    final void showFilterPanel() {
        if (!busy) {
            hideBottomPanel();
            hideMoreMenu();
            topBarLayout.setVisibility(4);
            bottomContainer.setVisibility(0);
            bottomContainer.animate().setDuration(250L).translationY(0.0F);
            busy = true;
            if (colorTemperatureButton.isSelected()) {
                findViewById(com.senju.ios.camera.iphone.icamera.R.id.sb_color_temperature).setVisibility(4);
            }
            colorTemperatureButton.setVisibility(4);
            timerButton.setVisibility(4);
            flashButton.setVisibility(4);
            ratioButton.setVisibility(4);
            thumbnailView.setVisibility(4);
            settingsButton.setVisibility(4);
            // Exposure controls are hidden only when the front camera is active and the exposure
            // tool is selected.
            if (glRender != null && glRender.isFrontCamera && flashButton2 != null && flashButton2.isSelected()) {
                exposureSeekBar.setVisibility(4);
                exposureButton2.setVisibility(4);
                exposureMinIcon.setVisibility(4);
                bottomIcon.setVisibility(4);
            }
            // Offset that lifts the shutter controls above the panel, by screen aspect ratio and notch.
            float offset;
            // Buckets by screenRatio: above 2.05, (1.9, 2.05], (1.8, 1.9], (1.6, 1.8], (1.52,
            // 1.6], and 1.52 or less. In every bucket, the argument with beautyScroll visible is
            // 80 larger than without. The two top buckets add 10 when the device has a notch and
            // notches are enabled. The (1.8, 1.9] bucket adds 46 whenever notches are enabled.
            if (beautyScroll != null && beautyScroll.getVisibility() == 0) {
                if (aspectRatio > 2.05) {
                    if (ScreenUtil.hasNotch(this) && ScreenUtil.notchEnabled) {
                        offset = -com.blankj.utilcode.util.SizeUtils.dp2px(247.0F);
                    } else {
                        offset = -com.blankj.utilcode.util.SizeUtils.dp2px(237.0F);
                    }
                } else if (aspectRatio > 1.9 && aspectRatio <= 2.05) {
                    if (ScreenUtil.hasNotch(this) && ScreenUtil.notchEnabled) {
                        offset = -com.blankj.utilcode.util.SizeUtils.dp2px(237.0F);
                    } else {
                        offset = -com.blankj.utilcode.util.SizeUtils.dp2px(227.0F);
                    }
                } else if (aspectRatio > 1.8) {
                    if (ScreenUtil.notchEnabled) {
                        offset = -com.blankj.utilcode.util.SizeUtils.dp2px(238.0F);
                    } else {
                        offset = -com.blankj.utilcode.util.SizeUtils.dp2px(192.0F);
                    }
                } else if (aspectRatio > 1.6) {
                    offset = -com.blankj.utilcode.util.SizeUtils.dp2px(247.0F);
                } else if (aspectRatio > 1.52) {
                    offset = -com.blankj.utilcode.util.SizeUtils.dp2px(255.0F);
                } else {
                    offset = -com.blankj.utilcode.util.SizeUtils.dp2px(265.0F);
                }
            } else if (aspectRatio > 2.05) {
                if (ScreenUtil.hasNotch(this) && ScreenUtil.notchEnabled) {
                    offset = -com.blankj.utilcode.util.SizeUtils.dp2px(167.0F);
                } else {
                    offset = -com.blankj.utilcode.util.SizeUtils.dp2px(157.0F);
                }
            } else if (aspectRatio > 1.9 && aspectRatio <= 2.05) {
                if (ScreenUtil.hasNotch(this) && ScreenUtil.notchEnabled) {
                    offset = -com.blankj.utilcode.util.SizeUtils.dp2px(157.0F);
                } else {
                    offset = -com.blankj.utilcode.util.SizeUtils.dp2px(147.0F);
                }
            } else if (aspectRatio > 1.8) {
                if (ScreenUtil.notchEnabled) {
                    offset = -com.blankj.utilcode.util.SizeUtils.dp2px(158.0F);
                } else {
                    offset = -com.blankj.utilcode.util.SizeUtils.dp2px(112.0F);
                }
            } else if (aspectRatio > 1.6) {
                offset = -com.blankj.utilcode.util.SizeUtils.dp2px(167.0F);
            } else if (aspectRatio > 1.52) {
                offset = -com.blankj.utilcode.util.SizeUtils.dp2px(175.0F);
            } else {
                offset = -com.blankj.utilcode.util.SizeUtils.dp2px(185.0F);
            }
            // Cancels any running move first, so an earlier animation cannot override the new
            // offset.
            takePhotoButton.animate().cancel();
            takePhotoButton.animate().setListener(shutterDisableListener).translationY(offset).scaleX(0.9F).scaleY(0.9F)
                    .setDuration(250L).start();
            takePhotoButton.setExpanded(false);
            progressBar.animate().setListener(shutterDisableListener).translationY(offset).scaleX(0.9F).scaleY(0.9F)
                    .setDuration(250L).start();
            countdownText.animate().translationY(offset).setDuration(250L).start();
            if (moreButton.getVisibility() == 0) {
                // When the more button is visible, the thumbnail goes an extra 50 dp higher. The
                // thumbnail and auxiliary layout jump instantly, while the shutter controls
                // animate over 250 ms.
                thumbnailView.animate().translationY(offset - com.drarivio.singleselector.util.DensityUtil.dp2px(this, 50.0F))
                        .setDuration(0L).start();
            } else {
                thumbnailView.animate().translationY(offset).setDuration(0L).start();
            }
            findViewById(com.senju.ios.camera.iphone.icamera.R.id.filter_auxiliary_layout).animate().translationY(offset)
                    .setDuration(0L).start();
            findViewById(com.senju.ios.camera.iphone.icamera.R.id.indicator_layout).setVisibility(4);
        }
    }

    final void hideFilterPanel() {

        // This does nothing unless busy is set. Busy is cleared further down, and the layout
        // update near the end only runs while it is false.
        if (!busy) {
            return;
        }
        if (isReviewTimerActive()) {
            cancelReviewTimer();
        }
        // Controls come back only when the layout exists, flashButton2 is not selected and the
        // indicator index is not 0.
        if (controlsLayout != null && !flashButton2.isSelected() && IndicatorState.getCurrentIndex() != 0) {
            controlsLayout.setVisibility(View.VISIBLE);
        }
        bottomContainer.animate().setDuration(250).translationY(ScreenUtil.getScreenHeight());
        bottomContainer.setVisibility(View.GONE);
        busy = false;
        if (colorTemperatureButton.isSelected()) {
            findViewById(R.id.sb_color_temperature).setVisibility(View.VISIBLE);
        }

        if (MainActivity.isBackCamera()) {
            colorTemperatureButton.setVisibility(View.VISIBLE);
        } else {
            beautyButton.setVisibility(View.VISIBLE);
        }
        // The exposure slider and its icons are restored only for the front camera with
        // flashButton2 selected.
        if (glRender != null && glRender.isFrontCamera) {
            if (flashButton2 != null) {
                if (flashButton2.isSelected()) {
                    exposureSeekBar.setVisibility(View.VISIBLE);
                    exposureButton2.setVisibility(View.INVISIBLE);
                    exposureMinIcon.setVisibility(View.VISIBLE);
                    bottomIcon.setVisibility(View.VISIBLE);
                }
            }
        }
        filterButton.setVisibility(View.VISIBLE);
        switchCameraButton.setVisibility(View.VISIBLE);
        // What the open hid comes back as the camera and the mode show it.
        topBarLayout.setVisibility(View.VISIBLE);
        settingsButton.setVisibility(View.VISIBLE);
        if (glRender != null && !glRender.isFrontCamera) {
            flashButton.setVisibility(View.VISIBLE);
        }
        if (IndicatorState.getCurrentIndex() == 3) {
            ratioButton.setVisibility(View.VISIBLE);
        }

        // The sticker button stays hidden once the camera is ready or when the back camera is in
        // use.
        if (cameraReady || MainActivity.isBackCamera()) {
            stickerButton.setVisibility(View.INVISIBLE);
        } else {
            stickerButton.setVisibility(View.VISIBLE);
        }
        thumbnailView.setVisibility(View.VISIBLE);
        if (collageActive && autoCollageButton != null) {
            autoCollageButton.setVisibility(View.VISIBLE);
        }
        cameraPanel.setVisibility(View.INVISIBLE);
        beautyContainer.setVisibility(View.INVISIBLE);

        extraButton.setVisibility(View.INVISIBLE);

        // Any running animation is stopped first, so the new one starts from the button's current
        // position and scale.
        takePhotoButton.animate().cancel();
        // The same listener is attached to both the button and the progress bar, so it receives
        // events from both animations.
        takePhotoButton.animate().setListener(animatorListener).translationY(0.0F).scaleX(1f).scaleY(1f).setDuration(250).start();
        progressBar.animate().setListener(animatorListener).translationY(0.0F).scaleX(1f).scaleY(1f).setDuration(250).start();
        countdownText.animate().translationY(0.0F).setDuration(250).start();
        thumbnailView.animate().translationY(0.0F).setDuration(0).start();
        bottomPanelController.clearSelection();
        findViewById(R.id.indicator_layout).setVisibility(View.VISIBLE);

        updateFilterLayoutPosition();
        // The table is dropped and recreated, so it ends up holding exactly the current
        // favourites. If either list is null or empty, it is left empty.
        if (filterDirty) {
            try {
                if (FilterAdapter.favoriteNames != null && FilterAdapter.favoriteNames.size() > 0 && FilterAdapter.favoriteKeys != null && FilterAdapter.favoriteKeys.size() > 0) {
                    SQLiteDatabase database = DatabaseHelper.getInstance(this).getWritableDatabase();
                    database.execSQL("DROP TABLE IF EXISTS filter_table");
                    database.execSQL("CREATE TABLE filter_table (filter_type_name varchar(20) , filter_favorite_name varchar(20));");
                    int index = 0;

                    // The loop counts names but reads keys at the same index, so both lists must
                    // be the same length. If they are not, the exception is swallowed below and
                    // the table keeps only the rows inserted before it.
                    int i = FilterAdapter.favoriteNames.size();
                    while (index < i) {
                        ContentValues values = new ContentValues();
                        values.put("filter_favorite_name", FilterAdapter.favoriteNames.get(index));
                        values.put("filter_type_name", FilterAdapter.favoriteKeys.get(index));
                        database.insert("filter_table", null, values);
                        ++index;
                    }
                } else {
                    SQLiteDatabase database = DatabaseHelper.getInstance(this).getWritableDatabase();
                    database.execSQL("DROP TABLE IF EXISTS filter_table");
                    database.execSQL("CREATE TABLE filter_table (filter_type_name varchar(20) , filter_favorite_name varchar(20));");
                }
            } catch (Exception e) {
                // Saving the favourite filters is best effort.
            }

            // This runs even when the write above threw, so the dirty flag is cleared and
            // listeners are told either way.
            this.filterDirty = false;
            this.filterAdapter.notifyDataSetChanged();
        }
    }

    final void updateFilterLayoutPosition() {

        // The layout is positioned only while busy is false. hideFilterPanel clears busy before
        // calling this, so the move happens there.
        if (!busy) {
            RelativeLayout.LayoutParams bottomBarParams = (RelativeLayout.LayoutParams) findViewById(R.id.bottom_bar).getLayoutParams();
            RelativeLayout.LayoutParams takePhotoParams = (RelativeLayout.LayoutParams) findViewById(R.id.tpb).getLayoutParams();
            float offsetY = 0.0F;
            // Offset bands by aspect ratio: above 2.05, above 1.9 up to 2.05, above 1.8 up to 1.9,
            // and anything lower. Each uses -(tpb topMargin - bottom_bar topMargin) minus a
            // band-specific value. For example, margins of 1600 and 1400 give -200 minus that
            // value.
            if (aspectRatio > 2.05) {
                if (ScreenUtil.hasNavigationBar(this)) {

                    if (ScreenUtil.navigationBarVisible) {
                        offsetY = (float) (-(takePhotoParams.topMargin - bottomBarParams.topMargin) - com.blankj.utilcode.util.SizeUtils.dp2px(61.0F));
                    } else {
                        offsetY = (float) (-(takePhotoParams.topMargin - bottomBarParams.topMargin) - com.blankj.utilcode.util.SizeUtils.dp2px(60.0F));
                    }
                } else {
                    offsetY = (float) (-(takePhotoParams.topMargin - bottomBarParams.topMargin) - com.blankj.utilcode.util.SizeUtils.dp2px(61.0F));
                }
            } else if (aspectRatio > 1.9 && aspectRatio <= 2.05) {
                if (ScreenUtil.hasNavigationBar(this)) {
                    if (ScreenUtil.navigationBarVisible) {
                        offsetY = (float) (-(takePhotoParams.topMargin - bottomBarParams.topMargin) - com.blankj.utilcode.util.SizeUtils.dp2px(61.0F));
                    } else {
                        offsetY = (float) (-(takePhotoParams.topMargin - bottomBarParams.topMargin) - com.blankj.utilcode.util.SizeUtils.dp2px(60.0F));
                    }
                } else {
                    offsetY = (float) (-(takePhotoParams.topMargin - bottomBarParams.topMargin) - com.blankj.utilcode.util.SizeUtils.dp2px(61.0F));
                }
            } else if (aspectRatio > 1.8) {
                if (ScreenUtil.navigationBarVisible) {
                    offsetY = (float) (-(takePhotoParams.topMargin - bottomBarParams.topMargin) - com.blankj.utilcode.util.SizeUtils.dp2px(68.0F));
                } else {
                    offsetY = (float) (-(takePhotoParams.topMargin - bottomBarParams.topMargin) - com.blankj.utilcode.util.SizeUtils.dp2px(68.0F));
                }
            } else {
                offsetY = (float) (-(takePhotoParams.topMargin - bottomBarParams.topMargin) - com.blankj.utilcode.util.SizeUtils.dp2px(52.0F));
            }

            findViewById(R.id.filter_auxiliary_layout).animate().translationY(offsetY).setDuration(0).start();
        }
    }
    public boolean panelExpanded;

    @Override
    public void onPause() {
        super.onPause();
        // Any exception here, including one from a null sensorManager, is swallowed so the rest of
        // onPause still runs.
        try {
            sensorManager.unregisterListener(this);
        } catch (Exception exp) {
        }
        orientationDetector.enabled = false;
        orientationDetector.listener.disable();
        cameraHelper.pause();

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
                MainActivity.pauseSleepTimer(MainActivity.this);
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
                        if (render.recordingSession != null) {
                            render.recordingSession.stopSession();
                            render.recordingSession = null;
                        }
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
                    GlassesListAdapter controller = MainActivity.this.effectAdapter2;
                    int limit = AppConfig.glassesEffectCount;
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
                    int total = AppConfig.scenesEffectCount;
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
                    int limit = AppConfig.frameEffectCount;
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
                    int total = AppConfig.newEffectCount;
                    // The pack's keys are scanned only when their number equals
                    // AppConfig.newEffectCount. Otherwise no flag is reset and no tag is cancelled, but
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
                    int total = AppConfig.summerEffectCount;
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
                    int totalTypes = controller6.tabIcons.length;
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
                    if (controller6.downloadDialog != null && controller6.downloadDialog.isShowing()) {
                        controller6.downloadDialog.dismiss();
                    }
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
    public View mainView;
    boolean isProMode;
    int selectedMode;
    boolean showHintIcon;//list of downloaded effect names
    public CameraHelper cameraHelper;

    @Override
    public void onResume() {
        super.onResume();
        // exiting is cleared on every resume.
        this.exiting = false;
        // A missing sensor or any other failure here is swallowed, so the rest of onResume still
        // runs.
        try {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
        } catch (Exception localException) {
        }
        orientationDetector.enabled = true;
        orientationDetector.listener.enable();

        // Location updates start only when the location tag preference is on. It defaults to off.
        if(PreferenceManager.getDefaultSharedPreferences(this)
                .getBoolean("preference_location_tags", false))
        {
            LocationHelper.startLocationUpdates(getApplicationContext());
        }
        MobclickAgent.onPageStart("CameraMainActivity"); //统计页面
        MobclickAgent.onResume(this);          //统计时长

        // The camera reopen and UI refresh run on the main thread about 200 ms after onResume
        // returns, not inside it.
        this.getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public final void run() {
                // Everything in this block shares one catch that returns silently, so any
                // exception skips every step after it, including the panel, zoom bar and video
                // size refresh.
                try {
                    //start orientation listener
                    if( MainActivity.this.orientationListener != null) {
                        MainActivity.this.orientationListener.enable();
                    }

                    MainActivity mainActivity = MainActivity.this;

                    if(mainActivity.cameraController!=null) {
                        CameraController controller = mainActivity.cameraController;
                        controller.paused = false;
                        if (controller.glSurfaceView != null) {
                            controller.glSurfaceView.onResume();
                        }
                        if (controller.glRender != null) {
                            GLRender renderer = controller.glRender;
                            //reopen the camera and restart its preview
                            if (renderer.cameraController.isOpened) {
                                renderer.cameraController.stopPreview();
                                renderer.cameraController.releaseCamera();
                            }
                            renderer.cameraController.openCamera(renderer.isFrontCamera);
                            renderer.cameraController.startPreview();
                            // the opened camera's range sets up the exposure bars; its lists fill
                            // the pro panel once
                            controller.readCapabilities();
                            MainActivity.this.setupExposureSeekBar();
                            if (!proSettingsReady) {
                                new InitUiTask(MainActivity.this).run();
                            }
                            // The vertical flip (second argument) is true only for the rear
                            // camera.
                            if (!renderer.isFrontCamera) {
                                renderer.setRotation(renderer.cameraController.getDisplayRotation(), true, renderer.isFrontCamera);
                            } else {
                                renderer.setRotation(renderer.cameraController.getDisplayRotation(), false, renderer.isFrontCamera);
                            }
                            // The renderer is unpaused before the broadcast, so listeners that
                            // show the preview see a running renderer.
                            controller.paused = false;
                            LocalBroadcastManager.getInstance(CameraApplication.getContext()).sendBroadcast(new Intent("show_camera_preview"));
                        }
                    }
                    // cameraHelper is resumed even when cameraController is null.
                    mainActivity.cameraHelper.resume();

                    // Flash preferences are left alone in pro mode. Otherwise back and front
                    // cameras use different preferences.
                    if(!isProMode) {
                        if (MainActivity.isBackCamera())
                            MainActivity.this.applyFlashPreference();
                        else
                            MainActivity.this.applyFlashPreference();
                    }

                    MainActivity.updateRecordButtonTint(MainActivity.this);

                    //gallery thumbnail
                    mainActivity.loadGalleryThumbnail();

                    //display pro mode icon
                    if(MainActivity.this.isProModeVisible())
                    {
                        // Pro mode settings are restored before the panels are reset and before
                        // the hint icon is shown.
                        MainActivity.this.cameraController.engine.applyParameters();
                        mainActivity.resetAllPanels();

                        //show pro mode hint icon
                        if(MainActivity.this.isProMode&&MainActivity.this.hintIcon!=null) {
                            // The hint icon is shown only when the bar is slid out (isProMode) and
                            // the view exists.
                            MainActivity.this.hintIcon.setVisibility(View.VISIBLE);
                        }
                    }

                    MainActivity.refreshSettingsItems(MainActivity.this);
                    MainActivity.startSleepTimer(MainActivity.this);

                    //display zoom bar
                    mainActivity.updateZoomLensVisibility();

                    // A pending update is applied only when allowed or forced. The flag is then
                    // cleared so it runs once.
                    if(CameraApplication.pendingUpdate&&(CameraApplication.updateAllowed||CameraApplication.updateForced)) {
                        MainActivity.this.showDialogUpdate();
                        CameraApplication.pendingUpdate = false;
                    }

                    //display video size icon
                    updateVideoSizeIcons();
                    if (filterAdapter != null) {
                        filterAdapter.notifyDataSetChanged();
                    }

                    if (effectLoader != null) {
                        effectLoader.notifyDataSetChanged();
                    }


                }catch (Exception e)
                {
                    return;
                }
            }
        }, 200L);


        // In burst mode the effect list is rebuilt and the current filter is reselected. The
        // method returns from here, so the branch below runs only when burst is off.
        if(burstEnabled)
        {
            try{
                // Index 0 is always "delete", so downloaded effect names start at index 1 and
                // colorFilter positions line up with this list.
                downloadedEffectNames.clear();
                downloadedEffectNames.add("delete");

                File effectFolder = new File(StoragePaths.getEffectsPath());

                if(effectFolder.exists()
                        &&effectFolder.isDirectory())
                {
                    // listFiles returns null on an I/O error. The exception from reading its
                    // length is caught below, and the colorFilter names are then left as they
                    // were.
                    File[] files = effectFolder.listFiles();
                    if(files.length>0)
                    {
                        for(int i=0;i<files.length;i++)
                            downloadedEffectNames.add(files[i].getName());
                    }
                }
                if(downloadedEffectNames.size()<20)
                {
                    // The names list is padded with "null" entries up to 20. For example, 3 effect
                    // files give 4 entries ("delete" plus 3), so 16 "null" entries are added. With
                    // 19 or more files nothing is added.
                    int nullEffectIndex = 20-downloadedEffectNames.size();
                    for(int j=0;j<nullEffectIndex;j++)
                        downloadedEffectNames.add("null");
                }
                // The padded list is handed to colorFilter before the current filter is searched,
                // so the indexes passed to select refer to this list.
                colorFilter.setNames(downloadedEffectNames);

                boolean effectFounded = false;
                int size = downloadedEffectNames.size();
                if(size>0) {
                    for (int i = 0; i < size; i++) {
                        if (currentFilter2 != null) {
                            // The match is a substring test, so the first entry whose name
                            // contains the current filter's name is taken, even if a longer name
                            // also contains it.
                            if (downloadedEffectNames.get(i).contains(currentFilter2.name))
                                effectFounded = true;
                        }
                    }
                    // If the current filter is not in the list, or currentFilter2 is null, the
                    // panel is clicked and every effect adapter is reset, so no selection points
                    // at a removed effect.
                    if(!effectFounded)
                    {
                        cameraPanel.performClick();
                        effectAdapter2.clearSelection();
                        exposureState.clearSelection();
                        frameAdapter.clearSelection();
                        borderAdapter.clearSelection();
                        edgeFilter.clearSelection();
                        colorFilter.clearSelection();
                    }
                    else {
                        for (int i = 0; i < size; i++) {
                            if (currentFilter2 != null) {
                                if (downloadedEffectNames.get(i).contains(currentFilter2.name)) {
                                    colorFilter.select(i);
                                    break;
                                }
                            }
                        }
                    }
                }else
                {
                    cameraPanel.performClick();
                    effectAdapter2.clearSelection();
                    exposureState.clearSelection();
                    frameAdapter.clearSelection();
                    borderAdapter.clearSelection();
                    edgeFilter.clearSelection();
                    colorFilter.clearSelection();
                }


            }catch (Exception e){

            }

            return;
        }else {

            try {
                // Outside burst mode the colorFilter selection is always cleared before the names
                // are rebuilt, and nothing is reselected.
                colorFilter.clearSelection();

                downloadedEffectNames.clear();
                downloadedEffectNames.add("delete");
                File effectFolder = new File(StoragePaths.getEffectsPath());

                if (effectFolder.exists()
                        && effectFolder.isDirectory()) {
                    File[] files = effectFolder.listFiles();
                    if (files.length > 0) {
                        for (int i = 0; i < files.length; i++)
                            downloadedEffectNames.add(files[i].getName());
                    }
                }
                if (downloadedEffectNames.size() < 20) {
                    int nullEffectIndex = 20 - downloadedEffectNames.size();
                    for (int j = 0; j < nullEffectIndex; j++)
                        downloadedEffectNames.add("null");
                }
                colorFilter.setNames(downloadedEffectNames);
            }catch (Exception e){

            }
        }
    }

    /**
     * update the video size icons
     */
    final void updateVideoSizeIcons() {
        // Icons are only updated in modes 4 and 5. Other modes leave them unchanged.
        if (IndicatorState.getCurrentIndex() != 4
                && IndicatorState.getCurrentIndex() != 5)
        {
            return;
        }

        // The front camera list has no UHD entry, so uhdImage and uhdLabel are not touched on this
        // path.
        if (this.glRender.isFrontCamera)
        {

            String vSize;
            // The front camera default depends on getMemorySize: 1024 or less gives VGA, anything
            // above gives HD.
            if(CameraApplication.getTotalMemoryMb()<=1024)
            {
                vSize = PreferenceManager.getDefaultSharedPreferences(CameraApplication.getContext()).getString("front_camera_video_size", "video_size_vga");
            }
            else
                vSize= PreferenceManager.getDefaultSharedPreferences(CameraApplication.getContext()).getString("front_camera_video_size", "video_size_hd");

            // A null value is treated as VGA. A stored value matching none of the front options
            // leaves every icon as it was.
            if (vSize == null || vSize.equals("video_size_vga")) {
                this.videoSizeButton.setImageResource(R.drawable.ic_video_vga);
                this.fhdImage.setImageResource(R.drawable.ic_video_item_fhd);
                this.oneToOneItemIcon.setImageResource(R.drawable.ic_video_item_1_1);
                this.hdImage.setImageResource(R.drawable.ic_video_item_hd);
                this.vgaImage.setImageResource(R.drawable.ic_video_item_vga_sel);

                // 0xFFFFFF00 is opaque yellow and marks the selected size. 0xFFFFFFFF is opaque
                // white for the others.
                this.fhdLabel.setTextColor(0xFFFFFFFF);
                this.oneToOneLabel.setTextColor(0xFFFFFFFF);
                this.hdLabel.setTextColor(0xFFFFFFFF);
                this.vgaLabel.setTextColor(0xFFFFFF00);

                return;
            }
            if (vSize.equals("video_size_hd")) {
                this.videoSizeButton.setImageResource(R.drawable.ic_video_hd);
                this.fhdImage.setImageResource(R.drawable.ic_video_item_fhd);
                this.oneToOneItemIcon.setImageResource(R.drawable.ic_video_item_1_1);
                this.hdImage.setImageResource(R.drawable.ic_video_item_hd_sel);
                this.vgaImage.setImageResource(R.drawable.ic_video_item_vga);

                this.fhdLabel.setTextColor(0xFFFFFFFF);
                this.oneToOneLabel.setTextColor(0xFFFFFFFF);
                this.hdLabel.setTextColor(0xFFFFFF00);
                this.vgaLabel.setTextColor(0xFFFFFFFF);

                return;
            }
            if(vSize.equals("video_size_1_1"))
            {
                this.videoSizeButton.setImageResource(R.drawable.ic_video_1_1);
                this.fhdImage.setImageResource(R.drawable.ic_video_item_fhd);
                this.oneToOneItemIcon.setImageResource(R.drawable.ic_video_item_1_1_sel);
                this.hdImage.setImageResource(R.drawable.ic_video_item_hd);
                this.vgaImage.setImageResource(R.drawable.ic_video_item_vga);

                this.fhdLabel.setTextColor(0xFFFFFFFF);
                this.oneToOneLabel.setTextColor(0xFFFFFF00);
                this.hdLabel.setTextColor(0xFFFFFFFF);
                this.vgaLabel.setTextColor(0xFFFFFFFF);

                return;
            }
            if (vSize.equals("video_size_fhd"))
            {
                this.videoSizeButton.setImageResource(R.drawable.ic_video_fhd);
                this.fhdImage.setImageResource(R.drawable.ic_video_item_fhd_sel);
                this.oneToOneItemIcon.setImageResource(R.drawable.ic_video_item_1_1);
                this.hdImage.setImageResource(R.drawable.ic_video_item_hd);
                this.vgaImage.setImageResource(R.drawable.ic_video_item_vga);

                this.fhdLabel.setTextColor(0xFFFFFF00);
                this.oneToOneLabel.setTextColor(0xFFFFFFFF);
                this.hdLabel.setTextColor(0xFFFFFFFF);
                this.vgaLabel.setTextColor(0xFFFFFFFF);
            }
        }
        else
        {
            String vSize;
            // The rear camera default has three tiers: 1024 or less gives VGA, 1025 to 2048 gives
            // HD, above 2048 gives FHD.
            if(CameraApplication.getTotalMemoryMb()<=1024)
            {
                vSize = PreferenceManager.getDefaultSharedPreferences(CameraApplication.getContext()).getString("rear_camera_video_size", "video_size_vga");
            }
            else if(CameraApplication.getTotalMemoryMb()>1024&&CameraApplication.getTotalMemoryMb()<=2048)
            {
                vSize = PreferenceManager.getDefaultSharedPreferences(CameraApplication.getContext()).getString("rear_camera_video_size", "video_size_hd");
            }
            else
            {
                vSize= PreferenceManager.getDefaultSharedPreferences(CameraApplication.getContext()).getString("rear_camera_video_size", "video_size_fhd");
            }

            // A null value skips these checks and is handled as VGA below. An unknown value
            // matches nothing and changes no icon.
            if (vSize != null) {
                if (vSize.equals("video_size_uhd")) {
                    this.videoSizeButton.setImageResource(R.drawable.ic_video_uhd);
                    this.uhdImage.setImageResource(R.drawable.ic_video_item_uhd_sel);
                    this.fhdImage.setImageResource(R.drawable.ic_video_item_fhd);
                    this.oneToOneItemIcon.setImageResource(R.drawable.ic_video_item_1_1);
                    this.hdImage.setImageResource(R.drawable.ic_video_item_hd);
                    this.vgaImage.setImageResource(R.drawable.ic_video_item_vga);

                    this.uhdLabel.setTextColor(0xFFFFFF00);
                    this.fhdLabel.setTextColor(0xFFFFFFFF);
                    this.oneToOneLabel.setTextColor(0xFFFFFFFF);
                    this.hdLabel.setTextColor(0xFFFFFFFF);
                    this.vgaLabel.setTextColor(0xFFFFFFFF);
                    return;
                }
                if (vSize.equals("video_size_fhd")) {
                    this.videoSizeButton.setImageResource(R.drawable.ic_video_fhd);
                    this.uhdImage.setImageResource(R.drawable.ic_video_item_uhd);
                    this.fhdImage.setImageResource(R.drawable.ic_video_item_fhd_sel);
                    this.oneToOneItemIcon.setImageResource(R.drawable.ic_video_item_1_1);
                    this.hdImage.setImageResource(R.drawable.ic_video_item_hd);
                    this.vgaImage.setImageResource(R.drawable.ic_video_item_vga);

                    this.uhdLabel.setTextColor(0xFFFFFFFF);
                    this.fhdLabel.setTextColor(0xFFFFFF00);
                    this.oneToOneLabel.setTextColor(0xFFFFFFFF);
                    this.hdLabel.setTextColor(0xFFFFFFFF);
                    this.vgaLabel.setTextColor(0xFFFFFFFF);

                    return;
                }

                if(vSize.equals("video_size_1_1"))
                {
                    this.videoSizeButton.setImageResource(R.drawable.ic_video_1_1);
                    this.uhdImage.setImageResource(R.drawable.ic_video_item_uhd);
                    this.fhdImage.setImageResource(R.drawable.ic_video_item_fhd);
                    this.oneToOneItemIcon.setImageResource(R.drawable.ic_video_item_1_1_sel);
                    this.hdImage.setImageResource(R.drawable.ic_video_item_hd);
                    this.vgaImage.setImageResource(R.drawable.ic_video_item_vga);

                    this.uhdLabel.setTextColor(0xFFFFFFFF);
                    this.fhdLabel.setTextColor(0xFFFFFFFF);
                    this.oneToOneLabel.setTextColor(0xFFFFFF00);
                    this.hdLabel.setTextColor(0xFFFFFFFF);
                    this.vgaLabel.setTextColor(0xFFFFFFFF);

                    return;
                }

                if (vSize.equals("video_size_hd"))
                {
                    this.videoSizeButton.setImageResource(R.drawable.ic_video_hd);
                    this.uhdImage.setImageResource(R.drawable.ic_video_item_uhd);
                    this.fhdImage.setImageResource(R.drawable.ic_video_item_fhd);
                    this.oneToOneItemIcon.setImageResource(R.drawable.ic_video_item_1_1);
                    this.hdImage.setImageResource(R.drawable.ic_video_item_hd_sel);
                    this.vgaImage.setImageResource(R.drawable.ic_video_item_vga);

                    this.uhdLabel.setTextColor(0xFFFFFFFF);
                    this.fhdLabel.setTextColor(0xFFFFFFFF);
                    this.oneToOneLabel.setTextColor(0xFFFFFFFF);
                    this.hdLabel.setTextColor(0xFFFFFF00);
                    this.vgaLabel.setTextColor(0xFFFFFFFF);
                    return;
                }
            }
            if (vSize == null || vSize.equals("video_size_vga")) {
                this.videoSizeButton.setImageResource(R.drawable.ic_video_vga);
                this.uhdImage.setImageResource(R.drawable.ic_video_item_uhd);
                this.fhdImage.setImageResource(R.drawable.ic_video_item_fhd);
                this.oneToOneItemIcon.setImageResource(R.drawable.ic_video_item_1_1);
                this.hdImage.setImageResource(R.drawable.ic_video_item_hd);
                this.vgaImage.setImageResource(R.drawable.ic_video_item_vga_sel);

                this.uhdLabel.setTextColor(0xFFFFFFFF);
                this.fhdLabel.setTextColor(0xFFFFFFFF);
                this.oneToOneLabel.setTextColor(0xFFFFFFFF);
                this.hdLabel.setTextColor(0xFFFFFFFF);
                this.vgaLabel.setTextColor(0xFFFFFF00);
            }
        }
    }
    @Override
    public void onStop() {
        super.onStop();

        // The floating button position is saved on every stop under two keys, each written by its
        // own apply call.
        FloatingCameraButton floatingButton = (FloatingCameraButton) findViewById(R.id.floating_camera_button);

        PreferenceManager.getDefaultSharedPreferences(MainActivity.this).edit().
                        putFloat("float_button_position_x",floatingButton.getFloatButtonPositionX())
                .apply();
        PreferenceManager.getDefaultSharedPreferences(MainActivity.this).edit().
                        putFloat("float_button_position_y",floatingButton.getFloatButtonPositionY())
                .apply();
    }

    /**
     * Update controls layout and zoom lens visibility
     */
    final void updateZoomLensVisibility() {
        //controls are shown outside modes 0 and 1 while not busy
        if (IndicatorState.getCurrentIndex() != 0
                && IndicatorState.getCurrentIndex() != 1 && !busy) {
            // In modes other than 0 and 1, a selected mode button leaves the controls visibility
            // as it was instead of hiding them.
            if (this.controlsLayout != null && !busy && !flashButton2.isSelected()) {
                this.controlsLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (this.controlsLayout != null) {
                this.controlsLayout.setVisibility(View.INVISIBLE);
            }
        }
        //if zoom lens bar should be displayed
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("preference_photo_zoom_lens", true)) {
            if (this.glRender.isFrontCamera) {
                if (this.rearZoomLensBar != null) {
                    this.rearZoomLensBar.setVisibility(View.GONE);
                }
                if (this.frontZoomLayout != null) {
                    this.frontZoomLayout.setVisibility(View.VISIBLE);
                }
            }
            else {
                if (this.rearZoomLensBar != null) {
                    this.rearZoomLensBar.setVisibility(View.VISIBLE);
                }
                if (this.frontZoomLayout != null) {
                    this.frontZoomLayout.setVisibility(View.GONE);
                }
            }
        } else {
            if (this.rearZoomLensBar != null) {
                this.rearZoomLensBar.setVisibility(View.GONE);
            }
            if (this.frontZoomLayout != null) {
                this.frontZoomLayout.setVisibility(View.GONE);
            }
        }

    }
    AnimatorSet fadeInAnimator;
    AnimatorSet fadeOutAnimator;
    AnimatorSet flashAnimSet;

    // Animation
    AnimatorSet ratioOutAnimator;
    private AnimatorSet galleryAnimSet;
    private AnimatorSet exposureAnimSet;
    private AnimatorSet barHideAnimator;
    private AnimatorSet alphaAnimator; //是否激活滤镜
    Handler delayHandler;
    Handler timerHandler;

    boolean adShown;
    public static boolean isActive;
    int admobCount;
    boolean isDestroyed;
    boolean isPreviewReady;
    boolean isCapturePending;
    boolean isRecordPending;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        try {
            com.blankj.utilcode.util.ActivityUtils.finishActivity(CamCam12PixelActivity.class);
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("finish_onepixel_activity"));
            // The finish broadcast is sent now and again after 1500 ms, so a receiver that misses
            // the first one still gets the second. This runs on every focus change, whether gained
            // or lost, and any exception is ignored.
            getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    com.blankj.utilcode.util.ActivityUtils.finishActivity(CamCam12PixelActivity.class);
                    LocalBroadcastManager.getInstance(MainActivity.this).sendBroadcast(new Intent("finish_onepixel_activity"));
                }
            }, 1500);
        } catch (Exception ignored) {}

        // "show_permission_dialog" defaults to true, so the explanatory dialog path is taken on
        // the first focus gain only.
        if (hasFocus) {
            if (!(PreferenceManager.getDefaultSharedPreferences(this).getBoolean("show_permission_dialog", true))) {
                requestCameraPermissions();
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
                    btn.setOnClickListener(new MainActivity$117(this, alertDialog));
                    btn.setOnTouchListener(new MainActivity$128(this, btn));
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
                    alertDialog.show();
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
                        com.blankj.utilcode.util.BarUtils.setStatusBarColor(MainActivity.this, getResources().getColor(R.color.primary_background));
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
                        filterAdapter.notifyDataSetChanged();

                        filterList.scrollToPosition(favPos);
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
                            showInterstitial();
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
            if (cameraController != null && cameraController.supportsFlashMode(flashMode)) {
                Map<String, Integer> flashIcons = getFlashIcons();
                if (flashButton != null) {
                    // A mode missing from the icon map throws when its null Integer is unboxed.
                    // The catch below swallows this, and the engine update is then never
                    // scheduled.
                    flashButton.setImageResource(flashIcons.get(flashMode));
                }
                // Support is checked again because the controller may have changed in the
                // 700 ms since the icon was set.
                getWindow().getDecorView().postDelayed(new MainActivity$11(this), 700);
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
            LocalBroadcastManager.getInstance(this).unregisterReceiver(actionReceiver);
        }

        if (cameraController != null) {
            GLRender renderer = cameraController.glRender;
            // Recording is stopped before the camera is released below.
            if (renderer.recordingSession != null) {
                renderer.stopRecording();
            }
            cameraController.releaseCamera();
            CameraController controller = cameraController;
            if (controller.engine != null) {
                com.drarivio.iphone.camera.engine.CameraController engine = controller.engine;
                if (engine.pictureCallback != null) {
                    engine.pictureCallback = null;
                }
                if (engine.previewListener != null) {
                    engine.previewListener = null;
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
                controller.glRender.release();
            }
            if (controller.overlayContainer != null) {
                controller.overlayContainer.removeAllViews();
                controller.overlayContainer = null;
            }
        }
        if (orientationDetector != null) {
            OrientationDetector detector = orientationDetector;
            if (detector.enabled) {
                detector.enabled = false;
                detector.listener.disable();
            }
            orientationDetector = null;
        }

        if (filterSelector != null) {
            FilterSelector selector = filterSelector;
            GLRender render = selector.glRender;
            // The effect filter is destroyed and cleared under the renderer's lock, so no other holder of
            // that lock sees it half torn down.
            synchronized (render.lock) {
                if (render.renderer != null) {
                    render.renderer.onDestroy();
                    render.renderer = null;
                }
            }
            selector.faceTracker.release();
            filterSelector = null;
        }

        currentEffect = null;
        ProgramCache.current = null;
        lastSensorX = 0.0;
        lastSensorY = 0.0;

        if (cleanupHandler != null) {
            cleanupHandler.removeCallbacksAndMessages(null);
        }

        com.lzy.okgo.OkGo okGo = com.lzy.okgo.OkGo.getInstance();
        // Queued and running calls of the shared OkHttp client are both cancelled. A cancelled
        // call reports failure with an IOException to its callback.
        for (Call call : okGo.getOkHttpClient().dispatcher().queuedCalls()) {
            call.cancel();
        }
        for (Call call : okGo.getOkHttpClient().dispatcher().runningCalls()) {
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
            billingManager.destroy();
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
        focusAreaBottom = 0.0f;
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
                    DialogHelper.makeText(MainActivity.this, message).show();
                } catch (Exception ignored) {
                }
            }
        });
    }

    private void applyLutConfig(LocalEffect item) {
        // The "none" key leaves the last real local effect in place, but a filter is still built
        // and applied for it. Unlike the two methods below, currentBeauty is kept.
        if (!item.id.equals("none")) currentLocalEffect = item;
        currentFilter2 = null;
        currentFilterConfig = null;
        // The path is the LUT directory joined with "/" and the item's file name.
        EffectPipeline filter = createFilter(item.filterId, StoragePaths.getLutDirectory() + "/" + item.fileName);
        filter.setResultListener(this);
        // The effect and its orientation are set only when a face controller exists. orientationDetector
        // must be non-null in that case.
        if (filterSelector != null) {
            currentEffect = filter;
            currentEffect.setOrientation(orientationDetector.getOrientation());
            filterSelector.applyEffect(currentEffect);
        }
        // The zoom level is capped at 5; for example, a preset of 7 is stored and applied as 5.
        if (cameraPreset > 5) {
            cameraPreset = 5;
        }
        if (filterSelector != null && filterSelector.glRender != null) {
            filterSelector.glRender.setZoomLevel(cameraPreset);
        }
    }

    /**
     * A config effect clears every other effect selection, so only one kind stays current.
     */
    private void applyFaceShapeConfig(FaceShapeConfig item) {
        currentFilterConfig = item;
        currentLocalEffect = null;
        currentFilter2 = null;
        currentBeauty = null;
        EffectPipeline filter = createFilter(item.filterId, StoragePaths.getLutDirectory() + "/" + item.fileName);
        filter.setResultListener(this);
        if (filterSelector != null) {
            currentEffect = filter;
            currentEffect.setOrientation(orientationDetector.getOrientation());
            filterSelector.applyEffect(currentEffect);
        }
        if (cameraPreset > 5) {
            cameraPreset = 5;
        }
        if (filterSelector != null && filterSelector.glRender != null) {
            filterSelector.glRender.setZoomLevel(cameraPreset);
        }
    }

    /**
     * A sticker effect loads from the sticker directory instead of the LUT directory, and it
     * clears the other selections.
     */
    private void applyStickerConfig(DownloadedEffect item) {
        currentFilter2 = item;
        currentLocalEffect = null;
        currentFilterConfig = null;
        currentBeauty = null;
        EffectPipeline filter = createFilter(item.filterId, StoragePaths.getEffectsPath() + "/" + item.fileName);
        filter.setResultListener(this);
        if (filterSelector != null) {
            currentEffect = filter;
            currentEffect.setOrientation(orientationDetector.getOrientation());
            filterSelector.applyEffect(currentEffect);
        }
        if (cameraPreset > 5) {
            cameraPreset = 5;
        }
        if (filterSelector != null && filterSelector.glRender != null) {
            filterSelector.glRender.setZoomLevel(cameraPreset);
        }
    }
    private TextView infoText;
    public boolean flagOne;

    public static float sensorRange;
    RelativeLayout root;
    FrameLayout beautyMenu;
    /**
     * The zoom offsets build up across volume key presses and are sent as they stand to
     * adjustZoom.
     */
    private double zoomInOffset;
    private double zoomOutOffset;

    /**
     * Stores the preset and updates whether face detection is required for it.
     */
    @Override
    public final void setFaceDetectionMode(int preset, String whatToSave) {
        // The preset is stored even when whatToSave is null. Only the two known strings change
        // noNeedFace. Any other value leaves it as it was.
        cameraPreset = preset;
        if (filterSelector != null && filterSelector.presetView != null) {
            filterSelector.presetView.setLevel(cameraPreset);
        }
        if (whatToSave == null) return;
        if (whatToSave.equals("no_need_face"))
            CameraApplication.noNeedFace = true;
        else if (whatToSave.equals("need_face"))
            CameraApplication.noNeedFace = false;
    }


    /**
     * Builds a render pipeline that always starts with a BaseFilter. A negative type, or any type
     * above 6, gives just that base filter. Types 0 and 2 read both params.txt and glsl from
     * dir_path. Types 1, 3 and 4 read only params.txt. Types 5 and 6 read no files.
     */
    static EffectPipeline createFilter(int filter_type, String dir_path) {
        EffectPipeline render = new DefaultRenderPipeline();
        render.addFilter(new BaseFilter());
        if (filter_type < 0) {
            return render;
        }
        try {
            if (filter_type == 0) {
                File params = new File(dir_path, "params.txt");
                DynamicParams filterParams = ParamsParser.parseDynamicParams(IoUtil.readText(new FileInputStream(params)));
                File glsl = new File(dir_path, "glsl");
                filterParams.shaderSource = IoUtil.readText(new FileInputStream(glsl));
                render.addFilter(new DynamicFilter(dir_path, filterParams));
            } else if (filter_type == 1) {
                File params = new File(dir_path, "params.txt");
                ImageParams filterParams = ParamsParser.parseImageParams(IoUtil.readText(new FileInputStream(params)));
                render.addFilter(new ImageFilter(dir_path, filterParams));
            } else if (filter_type == 2) {
                File params = new File(dir_path, "params.txt");
                ShaderParams filterParams = ParamsParser.parseShaderParams(IoUtil.readText(new FileInputStream(params)));
                File glsl = new File(dir_path, "glsl");
                filterParams.shaderSource = IoUtil.readText(new FileInputStream(glsl));
                render.addFilter(new ShaderFilter(dir_path, filterParams));
            } else if (filter_type == 3) {
                File params = new File(dir_path, "params.txt");
                GroupParams filterParams = ParamsParser.parseGroupParams(dir_path, IoUtil.readText(new FileInputStream(params)));
                // A group pipeline replaces the default one and gets its own base filter
                render = new GroupPipeline(dir_path, filterParams);
                render.addFilter(new BaseFilter());
            } else if (filter_type == 4) {
                File params = new File(dir_path, "params.txt");
                LookupParams filterParams = ParamsParser.parseLookupParams(IoUtil.readText(new FileInputStream(params)));
                render.addFilter(new LookupFilter(dir_path, filterParams));
            } else if (filter_type == 5) {
                render.addFilter(new PlainShaderFilter());
            } else if (filter_type == 6) {
                render.addFilter(new DefaultShaderFilter());
            }
            return render;
        } catch (IOException | JSONException e) {
            return render;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled in order: the preferences fragment, then the collage view, settings, and
        // the more menu. Only after those does it exit, or close the filter panel while busy.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            PreferencesFragment preferencesFragment = (PreferencesFragment) getFragmentManager().findFragmentByTag("PREFERENCE_FRAGMENT");
            boolean visible = preferencesFragment != null;

            if (visible) return super.onKeyDown(keyCode, event);
            View collageView = findViewById(R.id.rl_collage_bg);
            if (!busy) {
                if (collageView.getVisibility() == View.VISIBLE) {
                    collageView.setVisibility(View.GONE);
                } else if (settingsPanel.getVisibility() == View.VISIBLE) {
                    settingsPanel.setVisibility(View.GONE);
                } else if (moreButton.isSelected()) {
                    hideMoreMenu();
                } else {
                    exiting = true;
                    resetBeautyAndEffects();

                    // Exposure and night-scene settings are reset on exit so they are not carried
                    // into the next session.
                    PreferenceManager.getDefaultSharedPreferences(MainActivity.this).edit()
                            .remove("rear_camera_exposure").apply();

                    int indicatorState2 = IndicatorState.getCurrentIndex();
                    if (indicatorState2 == 3 && isActive)
                        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("is_ratio_fs_when_exit_app", true).apply();
                    PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("indicator_select_index_when_finish", indicatorState2).apply();
                    PreferenceManager.getDefaultSharedPreferences(this).edit().putString("preference_photo_night_scene_iso_value", "auto").apply();
                    PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("preference_photo_night_scene", false).apply();
                    // A running recording or countdown is stopped before finishing so the timers
                    // and progress ring do not outlive the screen.
                    if (CameraApplication.isRecording || CameraApplication.burstShooting) {
                        CameraApplication.isRecording = false;
                        CameraApplication.burstShooting = false;
                        stopTimers();
                        resetCircleProgress();
                        enableMoreButton();
                        if (cameraController != null) {
                            cameraController.stopRecording();
                            enableMoreButton();
                        }
                    }

                    // The home page opens when HomeCamActivity resolves. Otherwise, or on any exception, the back
                    // press is consumed and the screen stays.
                    try {
                        Intent intent = new Intent(this, HomeCamActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ResolveInfo resolveInfo = getPackageManager().resolveActivity(intent, 0);
                        if (resolveInfo != null) {
                            startActivity(intent);
                            finish();
                            overridePendingTransition(R.anim.activity_homepage_in, 0);
                        }
                    } catch (Exception e) {
                    }
                }
                return true;
            } else {
                if (collageView.getVisibility() == View.VISIBLE) {
                    collageView.setVisibility(View.GONE);
                } else if (settingsPanel.getVisibility() == View.VISIBLE) {
                    settingsPanel.setVisibility(View.GONE);
                } else if (moreButton.isSelected()) {
                    hideMoreMenu();
                } else {
                    hideFilterPanel();
                }
                return true;
            }
        }
        //音量控制
        else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {//下
            // An unset preference defaults to taking a picture. The record-video setting also goes
            // through startCapture.
            String value = PreferenceManager.getDefaultSharedPreferences(MainActivity.this).getString("preference_volume", "volume_take_pictures");
            if (value != null) {
                if (value.equals("volume_take_pictures")) {
                    startCapture();
                } else if (value.equals("volume_record_video")) {
                    startCapture();
                } else if (value.equals("volume_zoom")) {
                    // Presses in one direction build up in steps of 0.01, and the opposite offset
                    // is reset. Three down presses pass -0.01, -0.02 and -0.03. A following up
                    // press passes 0.01, not -0.02.
                    zoomOutOffset -= 0.01;
                    zoomInOffset = 0;
                    cameraController.adjustZoom(zoomOutOffset);
                    showMessage("x " + FileUtil.formatZoom(cameraController.getZoomRatio()));
                } else if (value.equals("volume_system_volume")) {
                    // The platform can refuse the volume change with a SecurityException. An error
                    // toast is shown instead, and the key is still consumed.
                    try {
                        audioManager.adjustStreamVolume(AudioManager.STREAM_SYSTEM, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                    } catch (SecurityException e) {
                        try {
                            DialogHelper.makeText(this, getResources().getString(R.string.error)).show();
                        } catch (Exception ex) {
                        }
                    }
                }
            }
            // Volume keys are always consumed here, so the system volume changes only through the
            // volume_system_volume setting.
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {//上
            String value = PreferenceManager.getDefaultSharedPreferences(MainActivity.this).getString("preference_volume", "volume_take_pictures");
            if (value != null) {
                if (value.equals("volume_take_pictures")) {
                    startCapture();
                } else if (value.equals("volume_record_video")) {
                    startCapture();
                } else if (value.equals("volume_zoom")) {
                    zoomInOffset += 0.01;
                    zoomOutOffset = 0;
                    cameraController.adjustZoom(zoomInOffset);
                    showMessage("x " + FileUtil.formatZoom(cameraController.getZoomRatio()));
                } else if (value.equals("volume_system_volume")) {
                    try {
                        audioManager.adjustStreamVolume(AudioManager.STREAM_SYSTEM, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                    } catch (SecurityException e) {
                        try {
                            DialogHelper.makeText(this, getResources().getString(R.string.error)).show();
                        } catch (Exception ex) {
                        }
                    }
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Does nothing when dialogHelper was never set.
     */
    final void cancelToast() {
        if (dialogHelper != null) {
            dialogHelper.cancel();
        }
    }


    /**
     * Loads the gallery thumbnail off the UI thread from the newest photo or video. While the
     * keyguard is in restricted input mode no thumbnail is loaded, so no gallery content shows on
     * the lock screen.
     */
    public final void loadGalleryThumbnail() {
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void[] params) {
                CameraSettings.MediaItem first = cameraSettings2.getLatestMedia(false);
                CameraSettings.MediaItem second = cameraSettings2.getLatestMedia(true);

                // Show the newer of the latest photo and the latest video
                CameraSettings.MediaItem showFile = null;
                if (first != null && second == null) showFile = first;
                else if (first == null && second != null) showFile = second;
                else if (first != null && second != null) {
                    // On equal dateTaken the photo wins.
                    if (first.dateTaken >= second.dateTaken) showFile = first;
                    else showFile = second;
                }

                boolean noSafe = false;
                KeyguardManager myKM = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
                if (myKM != null && myKM.inKeyguardRestrictedInputMode()) noSafe = true;
                Bitmap showBitmap = null;
                if (showFile != null && getContentResolver() != null && !noSafe) {
                    try {
                        if (showFile.isVideo) {
                            showBitmap = MediaStore.Video.Thumbnails.getThumbnail(getContentResolver(),
                                    showFile.id,
                                    MediaStore.Video.Thumbnails.MINI_KIND,
                                    null);
                        } else {
                            showBitmap = MediaStore.Images.Thumbnails.getThumbnail(getContentResolver(),
                                    showFile.id,
                                    MediaStore.Images.Thumbnails.MINI_KIND,
                                    null);
                        }
                    } catch (NoClassDefFoundError e) {
                        showBitmap = null;
                    } catch (Exception e) {
                        showBitmap = null;
                    }

                    // Rotates about the bitmap centre by the stored orientation. A thumbnail with
                    // orientation 90 comes back turned a quarter turn.
                    if (showBitmap != null && showFile.orientation != 0) {
                        Matrix matrix = new Matrix();
                        matrix.setRotate(showFile.orientation, showBitmap.getWidth() * 0.5f, showBitmap.getHeight() * 0.5f);
                        try {
                            Bitmap bitmap = Bitmap.createBitmap(showBitmap, 0, 0, showBitmap.getWidth(), showBitmap.getHeight(), matrix, true);
                            // createBitmap can return the source itself. Recycling only a distinct
                            // copy keeps the returned bitmap usable. If rotation fails, the
                            // unrotated bitmap is kept.
                            if (bitmap != showBitmap) {
                                showBitmap.recycle();
                                showBitmap = bitmap;
                            }
                        } catch (Throwable ignored) {
                        }
                    }
                }
                return showBitmap;
            }


            @Override
            protected void onPostExecute(Bitmap s) {
                // A null result falls back to the default gallery icon.
                if (s != null) {
                    updateGalleryThumbnail(s);
                    animateGalleryButton(false);
                } else {
                    resetGalleryThumbnail(MainActivity.this);
                    animateGalleryButton(false);
                }
            }


        }.execute();
    }


    /**
     * With the front camera and screen flash, the gallery container is hidden and brightness is
     * reset before the thumbnail is shown.
     */
    public final void updateGalleryThumbnail(final Bitmap cur_res) {
        if (glRender != null) {
            if (glRender.isFrontCamera && CameraApplication.frontFlashOn) {
                galleryContainer.setVisibility(View.GONE);
                setScreenBrightness(getScreenBrightness());
            }
        }
        CircleImageView galleryButton = (CircleImageView) findViewById(R.id.civ_gallery);
        galleryButton.setImageBitmap(cur_res);
        showReviewPicture();
        // While saving, cleanup is scheduled after 100 ms when a watermark, stickers, beauty, a
        // filter or burst is active, and after 350 ms otherwise.
        if (isBusySaving) {
            if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("preference_photo_watermark", false) || hasStickers() || beautyActive || filterActive || burstEnabled)
                cleanupHandler.sendEmptyMessageDelayed(0, 100L);
            else
                cleanupHandler.sendEmptyMessageDelayed(0, 350L);
        }
    }

    public final void showReviewIfNeeded(String imagePathFile) {
        // && binds tighter than ||, so this returns when review and collage are both off, when a
        // save is still busy, when flagOne is false, or when the third-party photo flag is set.
        // Only with all four clear does the review screen open.
        if (!PreferenceManager.getDefaultSharedPreferences(MainActivity.this).getBoolean("preference_review_pictures", false) && !collageActive || isBusySaving || !flagOne || PreferenceManager.getDefaultSharedPreferences(this).getBoolean("deal_with_third_party_camera_photo", false))
            return;
        // flagOne is cleared here, on the saving thread, so each capture opens one review; the
        // next one waits until flagOne is set again.
        flagOne = false;
        int rotation = cameraHelper.rotation;
        Intent mIntent = new Intent(this, CamPhotoShowActivity.class);
        mIntent.putExtra("saved_image_file", imagePathFile);
        mIntent.putExtra("saved_image_rotation", rotation);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mIntent);
        overridePendingTransition(R.anim.activity_in, 0);
    }

    /**
     * Pulses the gallery button from alpha 200 to 63 white with a multiply filter. Each leg takes
     * 500 ms and reverses forever, so one full pulse lasts 1000 ms.
     */
    public final void animateGalleryButton(final boolean animate) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final CircleImageView galleryButton = (CircleImageView) findViewById(R.id.civ_gallery);
                if (animate) {
                    galleryIdle = false;
                    // The animator is built once and reused by later calls.
                    if (animator == null) {
                        animator = ValueAnimator.ofInt(Color.argb(200, 255, 255, 255), Color.argb(63, 255, 255, 255));
                        animator.setEvaluator(new ArgbEvaluator());
                        animator.setRepeatCount(ValueAnimator.INFINITE);
                        animator.setRepeatMode(ValueAnimator.REVERSE);
                        animator.setDuration(500);
                    }
                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            galleryButton.setColorFilter((Integer) animation.getAnimatedValue(), PorterDuff.Mode.MULTIPLY);
                        }
                    });
                    animator.start();
                } else if (animator != null) {
                    galleryIdle = true;
                    animator.cancel();
                }
                // This also runs after start, clearing the filter until the next animation frame
                // sets it again. After a cancel it leaves the button unfiltered.
                galleryButton.setColorFilter(null);
            }
        });
    }

    /**
     * Picks a beauty preset from the indicator index and the camera. Index 0 and a rear camera
     * with burst or a filter both use 10005, which applyBeautyPreset maps to level 0. When
     * glRender is null and the index is not 0, nothing changes.
     */
    public final void updateBeautyState() {
        int indicatorState = IndicatorState.getCurrentIndex();
        if (indicatorState == 0) {
            applyBeautyPreset(10005);
            if (beautyIndicator != null)
                beautyIndicator.setVisibility(View.INVISIBLE);
        } else {
            if (glRender != null) {
                if (!glRender.isFrontCamera) {
                    isFirstLaunch = true;
                    if (!burstEnabled&&!filterActive) {
                        applyBeautyPreset(10003);
                    } else {
                        applyBeautyPreset(10005);
                    }
                } else {
                    // The front camera uses its own stored level on Lollipop and later, or with
                    // totalMemory of at least 2048. Otherwise it falls back to the rear camera's
                    // level.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP || CameraApplication.getTotalMemoryMb() >= 2048) {
                        applyBeautyPreset(10002);
                    } else {
                        applyBeautyPreset(10003);
                    }
                }
            }
        }
    }

    /**
     * Maps a preset to a level. 10001 and 10003 read the rear level (default 0). 10002 reads the
     * front level (default 3). 10004 gives 3 on the front camera and 0 on the rear or without a
     * renderer. Any other preset gives 0.
     */
    public final void applyBeautyPreset(int preset) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MainActivity.this);
        int beauty = 0;
        switch (preset) {
            case 10001:
            case 10003://back camera
                beauty = prefs.getInt("preference_rear_beauty_level", 0);
                break;
            case 10002://front camera
                beauty = prefs.getInt("preference_front_beauty_level", 3);
                break;
            case 10004:
                if (glRender != null) {
                    if (glRender.isFrontCamera) beauty = 3;
                    else beauty = 0;
                }
                break;
        }
        setBeautyLevel(beauty);
    }

    /**
     * beautyUpdating is set to true on entry, so the selected icon and blue label are what this
     * method shows. The level is saved per camera only when glRender exists. Without it, only the
     * UI changes.
     */
    public final void setBeautyLevel(int beauty) {
        beautyUpdating = true;
        isCapturing = false;
        bigEyesSelected = false;
        faceliftMode = false;
        if (beauty == 0) {
            beautyActive = false;
            if (beautyButton != null)
                beautyButton.setImageResource(R.drawable.selector_beauty);
            // At level 0 the indicator stays visible while a filter or burst is still active.
            if (!filterActive && !burstEnabled) {
                if (beautyIndicator != null) beautyIndicator.setVisibility(View.INVISIBLE);
            }
            beautyLevel = 0;
            if (beautyUpdating) {
                beautyIcon.setImageResource(R.drawable.ic_beauty_smooth_sel);
                beautyLabel.setTextColor(getResources().getColor(R.color.primary_color_blue));
            } else {
                beautyIcon.setImageResource(R.drawable.ic_beauty_smooth);
                beautyLabel.setTextColor(Color.WHITE);
            }
        } else {
            beautyActive = true;
            if (beautyButton != null)
                beautyButton.setImageResource(R.drawable.selector_beauty_slt);
            if (beautyIndicator != null)
                beautyIndicator.setVisibility(View.VISIBLE);
            updateHdrMode();
            beautyLevel = beauty;
            if (beautyUpdating) {
                beautyIcon.setImageResource(R.drawable.ic_beauty_smooth_sel);
                beautyLabel.setTextColor(getResources().getColor(R.color.primary_color_blue));
            }
        }
        refreshBeautyTabs();
        // The beauty pager returns to its first page on every level change.
        beautyPager.setCurrentItem(0);
        if (glRender != null) {
            glRender.setBeautyLevel(MainActivity.this, beauty);
            if (glRender.isFrontCamera) {
                PreferenceManager.getDefaultSharedPreferences(MainActivity.this).edit().putInt("preference_front_beauty_level", beauty).apply();
            } else {
                PreferenceManager.getDefaultSharedPreferences(MainActivity.this).edit().putInt("preference_rear_beauty_level", beauty).apply();
            }
        }
    }

    /**
     * Selects adapter position 1 together with FilterType.NONE and clears the stored filter name
     * and type. filterSelectorAdapter, glRender and filterButton must already be set.
     */
    public final void resetFilter() {
        FilterAdapter filterAdapter = this.filterAdapter;
        filterAdapter.selectedPosition = 1;
        filterAdapter.notifyDataSetChanged();
        glRender.setFilterType(FilterType.NONE);
        filterActive = false;
        filterButton.setImageResource(R.drawable.selector_filter);
        currentFilterName = null;
        currentFilterType = null;
    }

    public static float sharpnessLevel;
    public double pinchScale;
    public boolean captureDone, reviewPending;
    public ControlPanel controlPanel;
    String currentModeName;

    /**
     * Each counter is 1 while its TimerTask is scheduled and 0 once cancelled. They are volatile
     * because the timers' threads and the UI thread both read them.
     */
    private volatile int hideCounter;

    TimerTask hideTask;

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
        applyLutConfig(new LocalEffect("none", -1, "none", "passthrough"));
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
        filterPanel.reset();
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
            cameraController.setCollageIndex(0);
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

	CaptureTimer captureTimer;

	// Lays out the preview and the square masks for the "1x1", "4x3" or full screen ratio.
	private void updatePreviewLayout(String layout) {
		// While IndicatorState.autoScrollEnabled is set, nothing changes, including the layout
		// flags.
		if (IndicatorState.autoScrollEnabled) {
			return;
		}
		View mask1 = findViewById(R.id.mask_square1);
		View mask2 = findViewById(R.id.mask_square2);
		View indicatorLayoutView = findViewById(R.id.indicator_layout);
		View beautyButton = findViewById(R.id.ib_beauty);
		View galleryView = findViewById(R.id.civ_gallery);
		View topBar = findViewById(R.id.top_bar);
		int tobBarHeight = topBar.getHeight();
		int screenWidth = ScreenUtil.getScreenWidth();
		int screenHeight = ScreenUtil.getScreenHeight();
		RelativeLayout.LayoutParams previewContainerLayoutParams = (RelativeLayout.LayoutParams) previewContainer.getLayoutParams();
		RelativeLayout.LayoutParams square1Params = (RelativeLayout.LayoutParams) mask1.getLayoutParams();
		RelativeLayout.LayoutParams square2Params = (RelativeLayout.LayoutParams) mask2.getLayoutParams();
		indicatorLayoutView.getLayoutParams();
		if (layout.equals("1x1")) {
			ObjectAnimator topAni = ObjectAnimator.ofFloat(topBar, "translationY", topBar.getHeight(), 0);
			topAni.setDuration(0);
			topAni.start();
			topBar.setBackgroundColor(getResources().getColor(R.color.primary_background));
			indicatorLayoutView.setBackgroundColor(getResources().getColor(R.color.primary_background));
			mask1.setVisibility(View.VISIBLE);
			mask2.setVisibility(View.VISIBLE);
			// Coming from 4:3, which sets isCameraPaused, or from isUiVisible. Both masks slide in
			// from just off their own edges over 100 ms, and the square geometry is applied only
			// when the animation ends or is cancelled.
			if (isCameraPaused || isUiVisible) {
				ObjectAnimator leftAni = ObjectAnimator.ofFloat(mask1, "translationY", -mask1.getHeight(), 0);
				ObjectAnimator rightAni = ObjectAnimator.ofFloat(mask2, "translationY", mask2.getHeight(), 0);
				alphaAnimator.setDuration(100);
				alphaAnimator.addListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						super.onAnimationEnd(animation);
						// Picks where the square preview sits. If twice (gallery half-height plus
						// beauty button height) fits in the space left below a 4:3 preview and the
						// top bar, the square goes below the bar; otherwise it starts at the
						// screen top. Example: width 1080, height 2340, bar 150 leaves 2340 - 1440
						// - 150 = 750 px, and buttons of 120 and 160 need (120 + 80) * 2 = 400, so
						// it fits.
						if ((beautyButton.getHeight() + (galleryView.getHeight() / 2)) * 2 < screenHeight - screenWidth * 4 / 3 - tobBarHeight) {
							// The square is centred inside the 4:3 area. Width 1080 gives 4:3
							// height 1440, an offset of (1440 - 1080) / 2 = 180, so with a 150 px
							// bar the top margin is 330. Multiplying before dividing keeps integer
							// precision: 1000 * 4 / 3 = 1333.
							previewContainerLayoutParams.topMargin = tobBarHeight + (screenWidth * 4 / 3 - screenWidth) / 2;
							previewContainerLayoutParams.height = screenWidth;
						} else {
							previewContainerLayoutParams.topMargin = (screenWidth * 4 / 3 - screenWidth) / 2;
							previewContainerLayoutParams.height = screenWidth;

						}
						// The masks cover the rest of the screen. The upper mask runs from the
						// bar's bottom edge to the square's top, and the lower mask runs from the
						// square's bottom edge to the screen bottom.
						square1Params.topMargin = topBar.getHeight();
						square1Params.height = previewContainerLayoutParams.topMargin - square1Params.topMargin;
						square2Params.topMargin = previewContainerLayoutParams.topMargin + screenWidth;
						square2Params.height = ScreenUtil.getScreenHeight() - square2Params.topMargin;
					}

					@Override
					public void onAnimationCancel(Animator animation) {
						super.onAnimationCancel(animation);
						if ((beautyButton.getHeight() + (galleryView.getHeight() / 2)) * 2 < screenHeight - screenWidth * 4 / 3 - tobBarHeight) {
							previewContainerLayoutParams.topMargin = tobBarHeight + (screenWidth * 4 / 3 - screenWidth) / 2;
							previewContainerLayoutParams.height = screenWidth;
						} else {
							previewContainerLayoutParams.topMargin = (screenWidth * 4 / 3 - screenWidth) / 2;
							previewContainerLayoutParams.height = screenWidth;
						}
						square1Params.topMargin = topBar.getHeight();
						square1Params.height = previewContainerLayoutParams.topMargin - square1Params.topMargin;
						square2Params.topMargin = previewContainerLayoutParams.topMargin + screenWidth;
						square2Params.height = ScreenUtil.getScreenHeight() - square2Params.topMargin;
					}
				});
				alphaAnimator.play(leftAni).with(rightAni);
				alphaAnimator.start();
				isCameraPaused = false;
				isUiVisible = false;
			} else {
				// Coming from full screen, the upper mask also has to travel past the top bar, so
				// its start offset adds the bar height.
				if (fullLayoutVisible || fullLayoutPending) {
					ObjectAnimator leftAni = ObjectAnimator.ofFloat(mask1, "translationY", -(mask1.getHeight() + tobBarHeight), 0);
					ObjectAnimator rightAni = ObjectAnimator.ofFloat(mask2, "translationY", mask2.getHeight(), 0);
					exposureAnimSet.setDuration(100);
					exposureAnimSet.addListener(new AnimatorListenerAdapter() {
						@Override
						public void onAnimationEnd(Animator animation) {
							super.onAnimationEnd(animation);
							if ((beautyButton.getHeight() + (galleryView.getHeight() / 2)) * 2 < screenHeight - screenWidth * 4 / 3 - tobBarHeight) {
								previewContainerLayoutParams.topMargin = tobBarHeight + (screenWidth * 4 / 3 - screenWidth) / 2;
								previewContainerLayoutParams.height = screenWidth;
							} else {
								previewContainerLayoutParams.topMargin = (screenWidth * 4 / 3 - screenWidth) / 2;
								previewContainerLayoutParams.height = screenWidth;
							}
							square1Params.topMargin = topBar.getHeight();
							square1Params.height = previewContainerLayoutParams.topMargin - square1Params.topMargin;
							square2Params.topMargin = previewContainerLayoutParams.topMargin + screenWidth;
							square2Params.height = ScreenUtil.getScreenHeight() - square2Params.topMargin;
						}

						@Override
						public void onAnimationCancel(Animator animation) {
							super.onAnimationCancel(animation);
							if ((beautyButton.getHeight() + (galleryView.getHeight() / 2)) * 2 < screenHeight - screenWidth * 4 / 3 - tobBarHeight) {
								previewContainerLayoutParams.topMargin = tobBarHeight + (screenWidth * 4 / 3 - screenWidth) / 2;
								previewContainerLayoutParams.height = screenWidth;
							} else {
								previewContainerLayoutParams.topMargin = (screenWidth * 4 / 3 - screenWidth) / 2;
								previewContainerLayoutParams.height = screenWidth;
							}
							square1Params.topMargin = topBar.getHeight();
							square1Params.height = previewContainerLayoutParams.topMargin - square1Params.topMargin;
							square2Params.topMargin = previewContainerLayoutParams.topMargin + screenWidth;
							square2Params.height = ScreenUtil.getScreenHeight() - square2Params.topMargin;
						}
					});
					exposureAnimSet.play(leftAni).with(rightAni);
					exposureAnimSet.start();
					fullLayoutVisible = false;
					fullLayoutPending = false;
				}
			}

			// This flag is set on every "1x1" path, even when no animation ran.
			squareLayoutVisible = true;
		} else if (layout.equals("4x3")) {
			ObjectAnimator topAni = ObjectAnimator.ofFloat(topBar, "translationY", topBar.getHeight(), 0);
			topAni.setDuration(0);
			topAni.start();
			if (fullLayoutVisible || fullLayoutPending) {
				mask1.setVisibility(View.GONE);
				mask2.setVisibility(View.GONE);
				// The same fit test as the square layout. When it fails, the preview starts at 0
				// under a translucent bar instead of below an opaque one.
				if ((beautyButton.getHeight() + (galleryView.getHeight() / 2)) * 2 < screenHeight - screenWidth * 4 / 3 - tobBarHeight) {
					previewContainerLayoutParams.topMargin = tobBarHeight;
					previewContainerLayoutParams.height = screenWidth * 4 / 3;
					indicatorLayoutView.setBackgroundColor(getResources().getColor(R.color.primary_background));
					topBar.setBackgroundColor(getResources().getColor(R.color.primary_background));
				} else {
					previewContainerLayoutParams.topMargin = 0;
					previewContainerLayoutParams.height = screenWidth * 4 / 3;
					topBar.setBackgroundColor(getResources().getColor(R.color.translucent_bar_background));
					indicatorLayoutView.setBackgroundColor(getResources().getColor(R.color.primary_background));
				}
				fullLayoutVisible = false;
				fullLayoutPending = false;
			} else {
				if (squareLayoutVisible || squareLayoutPending) {
					if ((beautyButton.getHeight() + (galleryView.getHeight() / 2)) * 2 < screenHeight - screenWidth * 4 / 3 - tobBarHeight) {
						previewContainerLayoutParams.topMargin = tobBarHeight;
						previewContainerLayoutParams.height = screenWidth * 4 / 3;
						indicatorLayoutView.setBackgroundColor(getResources().getColor(R.color.primary_background));
						topBar.setBackgroundColor(getResources().getColor(R.color.primary_background));
					} else {
						previewContainerLayoutParams.topMargin = 0;
						previewContainerLayoutParams.height = screenWidth * 4 / 3;
						topBar.setBackgroundColor(getResources().getColor(R.color.translucent_bar_background));
						indicatorLayoutView.setBackgroundColor(getResources().getColor(R.color.primary_background));
					}
					ObjectAnimator leftAni = ObjectAnimator.ofFloat(mask1, "translationY", 0, -mask1.getHeight());
					ObjectAnimator rightAni = ObjectAnimator.ofFloat(mask2, "translationY", 0, mask2.getHeight());
					// A zero duration hides the masks at once, but still through the end or cancel
					// listener.
					galleryAnimSet.setDuration(0);
					galleryAnimSet.addListener(new AnimatorListenerAdapter() {
						@Override
						public void onAnimationEnd(Animator animation) {
							super.onAnimationEnd(animation);
							mask1.setVisibility(View.GONE);
							mask2.setVisibility(View.GONE);
						}

						@Override
						public void onAnimationCancel(Animator animation) {
							super.onAnimationCancel(animation);
							mask1.setVisibility(View.GONE);
							mask2.setVisibility(View.GONE);
						}
					});
					galleryAnimSet.play(leftAni).with(rightAni);
					galleryAnimSet.start();
					squareLayoutVisible = false;
					squareLayoutPending = false;
				}
			}
			// This flag marks the 4:3 layout. The "1x1" and full-screen branches read it to decide
			// how to move the masks, then clear it.
			isCameraPaused = true;
		} else {
			previewContainerLayoutParams.topMargin = 0;
			// Full screen always starts at the top. With a navigation bar and no immersive status
			// bar, the height is the screen height plus the value from getNavBarHeight().
			if (ScreenUtil.hasNavigationBar(CameraApplication.getContext())) {
				if (ScreenUtil.immersiveStatusBar) {
					previewContainerLayoutParams.height = screenHeight;
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
						com.blankj.utilcode.util.BarUtils.setStatusBarColor(this, this.getResources().getColor(R.color.primary_background));
					}
				} else {
					previewContainerLayoutParams.height = screenHeight + com.blankj.utilcode.util.BarUtils.getNavBarHeight();
				}
			} else {
				previewContainerLayoutParams.height = screenHeight;
			}
			if (isCameraPaused || isUiVisible) {
				mask1.setVisibility(View.GONE);
				mask2.setVisibility(View.GONE);
				topBar.setBackgroundColor(getResources().getColor(R.color.translucent_bar_background));
				// An ARGB colour with alpha 0x20, so the indicator strip stays mostly transparent
				// over the preview.
				indicatorLayoutView.setBackgroundColor(0x2059524D);
				isCameraPaused = false;
				isUiVisible = false;
			} else {
				if (squareLayoutVisible || squareLayoutPending) {
					ObjectAnimator leftAni = ObjectAnimator.ofFloat(mask1, "translationY", 0, -mask1.getHeight());
					ObjectAnimator rightAni = ObjectAnimator.ofFloat(mask2, "translationY", 0, mask2.getHeight());
					barHideAnimator.setDuration(100);
					barHideAnimator.addListener(new AnimatorListenerAdapter() {
						@Override
						public void onAnimationEnd(Animator animation) {
							super.onAnimationEnd(animation);
							mask1.setVisibility(View.GONE);
							mask2.setVisibility(View.GONE);
							topBar.setBackgroundColor(getResources().getColor(R.color.translucent_bar_background));
							indicatorLayoutView.setBackgroundColor(0x2059524D);
						}

						@Override
						public void onAnimationCancel(Animator animation) {
							super.onAnimationCancel(animation);
							mask1.setVisibility(View.GONE);
							mask2.setVisibility(View.GONE);
							topBar.setBackgroundColor(getResources().getColor(R.color.translucent_bar_background));
							indicatorLayoutView.setBackgroundColor(0x2059524D);
						}
					});
					barHideAnimator.play(leftAni).with(rightAni);
					barHideAnimator.start();
					squareLayoutVisible = false;
					squareLayoutPending = false;
				} else {
					if (fullLayoutVisible || fullLayoutPending) {
						mask1.setVisibility(View.GONE);
						mask2.setVisibility(View.GONE);
						topBar.setBackgroundColor(getResources().getColor(R.color.translucent_bar_background));
						indicatorLayoutView.setBackgroundColor(0x2059524D);
						fullLayoutVisible = true;
						fullLayoutPending = false;
					}
				}
			}
			// This flag is set on every full-screen path, whatever the previous layout was.
			fullLayoutVisible = true;
		}
	}

	public final void setCollageLayout(String collageLayout) {
		try {
			// The scenes effect is removed first whenever it is enabled, before any collage mode
			// is applied.
			if (CameraApplication.sceneOrFrameEffect) {
				LocalBroadcastManager.getInstance(MainActivity.this).sendBroadcast(
						new Intent("remove_scenes_effect_when_not_full_mode"));
			}
			// The HDR update runs only when HDR is on, and always before the collage mode is set.
			if (isHdrOn()) {
				updateHdrMode();
			}

			collageActive = true;

			// Layout names map to modes 1 to 6 ("1x2" to 1 through "3x3" to 6), and the same
			// number goes to both cameraController and captureTimer. An unknown name sets neither,
			// but the indicator is still shown and the flash is still disabled. A null name throws
			// here, and the catch swallows it before either step.
			switch (collageLayout) {
				case "1x2":
					if (collageActive) {
						cameraController
								.setCollageIndex(1);
					}
					captureTimer.setCollageMode(1);
					break;
				case "2x1":

					if (collageActive) {
						cameraController
								.setCollageIndex(2);
					}
					captureTimer.setCollageMode(2);
					break;
				case "2x2":

					if (collageActive) {
						cameraController
								.setCollageIndex(3);
					}
					captureTimer.setCollageMode(3);
					break;
				case "1x3":
					if (collageActive) {
						cameraController
								.setCollageIndex(4);
					}
					captureTimer.setCollageMode(4);
					break;
				case "3x1":
					if (collageActive) {
						cameraController
								.setCollageIndex(5);
					}
					captureTimer.setCollageMode(5);
					break;
				case "3x3":

					if (collageActive) {
						cameraController
								.setCollageIndex(6);
					}
					captureTimer.setCollageMode(6);
					break;
			}
			collageIndicator.setVisibility(View.VISIBLE);
			// Flash cannot be used in collage mode: the button shows the disabled icon and stops
			// taking clicks.
			if (flashButton != null) {
				flashButton.setImageResource(R.drawable.ic_flash_useless);
				flashButton.setClickable(false);
				getWindow().getDecorView().postDelayed(new Runnable() {
					@Override
					public final void run() {
					}
				}, 700);
			}
		} catch (Exception ignored) {

		}
	}

	public final void restoreCameraControls() {

		// At index 4 only the switch icon is reset. The switch button and thumbnail are re-enabled
		// only for other indices. The more, mode and video-size buttons are shown again in every
		// case.
		if (IndicatorState.getCurrentIndex() == 4) {
			if (switchCameraButton != null) {
				switchCameraButton.setImageResource(R.drawable.selector_switch_camera);
			}
		} else {
			if (this.switchCameraButton != null) {
				switchCameraButton.setEnabled(true);
			}
			if (this.thumbnailView != null) {
				this.thumbnailView.setEnabled(true);
			}
		}
		if (this.moreButton != null) {
			moreButton.setVisibility(View.VISIBLE);
		}
		if (this.modeButton != null) {
			modeButton.setVisibility(View.VISIBLE);
		}
		if (this.videoSizeButton != null) {
			videoSizeButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		// Each group maps its "none" button to 0 and its buttons 1 to 5 to levels 1 to 5. All four
		// groups make the same two calls with the level alone, so the level is applied, then
		// saved. Ids outside these groups are ignored.
		int id = v.getId();
		switch (id) {
			case R.id.skin_level_1:
			case R.id.skin_level_2:
			case R.id.skin_level_3:
			case R.id.skin_level_4:
			case R.id.skin_level_5:
			case R.id.skin_level_none: {
				int level;
				if (id == R.id.skin_level_none) {
					level = 0;
				} else if (id == R.id.skin_level_1) {
					level = 1;
				} else if (id == R.id.skin_level_2) {
					level = 2;
				} else if (id == R.id.skin_level_3) {
					level = 3;
				} else if (id == R.id.skin_level_4) {
					level = 4;
				} else {
					level = 5;
				}
				applyBeautyLevel(level);
				saveBeautyLevel(level);
				return;
			}
			case R.id.tone_level_1:
			case R.id.tone_level_2:
			case R.id.tone_level_3:
			case R.id.tone_level_4:
			case R.id.tone_level_5:
			case R.id.tone_level_none: {
				int level;
				if (id == R.id.tone_level_none) {
					level = 0;
				} else if (id == R.id.tone_level_1) {
					level = 1;
				} else if (id == R.id.tone_level_2) {
					level = 2;
				} else if (id == R.id.tone_level_3) {
					level = 3;
				} else if (id == R.id.tone_level_4) {
					level = 4;
				} else {
					level = 5;
				}
				applyBeautyLevel(level);
				saveBeautyLevel(level);
				return;
			}
			case R.id.facelift_level_1:
			case R.id.facelift_level_2:
			case R.id.facelift_level_3:
			case R.id.facelift_level_4:
			case R.id.facelift_level_5:
			case R.id.facelift_level_none: {
				int level;
				if (id == R.id.facelift_level_none) {
					level = 0;
				} else if (id == R.id.facelift_level_1) {
					level = 1;
				} else if (id == R.id.facelift_level_2) {
					level = 2;
				} else if (id == R.id.facelift_level_3) {
					level = 3;
				} else if (id == R.id.facelift_level_4) {
					level = 4;
				} else {
					level = 5;
				}
				applyBeautyLevel(level);
				saveBeautyLevel(level);
				return;
			}
			case R.id.bigeyes_level_1:
			case R.id.bigeyes_level_2:
			case R.id.bigeyes_level_3:
			case R.id.bigeyes_level_4:
			case R.id.bigeyes_level_5:
			case R.id.bigeyes_level_none: {
				int level;
				if (id == R.id.bigeyes_level_none) {
					level = 0;
				} else if (id == R.id.bigeyes_level_1) {
					level = 1;
				} else if (id == R.id.bigeyes_level_2) {
					level = 2;
				} else if (id == R.id.bigeyes_level_3) {
					level = 3;
				} else if (id == R.id.bigeyes_level_4) {
					level = 4;
				} else {
					level = 5;
				}
				applyBeautyLevel(level);
				saveBeautyLevel(level);
				return;
			}
		}
	}

	/**
	 * Every tab is first reset to its unselected icon and white label, then only the first set
	 * flag is highlighted. The order is beautyUpdating, isCapturing, faceliftMode,
	 * bigEyesSelected. If no flag is set, level 0 is applied.
	 */
	final void refreshBeautyTabs() {
		beautyIcon.setImageResource(R.drawable.ic_beauty_smooth);
		toneButton.setImageResource(R.drawable.ic_beauty_tone);
		faceLiftButton.setImageResource(R.drawable.ic_beauty_facelift);
		bigEyesButton.setImageResource(R.drawable.ic_beauty_big_eyes);
		beautyLabel.setTextColor(Color.WHITE);
		toneLabel.setTextColor(Color.WHITE);
		faceLiftText.setTextColor(Color.WHITE);
		bigEyesLabel.setTextColor(Color.WHITE);
		int level = 0;
		if (beautyUpdating) {
			beautyIcon.setImageResource(R.drawable.ic_beauty_smooth_sel);
			beautyLabel.setTextColor(getResources().getColor(R.color.primary_color_blue));
			// Smoothing reads a separate level for the front and rear camera, defaulting to 3 and
			// 0. With no glRender, level 0 is applied.
			if (glRender != null) {
				if (glRender.isFrontCamera) {
					level = PreferenceManager.getDefaultSharedPreferences(this)
							.getInt("preference_front_beauty_level", 3);
				} else {
					level = PreferenceManager.getDefaultSharedPreferences(this)
							.getInt("preference_rear_beauty_level", 0);
				}
			}
		} else if (isCapturing) {
			toneButton.setImageResource(R.drawable.ic_beauty_tone_sel);
			toneLabel.setTextColor(getResources().getColor(R.color.primary_color_blue));
			level = PreferenceManager.getDefaultSharedPreferences(this)
					.getInt("preference_beauty_tone_level", 0);
		} else if (faceliftMode) {
			faceLiftButton.setImageResource(R.drawable.ic_beauty_facelift_sel);
			faceLiftText.setTextColor(getResources().getColor(R.color.primary_color_blue));
			level = PreferenceManager.getDefaultSharedPreferences(this)
					.getInt("preference_beauty_facelift_level", 0);
		} else if (bigEyesSelected) {
			bigEyesButton.setImageResource(R.drawable.ic_beauty_big_eyes_sel);
			bigEyesLabel.setTextColor(getResources().getColor(R.color.primary_color_blue));
			level = PreferenceManager.getDefaultSharedPreferences(this)
					.getInt("preference_beauty_bigeyes_level", 0);
		}
		applyBeautyLevel(level);
	}

    ImageButton menuButton;

    /**
     * Only the first true flag is acted on, in this order: beautyUpdating (skin), isCapturing
     * (tone), faceliftMode, bigEyesSelected. All six buttons of that category are reset, then the
     * one for level is highlighted. A level outside 0 to 5 leaves every button unselected.
     */
    private void updateLevelButtons(int level) {
        if (beautyUpdating) {
            skinNoneIcon.setImageResource(R.drawable.ic_beauty_none);
            skinLevelNoneLayout.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            skinLevel1.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            skinLevel2.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            skinLevel3.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            skinLevel4.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            skinLevel5.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            skinLevel1.setTextColor(Color.WHITE);
            skinLevel2.setTextColor(Color.WHITE);
            skinLevel3.setTextColor(Color.WHITE);
            skinLevel4.setTextColor(Color.WHITE);
            skinLevel5.setTextColor(Color.WHITE);
            switch (level) {
                case 0:
                    skinLevelNoneLayout.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    skinNoneIcon.setImageResource(R.drawable.ic_beauty_none_sel);
                    return;
                case 1:
                    skinLevel1.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    skinLevel1.setTextColor(getResources().getColor(R.color.primary_color_blue));
                    return;
                case 2:
                    skinLevel2.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    skinLevel2.setTextColor(getResources().getColor(R.color.primary_color_blue));
                    return;
                case 3:
                    skinLevel3.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    skinLevel3.setTextColor(getResources().getColor(R.color.primary_color_blue));
                    return;
                case 4:
                    skinLevel4.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    skinLevel4.setTextColor(getResources().getColor(R.color.primary_color_blue));
                    return;
                case 5:
                    skinLevel5.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    skinLevel5.setTextColor(getResources().getColor(R.color.primary_color_blue));
                    break;
                default:
                    break;
            }
            return;
        }
        if (isCapturing) {
            toneNoneIcon.setImageResource(R.drawable.ic_beauty_none);
            toneLevelNoneLayout.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            toneLevel1.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            toneLevel2.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            toneLevel3.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            toneLevel4.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            toneLevel5.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            toneLevel1.setTextColor(Color.WHITE);
            toneLevel2.setTextColor(Color.WHITE);
            toneLevel3.setTextColor(Color.WHITE);
            toneLevel4.setTextColor(Color.WHITE);
            toneLevel5.setTextColor(Color.WHITE);
            switch (level) {
                case 0:
                    toneLevelNoneLayout.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    toneNoneIcon.setImageResource(R.drawable.ic_beauty_none_sel);
                    return;
                case 1:
                    toneLevel1.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    toneLevel1.setTextColor(getResources().getColor(R.color.primary_color_blue));
                    return;
                case 2:
                    toneLevel2.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    toneLevel2.setTextColor(getResources().getColor(R.color.primary_color_blue));
                    return;
                case 3:
                    toneLevel3.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    toneLevel3.setTextColor(getResources().getColor(R.color.primary_color_blue));
                    return;
                case 4:
                    toneLevel4.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    toneLevel4.setTextColor(getResources().getColor(R.color.primary_color_blue));
                    return;
                case 5:
                    toneLevel5.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    toneLevel5.setTextColor(getResources().getColor(R.color.primary_color_blue));
                    break;
                default:
                    break;
            }
            return;
        }
        if (faceliftMode) {
            faceLiftNoneIcon.setImageResource(R.drawable.ic_beauty_none);
            faceLiftLevelNoneLayout.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            faceLiftLevel1.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            faceLiftLevel2.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            faceLiftLevel3.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            faceLiftLevel4.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            faceLiftLevel5.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            faceLiftLevel1.setTextColor(Color.WHITE);
            faceLiftLevel2.setTextColor(Color.WHITE);
            faceLiftLevel3.setTextColor(Color.WHITE);
            faceLiftLevel4.setTextColor(Color.WHITE);
            faceLiftLevel5.setTextColor(Color.WHITE);
            switch (level) {
                case 0:
                    faceLiftLevelNoneLayout.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    faceLiftNoneIcon.setImageResource(R.drawable.ic_beauty_none_sel);
                    return;
                case 1:
                    faceLiftLevel1.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    faceLiftLevel1.setTextColor(getResources().getColor(R.color.primary_color_blue));
                    return;
                case 2:
                    faceLiftLevel2.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    faceLiftLevel2.setTextColor(getResources().getColor(R.color.primary_color_blue));
                    return;
                case 3:
                    faceLiftLevel3.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    faceLiftLevel3.setTextColor(getResources().getColor(R.color.primary_color_blue));
                    return;
                case 4:
                    faceLiftLevel4.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    faceLiftLevel4.setTextColor(getResources().getColor(R.color.primary_color_blue));
                    return;
                case 5:
                    faceLiftLevel5.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    faceLiftLevel5.setTextColor(getResources().getColor(R.color.primary_color_blue));
                    break;
                default:
                    break;
            }
            return;
        }
        if (bigEyesSelected) {
            bigEyesNoneIcon.setImageResource(R.drawable.ic_beauty_none);
            bigEyesLevelNoneLayout.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            bigEyesLevel1.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            bigEyesLevel2.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            bigEyesLevel3.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            bigEyesLevel4.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            bigEyesLevel5.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            bigEyesLevel1.setTextColor(Color.WHITE);
            bigEyesLevel2.setTextColor(Color.WHITE);
            bigEyesLevel3.setTextColor(Color.WHITE);
            bigEyesLevel4.setTextColor(Color.WHITE);
            bigEyesLevel5.setTextColor(Color.WHITE);
            switch (level) {
                case 0:
                    bigEyesLevelNoneLayout.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    bigEyesNoneIcon.setImageResource(R.drawable.ic_beauty_none_sel);
                    return;
                case 1:
                    bigEyesLevel1.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    bigEyesLevel1.setTextColor(getResources().getColor(R.color.primary_color_blue));
                    return;
                case 2:
                    bigEyesLevel2.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    bigEyesLevel2.setTextColor(getResources().getColor(R.color.primary_color_blue));
                    return;
                case 3:
                    bigEyesLevel3.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    bigEyesLevel3.setTextColor(getResources().getColor(R.color.primary_color_blue));
                    return;
                case 4:
                    bigEyesLevel4.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    bigEyesLevel4.setTextColor(getResources().getColor(R.color.primary_color_blue));
                    return;
                case 5:
                    bigEyesLevel5.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    bigEyesLevel5.setTextColor(getResources().getColor(R.color.primary_color_blue));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The order matters here. First the buttons are redrawn, then the level is stored under the
     * key of the active category, and last applyBeautySettings reads every stored level back. If
     * it ran before the write, the old value would be applied.
     */
    private void applyBeautyLevel(int level) {

        // Update button state using the common method
        updateLevelButtons(level);

        // Save the selected level based on the mode
        if (beautyUpdating) {
            // The skin level is stored per camera side. When glRender is null it is not stored at
            // all.
            if (glRender != null) {
                if (glRender.isFrontCamera) {
                    PreferenceManager.getDefaultSharedPreferences(this).edit()
                            .putInt("preference_front_beauty_level", level).apply();
                } else {
                    PreferenceManager.getDefaultSharedPreferences(this).edit()
                            .putInt("preference_rear_beauty_level", level).apply();
                }
            }
        } else if (isCapturing) {
            PreferenceManager.getDefaultSharedPreferences(this).edit()
                    .putInt("preference_beauty_tone_level", level).apply();
        } else if (faceliftMode) {
            PreferenceManager.getDefaultSharedPreferences(this).edit()
                    .putInt("preference_beauty_facelift_level", level).apply();
        } else if (bigEyesSelected) {
            PreferenceManager.getDefaultSharedPreferences(this).edit()
                    .putInt("preference_beauty_bigeyes_level", level).apply();
        }

        // Apply the changes using the common method
        applyBeautySettings();
    }

    /**
     * Rereads all four levels from preferences rather than taking them as arguments, so it must
     * run after the new level is stored. A missing key means 3 for the front camera's skin level
     * and 0 for everything else. When glRender is null, skinValue stays 0.
     */
    private void applyBeautySettings() {
        int skinValue = 0;
        if (glRender != null) {
            if (glRender.isFrontCamera) {
                skinValue = PreferenceManager.getDefaultSharedPreferences(this).getInt("preference_front_beauty_level", 3);
            } else {
                skinValue = PreferenceManager.getDefaultSharedPreferences(this).getInt("preference_rear_beauty_level", 0);
            }
        }
        final int toneValue = PreferenceManager.getDefaultSharedPreferences(this).getInt("preference_beauty_tone_level", 0);
        final int faceliftValue = PreferenceManager.getDefaultSharedPreferences(this).getInt("preference_beauty_facelift_level", 0);
        final int bigEyesValue = PreferenceManager.getDefaultSharedPreferences(this).getInt("preference_beauty_bigeyes_level", 0);

        // Set beautyActive based on skin value
        beautyActive = (skinValue != 0);
        // The indicator is written several times in this method and the last write wins. This hide
        // uses burstEnabled from before it is recomputed below, and later steps can show it again.
        if (!beautyActive) {
            if (!filterActive && !burstEnabled) {
                beautyIndicator.setVisibility(View.INVISIBLE);
            }
            beautyLevel = 0;
        } else {
            beautyIndicator.setVisibility(View.VISIBLE);
            updateHdrMode();
            beautyLevel = skinValue;
        }

        // The skin level is passed on even when it is 0, so switching it off reaches the renderer
        // too.
        glRender.setBeautyLevel(this, skinValue);

        // Check if face-lift and big-eyes levels are both 0
        if (faceliftValue == 0 && bigEyesValue == 0) {
            // With both face-shape levels at 0, the LUT or sticker chosen earlier comes back in
            // that order of preference. If only a face-shape config was active, entry 0 is applied
            // and the config reference is cleared. burstEnabled then records whether an effect is
            // still on.
            if (currentLocalEffect != null) {
                applyLutConfig(currentLocalEffect);
                burstEnabled = true;
            } else if (currentFilter2 != null) {
                applyStickerConfig(currentFilter2);
                burstEnabled = true;
            } else if (currentFilterConfig != null) {
                applyFaceShapeConfig(FilterCatalog.faceShapes.get(0));
                burstEnabled = false;
                currentFilterConfig = null;
            }

            // Hide only when neither a filter nor skin smoothing is on. A burstEnabled set just
            // above then re-shows it.
            if (!filterActive && !beautyActive) {
                beautyIndicator.setVisibility(View.INVISIBLE);
            }

            if (burstEnabled) {
                beautyIndicator.setVisibility(View.VISIBLE);
            }

        } else {
            burstEnabled = true;
            beautyIndicator.setVisibility(View.VISIBLE);
            // The face-shape config is looked up by name from both levels. For example, big eyes 2
            // and face lift 3 give "eyes2face3".
            String sticker = "eyes" + bigEyesValue + "face" + faceliftValue;
            int selectId = 0;

            // If no config has that name, selectId stays 0 and the first config is applied. If
            // several match, the last one wins.
            for (int i = 0; i < FilterCatalog.faceShapes.size(); i++) {
                if (FilterCatalog.faceShapes.get(i).name.equals(sticker)) {
                    selectId = i;
                }
            }

            applyFaceShapeConfig(FilterCatalog.faceShapes.get(selectId));
            effectLoader.clearSelection();
            effectAdapter.clearSelection();
            effectAdapter2.clearSelection();
            exposureState.clearSelection();
            frameAdapter.clearSelection();
            borderAdapter.clearSelection();
            edgeFilter.clearSelection();
            colorFilter.clearSelection();
            // A face-shape config takes the place of any sticker choice, so the sticker button and
            // CameraApplication.stickerSelected go back to unselected.
            stickerButton.setImageResource(R.drawable.selector_sticker);
            CameraApplication.stickerSelected = false;
        }

        if (toneValue == 0) {
            // A zero tone level hides the indicator only when no filter, effect or skin level
            // still needs it. pageIndex holds the tone level, 0 meaning off.
            if (!filterActive && !burstEnabled && !beautyActive) {
                beautyIndicator.setVisibility(View.INVISIBLE);
            }
            pageIndex = 0;
        } else {
            beautyIndicator.setVisibility(View.VISIBLE);
            pageIndex = toneValue;
        }
        // The tone level is passed on even when it is 0, so turning tone off reaches the renderer.
        glRender.setToneLevel(toneValue);

        // The beauty button shows as selected when any of the four levels is non-zero.
        if (skinValue == 0 && toneValue == 0 && faceliftValue == 0 && bigEyesValue == 0) {
            beautyButton.setImageResource(R.drawable.selector_beauty);
        } else {
            beautyButton.setImageResource(R.drawable.selector_beauty_slt);
        }

        // Show a mark on each category whose level is not 0
        if (skinValue == 0) {
            skinIndicator.setVisibility(View.INVISIBLE);
        } else {
            skinIndicator.setVisibility(View.VISIBLE);
        }

        if (toneValue == 0) {
            toneIndicator.setVisibility(View.INVISIBLE);
        } else {
            toneIndicator.setVisibility(View.VISIBLE);
        }

        if (faceliftValue == 0) {
            faceLiftPoint.setVisibility(View.INVISIBLE);
        } else {
            faceLiftPoint.setVisibility(View.VISIBLE);
        }

        if (bigEyesValue == 0) {
            bigEyesPoint.setVisibility(View.INVISIBLE);
        } else {
            bigEyesPoint.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only writes zeros to the two face-shape keys. Nothing changes on screen until
     * applyBeautySettings runs.
     */
    private void resetFaceSettings() {
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putInt("preference_beauty_facelift_level", 0).apply();

        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putInt("preference_beauty_bigeyes_level", 0).apply();
    }

    /**
     * Despite the name, this only sends the level to analytics. Storing it is done in
     * applyBeautyLevel. When no mode flag is set, nothing is sent.
     */
    private void saveBeautyLevel(int level) {
        // Reports the chosen level of the current category to analytics
        if (beautyUpdating) {
            MobclickAgent.onEvent(this, "beauty_click_skin_para", String.valueOf(level));
        } else if (isCapturing) {
            MobclickAgent.onEvent(this, "beauty_click_tone_para", String.valueOf(level));
        } else if (faceliftMode) {
            MobclickAgent.onEvent(this, "beauty_click_facelift_para", String.valueOf(level));

        } else if (bigEyesSelected) {
            MobclickAgent.onEvent(this, "beauty_click_enlarge_para", String.valueOf(level));
        }
    }

    /**
     * Hides the collage background. The indicator is shown again only while collage mode is
     * active.
     */
    public void clickCollageBg(View view) {
        findViewById(R.id.rl_collage_bg).setVisibility(View.GONE);
        if (collageActive) {
            collageIndicator.setVisibility(View.VISIBLE);
        }
    }

    //全硬件支持
    final boolean isFullHardwareSupported() {
        // Checks only camera id "0". Any level other than FULL, including LEGACY, LIMITED and
        // LEVEL_3, counts as not supported. Before Lollipop the result is always false.
        boolean supported = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                CameraManager manager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
                // A missing camera, a null characteristic or a service failure throws here, and
                // the catch below turns it into false.
                if (manager.getCameraCharacteristics("0")
                        .get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL).intValue()
                        == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL) {
                    supported = true;
                }
            } catch (Exception | Error e) {
                // Any failure counts as no full hardware support
            }
        }
        return supported;
    }

    private View bigEyesPanel;
    private View faceLiftPanel;
    private View skinPanel;
    private View tonePanel;
    public static float displayScale;

    /**
     * 界面控件初始化
     */
    private void initViews() {
        bottomContainer = (FrameLayout) findViewById(R.id.rl_effect);

        beautyLayout = (FrameLayout) findViewById(R.id.beauty_layout);
        beautyPager = (CustomViewPager) findViewById(R.id.beauty_pager);
        smoothLayout = (LinearLayout) findViewById(R.id.smooth);
        toneLayout = (LinearLayout) findViewById(R.id.tone);
        faceLiftLayout = (LinearLayout) findViewById(R.id.face_lift);
        bigEyesLayout = (LinearLayout) findViewById(R.id.big_eyes);

        // The panels are inflated without a parent, so the pager adapter can attach and detach
        // them itself.
        skinPanel = View.inflate(this, R.layout.skin_btn_layout, null);
        tonePanel = View.inflate(this, R.layout.tone_btn_layout, null);
        faceLiftPanel = View.inflate(this, R.layout.facelift_btn_layout, null);
        bigEyesPanel = View.inflate(this, R.layout.bigeyes_btn_layout, null);

        skinLevelNoneLayout= (FrameLayout) skinPanel.findViewById(R.id.skin_level_none);
        skinNoneIcon = (ImageView) skinPanel.findViewById(R.id.skin_none_icon);
        skinLevel1 = (TextView) skinPanel.findViewById(R.id.skin_level_1);
        skinLevel2 = (TextView) skinPanel.findViewById(R.id.skin_level_2);
        skinLevel3 = (TextView) skinPanel.findViewById(R.id.skin_level_3);
        skinLevel4 = (TextView) skinPanel.findViewById(R.id.skin_level_4);
        skinLevel5 = (TextView) skinPanel.findViewById(R.id.skin_level_5);

        toneLevelNoneLayout= (FrameLayout) tonePanel.findViewById(R.id.tone_level_none);
        toneNoneIcon = (ImageView) tonePanel.findViewById(R.id.tone_none_icon);
        toneLevel1 = (TextView) tonePanel.findViewById(R.id.tone_level_1);
        toneLevel2 = (TextView) tonePanel.findViewById(R.id.tone_level_2);
        toneLevel3 = (TextView) tonePanel.findViewById(R.id.tone_level_3);
        toneLevel4 = (TextView) tonePanel.findViewById(R.id.tone_level_4);
        toneLevel5 = (TextView) tonePanel.findViewById(R.id.tone_level_5);

        faceLiftLevelNoneLayout = (FrameLayout) faceLiftPanel.findViewById(R.id.facelift_level_none);
        faceLiftNoneIcon = (ImageView) faceLiftPanel.findViewById(R.id.facelift_none_icon);
        faceLiftLevel1 = (TextView) faceLiftPanel.findViewById(R.id.facelift_level_1);
        faceLiftLevel2 = (TextView) faceLiftPanel.findViewById(R.id.facelift_level_2);
        faceLiftLevel3 = (TextView) faceLiftPanel.findViewById(R.id.facelift_level_3);
        faceLiftLevel4 = (TextView) faceLiftPanel.findViewById(R.id.facelift_level_4);
        faceLiftLevel5 = (TextView) faceLiftPanel.findViewById(R.id.facelift_level_5);

        bigEyesLevelNoneLayout = (FrameLayout) bigEyesPanel.findViewById(R.id.bigeyes_level_none);
        bigEyesNoneIcon = (ImageView) bigEyesPanel.findViewById(R.id.bigeyes_none_icon);
        bigEyesLevel1 = (TextView) bigEyesPanel.findViewById(R.id.bigeyes_level_1);
        bigEyesLevel2 = (TextView) bigEyesPanel.findViewById(R.id.bigeyes_level_2);
        bigEyesLevel3 = (TextView) bigEyesPanel.findViewById(R.id.bigeyes_level_3);
        bigEyesLevel4 = (TextView) bigEyesPanel.findViewById(R.id.bigeyes_level_4);
        bigEyesLevel5 = (TextView) bigEyesPanel.findViewById(R.id.bigeyes_level_5);

        beautyIcon = (ImageView) findViewById(R.id.smooth_btn);
        toneButton = (ImageView) findViewById(R.id.tone_btn);
        faceLiftButton = (ImageView) findViewById(R.id.face_lift_btn);
        bigEyesButton = (ImageView) findViewById(R.id.big_eyes_btn);

        beautyLabel = (TextView) findViewById(R.id.smooth_text);
        toneLabel = (TextView) findViewById(R.id.tone_text);
        faceLiftText = (TextView) findViewById(R.id.face_lift_text);
        bigEyesLabel = (TextView) findViewById(R.id.big_eyes_text);

        skinIndicator = findViewById(R.id.smooth_point);
        toneIndicator = findViewById(R.id.tone_point);
        faceLiftPoint = findViewById(R.id.face_lift_point);
        bigEyesPoint = findViewById(R.id.big_eyes_point);

        // The add order fixes the page indices: 0 skin, 1 tone, 2 face lift, 3 big eyes. The click
        // handlers and onPageSelected below rely on these indices. beautyPanels must already be
        // non-null when initViews runs.
        beautyPanels.add(skinPanel);
        beautyPanels.add(tonePanel);
        beautyPanels.add(faceLiftPanel);
        beautyPanels.add(bigEyesPanel);
        beautyPager.setAdapter(new ViewPagerAdapter(beautyPanels));

        smoothLayout.setOnClickListener(new MainActivity$32(this));
        toneLayout.setOnClickListener(new MainActivity$33(this));
        faceLiftLayout.setOnClickListener(new MainActivity$35(this));
        bigEyesLayout.setOnClickListener(new MainActivity$36(this));
        beautyPager.addOnPageChangeListener(new MainActivity$37(this));
        beautyPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Exactly one tab is highlighted: its label gets the accent color, its button is
                // selected and its dot is visible, while the other three are reset to white,
                // unselected and invisible. Pages outside 0 to 3 change nothing.
                if (i == 0) {
                    beautyLabel.setTextColor(0xff0fd3ef);
                    toneLabel.setTextColor(0xffffffff);
                    faceLiftText.setTextColor(0xffffffff);
                    bigEyesLabel.setTextColor(0xffffffff);

                    beautyIcon.setSelected(true);
                    toneButton.setSelected(false);
                    faceLiftButton.setSelected(false);
                    bigEyesButton.setSelected(false);

                    skinIndicator.setVisibility(View.VISIBLE);
                    toneIndicator.setVisibility(View.INVISIBLE);
                    faceLiftPoint.setVisibility(View.INVISIBLE);
                    bigEyesPoint.setVisibility(View.INVISIBLE);
                }else if(i==1){
                    beautyLabel.setTextColor(0xffffffff);
                    toneLabel.setTextColor(0xff0fd3ef);
                    faceLiftText.setTextColor(0xffffffff);
                    bigEyesLabel.setTextColor(0xffffffff);

                    beautyIcon.setSelected(false);
                    toneButton.setSelected(true);
                    faceLiftButton.setSelected(false);
                    bigEyesButton.setSelected(false);

                    skinIndicator.setVisibility(View.INVISIBLE);
                    toneIndicator.setVisibility(View.VISIBLE);
                    faceLiftPoint.setVisibility(View.INVISIBLE);
                    bigEyesPoint.setVisibility(View.INVISIBLE);
                }else if(i==2){
                    beautyLabel.setTextColor(0xffffffff);
                    toneLabel.setTextColor(0xffffffff);
                    faceLiftText.setTextColor(0xff0fd3ef);
                    bigEyesLabel.setTextColor(0xffffffff);

                    beautyIcon.setSelected(false);
                    toneButton.setSelected(false);
                    faceLiftButton.setSelected(true);
                    bigEyesButton.setSelected(false);

                    skinIndicator.setVisibility(View.INVISIBLE);
                    toneIndicator.setVisibility(View.INVISIBLE);
                    faceLiftPoint.setVisibility(View.VISIBLE);
                    bigEyesPoint.setVisibility(View.INVISIBLE);
                }else if(i==3){
                    beautyLabel.setTextColor(0xffffffff);
                    toneLabel.setTextColor(0xffffffff);
                    faceLiftText.setTextColor(0xffffffff);
                    bigEyesLabel.setTextColor(0xff0fd3ef);

                    beautyIcon.setSelected(false);
                    toneButton.setSelected(false);
                    faceLiftButton.setSelected(false);
                    bigEyesButton.setSelected(true);

                    skinIndicator.setVisibility(View.INVISIBLE);
                    toneIndicator.setVisibility(View.INVISIBLE);
                    faceLiftPoint.setVisibility(View.INVISIBLE);
                    bigEyesPoint.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        skinLevelNoneLayout.setOnClickListener(this);
        skinLevel1.setOnClickListener(this);
        skinLevel2.setOnClickListener(this);
        skinLevel3.setOnClickListener(this);
        skinLevel4.setOnClickListener(this);
        skinLevel5.setOnClickListener(this);

        toneLevelNoneLayout.setOnClickListener(this);
        toneLevel1.setOnClickListener(this);
        toneLevel2.setOnClickListener(this);
        toneLevel3.setOnClickListener(this);
        toneLevel4.setOnClickListener(this);
        toneLevel5.setOnClickListener(this);

        faceLiftLevelNoneLayout.setOnClickListener(this);
        faceLiftLevel1.setOnClickListener(this);
        faceLiftLevel2.setOnClickListener(this);
        faceLiftLevel3.setOnClickListener(this);
        faceLiftLevel4.setOnClickListener(this);
        faceLiftLevel5.setOnClickListener(this);

        bigEyesLevelNoneLayout.setOnClickListener(this);
        bigEyesLevel1.setOnClickListener(this);
        bigEyesLevel2.setOnClickListener(this);
        bigEyesLevel3.setOnClickListener(this);
        bigEyesLevel4.setOnClickListener(this);
        bigEyesLevel5.setOnClickListener(this);

        filterHintLayout = (FrameLayout) findViewById(R.id.goto_filter_first_item);
        filterHintLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // filterList is assigned a few lines below. This is fine because the click can
                // only arrive after initViews has returned.
                filterList.smoothScrollToPosition(0);
            }
        });

        filterList = (RecyclerView) findViewById(R.id.filter_list);
        filterList.setHasFixedSize(true);

        GridLayoutManager linearLayoutManager = new GridLayoutManager(this, 4);
        // 设置布局管理器
        filterList.setLayoutManager(linearLayoutManager);

        // the first 95 filter types are the built-in ones
        List<FilterType> builtInFilterList = new ArrayList<FilterType>();
        // This relies on FilterType's declaration order: the first 95 constants are taken as
        // built-ins. values()[i] throws if the enum ever has fewer than 95 constants.
        for (int i = 0; i < 95; i++) {
            builtInFilterList.add(FilterType.values()[i]);
        }

        filterAdapter = new FilterAdapter(this, builtInFilterList);
        filterList.setAdapter(filterAdapter);
        filterList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView parent, int dx, int dy) {
                try {
                    // The scroll callback only reacts to horizontal moves of more than 5 px. The
                    // flag is cleared before the refresh, so each favorites change triggers
                    // exactly one refresh. Exceptions are swallowed.
                    if (Math.abs(dx) > 5) {
                        if (filterAdapter.favoritesChanged) {
                            filterAdapter.favoritesChanged = false;
                            filterAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {

                }
            }
        });
        filterAdapter.setOnFilterChangeListener(new FilterAdapter.FilterChangeListener() {
            @Override
            public void onFilterSelected(int filter) {
                // Selecting a filter also scrolls the list so the chosen position is brought into
                // view.
                RecyclerViewHelper.scrollToPosition(filterList, filter);
            }

            @Override
            public void onFilterChanged(int currentPosition, FilterType filterType) {
                // The STORE entry is not a filter. It opens the store and returns before any
                // renderer or indicator state changes.
                if(filterType==FilterType.STORE){
                    openFilterShop(MainActivity.this);
                    return;
                }
                if (FilterHelper.getName(filterType).equals("Oslo")) {
                    MobclickAgent.onEvent(MainActivity.this, "main_click_firstfilter");
                }
                ActiveTestReporter.reportEvent(MainActivity.this, "main_click_filters_para", FilterHelper.getName(filterType));
                showMessage(FilterHelper.getName(filterType));
                // Only downloaded filters record currentFilterName and currentFilterType. Built-in
                // filters leave both null.
                if (FilterHelper.isImageFilter(filterType)) {
                    if (FilterAdapter.favoriteNames.size() > 0) {
                        // Downloaded filters come after the built-in list and, when there are any,
                        // after the favorites, so the adapter position is shifted back by both
                        // counts. For example, with 95 built-ins and 3 favorites, position 100
                        // becomes downloaded index 100 - 95 - 3 = 2.
                        glRender.setNamedFilter(filterAdapter.getFilterName(currentPosition - builtInFilterList.size() - FilterAdapter.favoriteNames.size()), filterType);
                        currentFilterName = filterAdapter.getFilterName(currentPosition - builtInFilterList.size() - FilterAdapter.favoriteNames.size());
                        currentFilterType = filterType;
                    } else {
                        // With no favorites, only the built-in count is subtracted. For example,
                        // position 97 becomes downloaded index 2.
                        glRender.setNamedFilter(filterAdapter.getFilterName(currentPosition - builtInFilterList.size()), filterType);
                        currentFilterName = filterAdapter.getFilterName(currentPosition - builtInFilterList.size());
                        currentFilterType = filterType;
                    }
                } else {
                    glRender.setFilterType(filterType);
                    currentFilterName = null;
                    currentFilterType = null;
                }

                // Choosing NONE clears the filter flag. The beauty indicator is hidden only when
                // neither burst nor beauty is still active.
                if (filterType.equals(FilterType.NONE)) {
                    filterActive = false;
                    if (!burstEnabled && !beautyActive) {
                        beautyIndicator.setVisibility(View.INVISIBLE);
                    }
                    beautyContainer.setVisibility(View.INVISIBLE);
                    cameraPanel.setVisibility(View.INVISIBLE);
                    filterButton.setImageResource(R.drawable.selector_filter);
                    currentFilterName = null;
                    currentFilterType = null;
                } else {
                    filterActive = true;
                    beautyContainer.setVisibility(View.VISIBLE);
                    cameraPanel.setVisibility(View.INVISIBLE);
                    filterButton.setImageResource(R.drawable.selector_filter_slt);
                    beautyIndicator.setVisibility(View.VISIBLE);

                    // The HDR mode is only refreshed when a real filter is chosen, not when
                    // switching to NONE.
                    updateHdrMode();
                }
            }

        });

        beautyScroll = (ScrollView) findViewById(R.id.effect_scrollview);

        effectList = (RecyclerView) findViewById(R.id.effect_list);
        effectList.setHasFixedSize(true);
        effectLayoutManager = new CameraStaggeredGridLayoutManager(5) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // 设置布局管理器
        effectList.setLayoutManager(effectLayoutManager);

        effectLoader = new LocalEffectListAdapter(this, FilterCatalog.localEffects);
        effectList.setAdapter(effectLoader);
        effectLoader.setOnEffectChangeListener(new LocalEffectListAdapter.OnEffectChangeListener() {
            @Override
            public void onEffectChanged(LocalEffect effect) {
                // A null effect means "clear". Whether the list's selection is wiped or only
                // refreshed depends on whether either tilt-shift mode is still on.
                if (effect == null) {
                    resetEffects();
                    clearLocalEffect();
                    updateHdrMode();
                    cameraPanel.setVisibility(View.INVISIBLE);
                    beautyContainer.setVisibility(View.INVISIBLE);
                    beautyIndicator.setVisibility(View.INVISIBLE);
                    if (!isTiltShiftOn() && !isTiltLineShift()) {
                        effectLoader.clearSelection();
                    } else {
                        effectLoader.refreshSelection();
                    }
                    onEffectCleared();
                    return;
                }

                // Tapping the local effect that is already current turns it off. The indicator is
                // then shown again only if a filter or beauty setting is still active.
                if(currentLocalEffect!=null&&currentLocalEffect.equals(effect)){
                    resetEffects();
                    cameraPanel.setVisibility(View.INVISIBLE);
                    beautyIndicator.setVisibility(View.INVISIBLE);
                    if (filterActive||beautyActive) {
                        beautyIndicator.setVisibility(View.VISIBLE);
                    }
                    return;
                }

                // The logged value is the effect's index in FilterCatalog.localEffects, or -1 if it is
                // not in that list.
                ActiveTestReporter.reportEvent(MainActivity.this, "main_click_local_effect_para", String.valueOf(FilterCatalog.localEffects.indexOf(effect)));
                hideFilterPanel();
                disableTiltShift();
                cameraPanel.setVisibility(View.VISIBLE);
                beautyContainer.setVisibility(View.INVISIBLE);
                beautyIndicator.setVisibility(View.VISIBLE);
                stickerButton.setImageResource(R.drawable.selector_sticker_slt);
                updateHdrMode();
                onEffectApplied();
                resetStickerPanel();
                applyLutConfig(effect);
                // Selection in every other effect adapter is cleared, so at most one list shows a
                // selected item at a time. Each handler below does the same for all lists except
                // its own.
                effectAdapter.clearSelection();
                effectAdapter2.clearSelection();
                exposureState.clearSelection();
                frameAdapter.clearSelection();
                borderAdapter.clearSelection();
                edgeFilter.clearSelection();
                colorFilter.clearSelection();

                // sceneOrFrameEffect is cleared for local and online/glasses effects and set for
                // scenes and frames. The "new" and "summer" handlers leave it unchanged. The
                // downloaded-effect handler only sets it, based on the effect id.
                CameraApplication.sceneOrFrameEffect = false;

                if (effect.id.equals("10012_2")) {
                    MobclickAgent.onEvent(MainActivity.this, "main_click_firststicker");
                }

            }
        });

        effectDetailList = (RecyclerView) findViewById(R.id.online_effect_list);
        effectDetailList.setHasFixedSize(true);
        onlineLayoutManager = new CameraStaggeredGridLayoutManager(5) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        effectDetailList.setLayoutManager(onlineLayoutManager);
        effectAdapter = new FilterDownloader(this);
        effectDetailList.setAdapter(effectAdapter);
        effectAdapter.setOnEffectChangeListener(new FilterDownloader.OnEffectChangeListener() {
            @Override
            public void onEffectChanged(DownloadedEffect effect) {
                // A repeat tap is detected by comparing ids, not object identity, so it toggles
                // the effect off instead of re-applying it. effect must be non-null here because
                // effect.id is read before any other check. currentFilter2 is null until something
                // has been applied.
                if (currentFilter2 != null && currentFilter2.id.equals(effect.id)) {
                    resetEffects();
                    cameraPanel.setVisibility(View.INVISIBLE);
                    beautyIndicator.setVisibility(View.INVISIBLE);
                    if (filterActive||beautyActive) {
                        beautyIndicator.setVisibility(View.VISIBLE);
                    }
                    return;
                }
                ActiveTestReporter.reportEvent(MainActivity.this, "main_click_online_effect_para", effect.id);
                hideFilterPanel();
                disableTiltShift();
                cameraPanel.setVisibility(View.VISIBLE);
                beautyContainer.setVisibility(View.INVISIBLE);
                applyStickerConfig(effect);
                beautyIndicator.setVisibility(View.VISIBLE);
                updateHdrMode();
                onEffectApplied();
                stickerButton.setImageResource(R.drawable.selector_sticker_slt);
                effectLoader.clearSelection();
                effectAdapter2.clearSelection();
                exposureState.clearSelection();
                frameAdapter.clearSelection();
                borderAdapter.clearSelection();
                edgeFilter.clearSelection();
                colorFilter.clearSelection();
                resetStickerPanel();

                CameraApplication.sceneOrFrameEffect = false;
            }
        });

        effectAdapter2 = new GlassesListAdapter(this);
        effectAdapter2.setOnEffectChangeListener(new GlassesListAdapter.OnEffectChangeListener() {
            @Override
            public void onEffectChanged(DownloadedEffect effect) {
                if (currentFilter2 != null && currentFilter2.id.equals(effect.id)) {
                    resetEffects();
                    cameraPanel.setVisibility(View.INVISIBLE);
                    beautyIndicator.setVisibility(View.INVISIBLE);
                    if (filterActive||beautyActive) {
                        beautyIndicator.setVisibility(View.VISIBLE);
                    }
                    return;
                }
                ActiveTestReporter.reportEvent(MainActivity.this, "main_click_glasses_effect_para", effect.id);
                hideFilterPanel();
                disableTiltShift();
                cameraPanel.setVisibility(View.VISIBLE);
                beautyContainer.setVisibility(View.INVISIBLE);
                applyStickerConfig(effect);
                beautyIndicator.setVisibility(View.VISIBLE);
                updateHdrMode();
                onEffectApplied();
                stickerButton.setImageResource(R.drawable.selector_sticker_slt);
                effectLoader.clearSelection();
                effectAdapter.clearSelection();
                exposureState.clearSelection();
                frameAdapter.clearSelection();
                borderAdapter.clearSelection();
                edgeFilter.clearSelection();
                colorFilter.clearSelection();
                resetStickerPanel();

                CameraApplication.sceneOrFrameEffect = false;
            }
        });

        exposureState = new ExposureController(this);
        exposureState.setOnEffectChangeListener(new ExposureController.OnEffectChangeListener() {
            @Override
            public void onEffectChanged(DownloadedEffect effect) {
                if (currentFilter2 != null && currentFilter2.id.equals(effect.id)) {
                    resetEffects();
                    cameraPanel.setVisibility(View.INVISIBLE);
                    beautyIndicator.setVisibility(View.INVISIBLE);
                    if (filterActive||beautyActive) {
                        beautyIndicator.setVisibility(View.VISIBLE);
                    }
                    return;
                }
                ActiveTestReporter.reportEvent(MainActivity.this, "main_click_scenes_effect_para", effect.id);
                hideFilterPanel();
                disableTiltShift();
                cameraPanel.setVisibility(View.VISIBLE);
                beautyContainer.setVisibility(View.INVISIBLE);
                applyStickerConfig(effect);
                beautyIndicator.setVisibility(View.VISIBLE);
                updateHdrMode();
                onEffectApplied();
                // Only the scenes handler triggers this extra refresh of the bottom panel before
                // updating the sticker button.
                filterPanel.refresh();
                stickerButton.setImageResource(R.drawable.selector_sticker_slt);
                effectLoader.clearSelection();
                effectAdapter.clearSelection();
                effectAdapter2.clearSelection();
                frameAdapter.clearSelection();
                borderAdapter.clearSelection();
                edgeFilter.clearSelection();
                colorFilter.clearSelection();
                resetStickerPanel();

                CameraApplication.sceneOrFrameEffect = true;
            }
        });

        frameAdapter = new FrameDownloader(this);
        frameAdapter.setOnEffectChangeListener(new FrameDownloader.OnEffectChangeListener() {
            @Override
            public void onEffectChanged(DownloadedEffect effect) {
                if (currentFilter2 != null && currentFilter2.id.equals(effect.id)) {
                    resetEffects();
                    cameraPanel.setVisibility(View.INVISIBLE);
                    beautyIndicator.setVisibility(View.INVISIBLE);
                    if (filterActive||beautyActive) {
                        beautyIndicator.setVisibility(View.VISIBLE);
                    }
                    return;
                }
                ActiveTestReporter.reportEvent(MainActivity.this, "main_click_frame_effect_para", effect.id);
                hideFilterPanel();
                disableTiltShift();
                cameraPanel.setVisibility(View.VISIBLE);
                beautyContainer.setVisibility(View.INVISIBLE);
                applyStickerConfig(effect);
                beautyIndicator.setVisibility(View.VISIBLE);
                updateHdrMode();
                onEffectApplied();
                stickerButton.setImageResource(R.drawable.selector_sticker_slt);
                effectLoader.clearSelection();
                effectAdapter.clearSelection();
                effectAdapter2.clearSelection();
                exposureState.clearSelection();
                borderAdapter.clearSelection();
                edgeFilter.clearSelection();
                colorFilter.clearSelection();
                resetStickerPanel();

                CameraApplication.sceneOrFrameEffect = true;
            }
        });

        borderAdapter = new FilterPackDownloader(this);
        borderAdapter.setOnEffectChangeListener(new FilterPackDownloader.OnEffectChangeListener() {
            @Override
            public void onEffectChanged(DownloadedEffect effect) {
                if (currentFilter2 != null && currentFilter2.id.equals(effect.id)) {
                    resetEffects();
                    cameraPanel.setVisibility(View.INVISIBLE);
                    beautyIndicator.setVisibility(View.INVISIBLE);
                    if (filterActive||beautyActive) {
                        beautyIndicator.setVisibility(View.VISIBLE);
                    }
                    return;
                }
                ActiveTestReporter.reportEvent(MainActivity.this, "main_click_new_effect_para", effect.id);
                hideFilterPanel();
                disableTiltShift();
                cameraPanel.setVisibility(View.VISIBLE);
                beautyContainer.setVisibility(View.INVISIBLE);
                applyStickerConfig(effect);
                beautyIndicator.setVisibility(View.VISIBLE);
                updateHdrMode();
                onEffectApplied();
                stickerButton.setImageResource(R.drawable.selector_sticker_slt);
                effectLoader.clearSelection();
                effectAdapter.clearSelection();
                effectAdapter2.clearSelection();
                exposureState.clearSelection();
                frameAdapter.clearSelection();
                edgeFilter.clearSelection();
                colorFilter.clearSelection();
                resetStickerPanel();
            }
        });

        edgeFilter = new Sticker3ListAdapter(this);
        edgeFilter.setOnEffectChangeListener(new Sticker3ListAdapter.OnEffectChangeListener() {
            @Override
            public void onEffectChanged(DownloadedEffect effect) {
                if (currentFilter2 != null && currentFilter2.id.equals(effect.id)) {
                    resetEffects();
                    cameraPanel.setVisibility(View.INVISIBLE);
                    beautyIndicator.setVisibility(View.INVISIBLE);
                    if (filterActive||beautyActive) {
                        beautyIndicator.setVisibility(View.VISIBLE);
                    }
                    return;
                }
                ActiveTestReporter.reportEvent(MainActivity.this, "main_click_summer_effect_para", effect.id);
                hideFilterPanel();
                disableTiltShift();
                cameraPanel.setVisibility(View.VISIBLE);
                beautyContainer.setVisibility(View.INVISIBLE);
                applyStickerConfig(effect);
                beautyIndicator.setVisibility(View.VISIBLE);
                updateHdrMode();
                onEffectApplied();
                stickerButton.setImageResource(R.drawable.selector_sticker_slt);
                effectLoader.clearSelection();
                effectAdapter.clearSelection();
                effectAdapter2.clearSelection();
                exposureState.clearSelection();
                frameAdapter.clearSelection();
                borderAdapter.clearSelection();
                colorFilter.clearSelection();
                resetStickerPanel();
            }
        });

        colorFilter = new EmojiListAdapter(this, downloadedEffectNames);
        colorFilter.setOnEffectChangeListener(new EmojiListAdapter.OnEffectChangeListener() {
            @Override
            public void onEffectChanged(DownloadedEffect effect) {
                if (currentFilter2 != null && currentFilter2.id.equals(effect.id)) {
                    resetEffects();
                    cameraPanel.setVisibility(View.INVISIBLE);
                    beautyIndicator.setVisibility(View.INVISIBLE);
                    if (filterActive||beautyActive) {
                        beautyIndicator.setVisibility(View.VISIBLE);
                    }
                    return;
                }
                ActiveTestReporter.reportEvent(MainActivity.this, "main_click_download_effect_para", effect.id);
                hideFilterPanel();
                disableTiltShift();
                cameraPanel.setVisibility(View.VISIBLE);
                beautyContainer.setVisibility(View.INVISIBLE);
                applyStickerConfig(effect);
                beautyIndicator.setVisibility(View.VISIBLE);
                updateHdrMode();
                onEffectApplied();
                stickerButton.setImageResource(R.drawable.selector_sticker_slt);
                effectLoader.clearSelection();
                effectAdapter.clearSelection();
                effectAdapter2.clearSelection();
                exposureState.clearSelection();
                frameAdapter.clearSelection();
                borderAdapter.clearSelection();
                edgeFilter.clearSelection();
                resetStickerPanel();
                // Ids containing "scenes" or "frame" set the flag. Other downloaded ids leave
                // whatever value an earlier pick left behind.
                if (effect.id.contains("scenes") || effect.id.contains("frame")) {
                    CameraApplication.sceneOrFrameEffect = true;
                }

            }
        });

        effectRecycler = (RecyclerView) findViewById(R.id.sticker_list);
        effectRecycler.setHasFixedSize(true);
        stickerLayoutManager = new CameraStaggeredGridLayoutManager(5);

        // Watermark paths are relative to the assets root, for example "stickers/watermark/"
        // followed by a file name, so AssetManager.open can use them directly. If listing fails,
        // the list stays empty.
        ArrayList<String> watermarkPaths = new ArrayList<>();
        String watermarkAssetsDirectory = "stickers" + File.separator + "watermark";
        try {
            String[] fileNameList = getAssets().list(watermarkAssetsDirectory);
            for (String fileName : fileNameList) {
                watermarkPaths.add(watermarkAssetsDirectory + File.separator + fileName);
            }
        } catch (IOException ignore) {
        }

        // When fromAssets is true, a click position indexes watermarkPaths. Otherwise it
        // indexes onlineStickers.
        bottomPanelController = new StickerAdapter(this, watermarkPaths);
        bottomPanelController.fromAssets = true;

        effectRecycler.setAdapter(bottomPanelController);
        // 设置布局管理器
        effectRecycler.setLayoutManager(stickerLayoutManager);
        bottomPanelController.setOnItemClickListener(new StickerAdapter.StickerItemClickListener() {
            @Override
            public void onItemSelected(int pos) {
                if (bottomPanelController.fromAssets) {
                    ActiveTestReporter.reportEvent(MainActivity.this, "main_click_stamp_effect_para", String.valueOf(pos));
                    StickerView stickerView = ((StickerView) (findViewById(R.id.sticker_view)));
                    stickerView.setVisibility(View.VISIBLE);
                    AssetManager am = getAssets();
                    Bitmap bitmap = null;
                    InputStream is = null;
                    try {
                        is = am.open(watermarkPaths.get(pos));
                        bitmap = BitmapFactory.decodeStream(is);
                        is.close();
                    } catch (IOException ignore) {
                    }
                    if (bitmap != null) {
                        stickerView.addSticker(bitmap);
                    }
                } else {
                    // The analytics event depends on which sticker tab is active. Nothing is
                    // logged when the tab adapter does not exist yet.
                    if (stickerTabAdapter != null) {
                        if (stickerTabAdapter.downloadMode) {
                            ActiveTestReporter.reportEvent(MainActivity.this, "main_click_emoji_effect_para", String.valueOf(pos));
                        } else {
                            ActiveTestReporter.reportEvent(MainActivity.this, "main_click_heart_effect_para", String.valueOf(pos));
                        }
                    }
                    StickerView stickerView = ((StickerView) (findViewById(R.id.sticker_view)));
                    stickerView.setVisibility(View.VISIBLE);
                    ArrayList<String> paths = bottomPanelController.onlineStickers;
                    // Only positions inside stickerPaths add a sticker. A click past the end, or
                    // on an empty list, just makes the sticker view visible.
                    if (paths.size() > 0 && paths.size() > pos) {
                        Bitmap bitmap = BitmapFactory.decodeFile(paths.get(pos));
                        if (bitmap != null) {
                            stickerView.addSticker(bitmap);
                        }
                    }
                }
            }

            @Override
            public void onItemReselected() {
                stickerView.clearAll();
            }
        });

        recyclerBottom = (RecyclerView) findViewById(R.id.sticker_tab_list);
        recyclerBottom.setHasFixedSize(true);
        stickerTabAdapter = new StickerTabAdapter(this);
        // The tab strip scrolls horizontally, one item per sticker category. The tab position
        // chooses the branch in onTabSelected.
        stickerTabLayoutManager = new LinearLayoutManager(this);
        stickerTabLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // 设置布局管理器
        recyclerBottom.setLayoutManager(stickerTabLayoutManager);
        recyclerBottom.setHasFixedSize(true);
        recyclerBottom.setAdapter(stickerTabAdapter);

        stickerTabAdapter.setOnItemClickListener(new StickerTabAdapter.StickerTabClickListener() {
            @Override
            public void onTabSelected(int position, String imagePath) {
                // emojiPaths is cleared on every tab click, before the branch is chosen. For tabs
                // 8 and up, this same list object is handed to bottomPanelController.onlineStickers,
                // so clearing it also empties the adapter's current sticker list until it is
                // refilled below.
                emojiPaths.clear();
                if (position == 0) {
                    // Tab 0 rebuilds the downloaded-effect grid every time it is opened. "delete"
                    // is always entry 0, followed by one entry per file in the effect directory,
                    // in the order listFiles returns them.
                    downloadedEffectNames.clear();
                    downloadedEffectNames.add("delete");
                    File directory = new File(StoragePaths.getEffectsPath());
                    if (directory.exists() && directory.isDirectory()) {
                        File[] files = directory.listFiles();
                        String fileName;
                        if (files.length > 0) {
                            for (int i = 0; i < files.length; i++) {
                                fileName = files[i].getName();
                                downloadedEffectNames.add(fileName);
                            }
                        }

                    }
                    // pad the grid with empty cells up to 20 items
                    if (downloadedEffectNames.size() < 20) {
                        // For example, 3 downloaded files give 4 entries ("delete" + 3), so 16
                        // "null" strings are appended to reach 20. With 19 or more real entries,
                        // nothing is added.
                        int count = 20 - downloadedEffectNames.size();
                        for (int i = 0; i < count; i++) {
                            downloadedEffectNames.add("null");
                        }
                    }
                    // colorFilter was constructed with this same list. It is passed again here
                    // after being mutated in place.
                    colorFilter.setNames(downloadedEffectNames);
                    beautyScroll.setVisibility(View.VISIBLE);
                    effectList.setVisibility(View.GONE);
                    effectDetailList.setVisibility(View.VISIBLE);
                    // INVISIBLE keeps the filter list's layout space, while GONE on effectList
                    // lets the detail list take its place. Only tab 1 shows effectList and
                    // effectDetailList together.
                    filterList.setVisibility(View.INVISIBLE);
                    effectRecycler.setVisibility(View.INVISIBLE);
                    recyclerBottom.setVisibility(View.VISIBLE);

                    // All download tabs share the single effectDetailList, and the tab decides
                    // which adapter it shows.
                    effectDetailList.setAdapter(colorFilter);
                    // When burst is enabled, the tab tries to re-select the entry whose name
                    // contains currentFilter2.id, and the first substring match wins. The early
                    // return also skips bottomPanelController.clearSelection() at the end of this
                    // method. Any exception during the search is swallowed.
                    if (burstEnabled) {
                        try {
                            for (int i = 0; i < downloadedEffectNames.size(); i++) {
                                String item = downloadedEffectNames.get(i);
                                if (currentFilter2 != null && item.contains(currentFilter2.id)) {
                                    colorFilter.select(i);
                                    return;
                                }
                            }
                        } catch (Exception e) {

                        }
                    }

                } else if (position == 1) {
                    beautyScroll.setVisibility(View.VISIBLE);
                    effectList.setVisibility(View.VISIBLE);
                    effectDetailList.setVisibility(View.VISIBLE);
                    filterList.setVisibility(View.INVISIBLE);
                    effectRecycler.setVisibility(View.INVISIBLE);
                    recyclerBottom.setVisibility(View.VISIBLE);
                    effectDetailList.setAdapter(effectAdapter);
                } else if (position == 2) { //新奇
                    beautyScroll.setVisibility(View.VISIBLE);
                    effectList.setVisibility(View.GONE);
                    effectDetailList.setVisibility(View.VISIBLE);
                    filterList.setVisibility(View.INVISIBLE);
                    effectRecycler.setVisibility(View.INVISIBLE);
                    recyclerBottom.setVisibility(View.VISIBLE);
                    effectDetailList.setAdapter(borderAdapter);
                    // setData is only called when all four config lists have exactly
                    // newEffectCount items. If they are inconsistent or not yet filled, the tab
                    // opens without new data being set.
                    if (AppConfig.newEffectUrls.size() == AppConfig.newEffectCount && AppConfig.newEffectIcons.size() == AppConfig.newEffectCount
                            && AppConfig.newEffectNames.size() == AppConfig.newEffectCount && AppConfig.newEffectExtras.size() == AppConfig.newEffectCount) {
                        borderAdapter.setData(AppConfig.newEffectUrls, AppConfig.newEffectIcons, AppConfig.newEffectNames, AppConfig.newEffectExtras);
                        if (burstEnabled) {
                            try {
                                for (int i = 0; i < AppConfig.newEffectUrls.size(); i++) {
                                    String item = AppConfig.newEffectUrls.get(i);
                                    // Entries for which extractName returns null are skipped
                                    // during the burst re-select.
                                    String url = StringUtil.extractName(item);
                                    if (url != null) {
                                        if (currentFilter2 != null && url.contains(currentFilter2.id)) {
                                            borderAdapter.select(i);
                                            return;
                                        }
                                    }
                                }
                            } catch (Exception e) {

                            }
                        }
                    }
                } else if (position == 3) {//夏日
                    beautyScroll.setVisibility(View.VISIBLE);
                    effectList.setVisibility(View.GONE);
                    effectDetailList.setVisibility(View.VISIBLE);
                    filterList.setVisibility(View.INVISIBLE);
                    effectRecycler.setVisibility(View.INVISIBLE);
                    recyclerBottom.setVisibility(View.VISIBLE);
                    effectDetailList.setAdapter(edgeFilter);
                    // The summer, glasses, scenes and frame tabs follow the same rule with two
                    // lists: URLs and icons must both match their configured count before data is
                    // set.
                    if (AppConfig.summerEffectUrls.size() == AppConfig.summerEffectCount && AppConfig.summerEffectIcons.size() == AppConfig.summerEffectCount) {
                        edgeFilter.setData(AppConfig.summerEffectUrls, AppConfig.summerEffectIcons);
                        if (burstEnabled) {
                            try {
                                for (int i = 0; i < AppConfig.summerEffectUrls.size(); i++) {
                                    String item = AppConfig.summerEffectUrls.get(i);
                                    String url = StringUtil.extractName(item);
                                    if (url != null) {
                                        if (currentFilter2 != null && url.contains(currentFilter2.id)) {
                                            edgeFilter.select(i);
                                            return;
                                        }
                                    }
                                }
                            } catch (Exception e) {

                            }
                        }
                    }
                } else if (position == 4) {
                    beautyScroll.setVisibility(View.VISIBLE);
                    effectList.setVisibility(View.GONE);
                    effectDetailList.setVisibility(View.VISIBLE);
                    filterList.setVisibility(View.INVISIBLE);
                    effectRecycler.setVisibility(View.INVISIBLE);
                    recyclerBottom.setVisibility(View.VISIBLE);
                    effectDetailList.setAdapter(effectAdapter2);
                    if (AppConfig.glassesEffectUrls.size() == AppConfig.glassesEffectCount && AppConfig.glassesEffectIcons.size() == AppConfig.glassesEffectCount) {
                        effectAdapter2.setData(AppConfig.glassesEffectUrls, AppConfig.glassesEffectIcons);
                        if (burstEnabled) {
                            try {
                                for (int i = 0; i < AppConfig.glassesEffectUrls.size(); i++) {
                                    String item = AppConfig.glassesEffectUrls.get(i);
                                    String url = StringUtil.extractName(item);
                                    if (url != null) {
                                        if (currentFilter2 != null && url.contains(currentFilter2.id)) {
                                            effectAdapter2.select(i);
                                            return;
                                        }
                                    }
                                }
                            } catch (Exception e) {

                            }
                        }
                    }
                } else if (position == 5) {
                    beautyScroll.setVisibility(View.VISIBLE);
                    effectList.setVisibility(View.GONE);
                    effectDetailList.setVisibility(View.VISIBLE);
                    filterList.setVisibility(View.INVISIBLE);
                    effectRecycler.setVisibility(View.INVISIBLE);
                    recyclerBottom.setVisibility(View.VISIBLE);
                    effectDetailList.setAdapter(exposureState);
                    if (AppConfig.scenesEffectUrls.size() == AppConfig.scenesEffectCount && AppConfig.scenesEffectIcons.size() == AppConfig.scenesEffectCount) {
                        exposureState.setData(AppConfig.scenesEffectUrls, AppConfig.scenesEffectIcons);
                        if (burstEnabled) {
                            try {
                                for (int i = 0; i < AppConfig.scenesEffectUrls.size(); i++) {
                                    String item = AppConfig.scenesEffectUrls.get(i);
                                    String url = StringUtil.extractName(item);
                                    if (url != null) {
                                        if (currentFilter2 != null && url.contains(currentFilter2.id)) {
                                            exposureState.select(i);
                                            return;
                                        }
                                    }
                                }
                            } catch (Exception e) {

                            }
                        }
                    }
                } else if (position == 6) {
                    beautyScroll.setVisibility(View.VISIBLE);
                    effectList.setVisibility(View.GONE);
                    effectDetailList.setVisibility(View.VISIBLE);
                    filterList.setVisibility(View.INVISIBLE);
                    effectRecycler.setVisibility(View.INVISIBLE);
                    recyclerBottom.setVisibility(View.VISIBLE);
                    effectDetailList.setAdapter(frameAdapter);
                    if (AppConfig.frameEffectUrls.size() == AppConfig.frameEffectCount && AppConfig.frameEffectIcons.size() == AppConfig.frameEffectCount) {
                        frameAdapter.setData(AppConfig.frameEffectUrls, AppConfig.frameEffectIcons);
                        if (burstEnabled) {
                            try {
                                for (int i = 0; i < AppConfig.frameEffectUrls.size(); i++) {
                                    String item = AppConfig.frameEffectUrls.get(i);
                                    String url = StringUtil.extractName(item);
                                    if (url != null) {
                                        if (currentFilter2 != null && url.contains(currentFilter2.id)) {
                                            frameAdapter.select(i);
                                            return;
                                        }
                                    }
                                }
                            } catch (Exception e) {

                            }

                        }
                    }
                } else if (position == 7) { //图章
                    // Tab 7 switches the sticker grid back to the asset watermarks. stickerPaths
                    // is left as it was, because watermark clicks read watermarkPaths instead.
                    bottomPanelController.fromAssets = true;
                    bottomPanelController.notifyDataSetChanged();
                    effectRecycler.setVisibility(View.VISIBLE);
                    beautyScroll.setVisibility(View.INVISIBLE);
                    effectList.setVisibility(View.INVISIBLE);
                    effectDetailList.setVisibility(View.INVISIBLE);
                } else { //表情 爱心
                    effectRecycler.setVisibility(View.VISIBLE);
                    beautyScroll.setVisibility(View.INVISIBLE);
                    effectList.setVisibility(View.INVISIBLE);
                    effectDetailList.setVisibility(View.INVISIBLE);
                    emojiDirectory = new File(imagePath);
                    // Only direct children of the directory are added, in the order listFiles
                    // returns them. Subdirectories are added as paths too.
                    if (emojiDirectory != null && emojiDirectory.exists() && emojiDirectory.isDirectory()) {
                        File[] files = emojiDirectory.listFiles();
                        String filePath;
                        if (files.length > 0) {
                            for (File file : files) {
                                filePath = file.getAbsolutePath();
                                emojiPaths.add(filePath);
                            }
                        }
                    }
                    bottomPanelController.fromAssets = false;
                    bottomPanelController.onlineStickers = emojiPaths;
                    bottomPanelController.notifyDataSetChanged();
                }
                // Every tab branch reaches this line except the burst re-select paths, which
                // return as soon as they find a match.
                bottomPanelController.clearSelection();
            }
        });

    }

    /**
     * These fields are static, so the last touch position is shared by every instance and outlives
     * the activity.
     */
    public static float lastTouchX;

    public static float lastTouchY;
    public static float lastTouchRawX;
    public static float lastTouchRawY;
    private TextView hintTextView2;
    private LinearLayout bottomBar2;
    FrameLayout maskView;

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
            this.filterAdapter.loadFilters();
            int groupStart = this.filterAdapter.getGroupStart(stringExtra);
            this.filterAdapter.setSelectedPosition(groupStart);
            this.filterAdapter.notifyDataSetChanged();
            this.filterList.scrollToPosition(groupStart);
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

    /**
     * Cancelling the timer first stops MessageTimerTask from queueing more 274 messages.
     * removeMessages then clears any that are already waiting on tickHandler.
     */
    final void stopTimers() {
        if (tickTimer != null) {
            this.tickTimer.cancel();
            this.tickTimer = null;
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

    public double relativeRotation;

    final void requestCameraPermissions() {
        try {
            PermissionUtils utils = PermissionUtils.permission("android.permission-group.CAMERA",
                    "android.permission-group.STORAGE");
            utils.rationale(new PermissionUtils.OnRationaleListener() {
                // The rationale callback always continues the request without showing anything.
                public final void rationale(PermissionUtils.OnRationaleListener.ShouldRequest request) {
                    request.again(true);
                }
            });
            utils.callback(new PermissionUtils.FullCallback() {
                public final void onGranted(List<String> granted) {
                }

                public final void onDenied(List<String> list, List<String> denied) {
                    // A non-empty list shows the denied-forever dialog over the activity the
                    // library returns, if there is one. An empty list finishes this activity, and
                    // any exception from finish is ignored.
                    if (!list.isEmpty()) {
                        Activity activity = ActivityUtils.getTopActivity();
                        if (activity != null) {
                            new android.support.v7.app.AlertDialog.Builder(activity)
                                    .setMessage(R.string.camera_permission_denied_forever_message)
                                    .setPositiveButton(android.R.string.ok, new CameraPermissionPositiveListener())
                                    .setNegativeButton(android.R.string.cancel, new CameraPermissionNegativeListener(activity)).setCancelable(false)
                                    .create().show();
                        }
                        return;
                    }
                    try {
                        MainActivity.this.finish();
                    } catch (Exception unused) {
                    }
                }
            });
            utils.theme(new PermissionUtils.ThemeCallback() {
                public final void onActivityCreate(Activity activity) {
                    ScreenUtils.setFullScreen(activity);
                }
            });
            utils.request();
        } catch (Exception unused) {
            try {
                DialogHelper.makeText(this, R.string.camera_permission_denied_forever_message).show();
            } catch (Exception unused2) {
            }
        }
    }

    final void requestMicrophonePermission() {
        try {
            PermissionUtils utils = PermissionUtils.permission("android.permission-group.MICROPHONE");
            utils.rationale(new PermissionUtils.OnRationaleListener() {
                public final void rationale(PermissionUtils.OnRationaleListener.ShouldRequest request) {
                    request.again(true);
                }
            });
            utils.callback(new PermissionUtils.FullCallback() {
                public final void onGranted(List<String> granted) {
                }

                public final void onDenied(List<String> list, List<String> denied) {
                    // Unlike the camera request, an empty list here leaves the activity running.
                    if (!list.isEmpty()) {
                        Activity activity = ActivityUtils.getTopActivity();
                        if (activity != null) {
                            new android.support.v7.app.AlertDialog.Builder(activity)
                                    .setMessage(R.string.microphone_permission_denied_forever_message)
                                    .setPositiveButton(android.R.string.ok, new MicPermissionPositiveListener())
                                    .setNegativeButton(android.R.string.cancel, new MicPermissionNegativeListener()).setCancelable(false).create()
                                    .show();
                        }
                    }
                }
            });
            utils.theme(new PermissionUtils.ThemeCallback() {
                public final void onActivityCreate(Activity activity) {
                    ScreenUtils.setFullScreen(activity);
                }
            });
            utils.request();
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
            PermissionUtils utils = PermissionUtils.permission("android.permission-group.LOCATION");
            utils.rationale(new PermissionUtils.OnRationaleListener() {
                public final void rationale(PermissionUtils.OnRationaleListener.ShouldRequest request) {
                    request.again(true);
                }
            });
            utils.callback(new PermissionUtils.FullCallback() {
                public final void onGranted(List<String> granted) {
                }

                public final void onDenied(List<String> list, List<String> denied) {
                    if (!list.isEmpty()) {
                        Activity activity = ActivityUtils.getTopActivity();
                        if (activity != null) {
                            new android.support.v7.app.AlertDialog.Builder(activity).setMessage(R.string.location_permission_denied_forever_message).setPositiveButton(android.R.string.ok, new LocationPermissionPositiveListener()).setNegativeButton(android.R.string.cancel, new LocationPermissionNegativeListener()).setCancelable(false).create().show();
                        }
                    }
                }
            });
            utils.theme(new PermissionUtils.ThemeCallback() {
                public final void onActivityCreate(Activity activity) {
                    ScreenUtils.setFullScreen(activity);
                }
            });
            utils.request();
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
                            gLFilterAdapter.notifyDataSetChanged();
                        }
                        if (this.effectLoader != null) {
                            this.effectLoader.notifyDataSetChanged();
                        }
                    } else if (TextUtils.equals(purchase.getSku(), "com.oscamera.payfinal")) {
                        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("is_remove_ad", true).apply();
                        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("is_the_app_had_show_ad", true).apply();
                        FilterAdapter gLFilterAdapter2 = this.filterAdapter;
                        if (gLFilterAdapter2 != null) {
                            gLFilterAdapter2.notifyDataSetChanged();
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

    boolean stickerVisible;
    FilterAdapter filterAdapter2;

    static void onCameraOpened(MainActivity activity) {
        // Opening the camera clears both static flags, which every instance shares.
        cameraStopped = false;
        cameraPaused = false;
        if (activity.switchCameraButton != null) {
            activity.switchCameraButton.setImageResource(R.drawable.selector_switch_camera);
        }
        // The flash icon is reset only in mode 0 and only when glRender reports flash support; any
        // exception here is ignored.
        if (IndicatorState.getCurrentIndex() == 0) {
            try {
                if (activity.cameraController.supportsFlashMode("flash_on")) {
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
        // The pro-mode views are made transparent at once (duration 0) while keeping their layout
        // space.
        ((RelativeLayout) activity.findViewById(R.id.pro_mode)).animate()
                .alpha(0.0F).setDuration(0L).start();
        activity.proModeToggleLayout.animate().alpha(0.0F).setDuration(0L).start();
        activity.horizontalScrollLayout.animate().alpha(0.0F).setDuration(0L).start();
        if (activity.maskView == null) {
            activity.maskView = (FrameLayout) activity.findViewById(R.id.mask_view);
        }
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


    static void toggleHdr(MainActivity activity) {
        // Toggling requires that no recording is in progress, that HDR is supported, and that the
        // mode is not 0. Otherwise, outside mode 0 and while not recording, the unsupported-HDR
        // toast is shown, and the error event is sent only when cameraController exists.
        if (!activity.isRecording && activity.isFrontBeautySupported() && IndicatorState.getCurrentIndex() != 0) {
            // Index 1 of cameraSettings holds the HDR state. Only "hdr_off" is switched on here;
            // any other value goes through updateHdrMode.
            if (activity.cameraSettings.get(1).equals("hdr_off")) {
                // Turning HDR on switches off the features that conflict with it
                activity.dismissPopup();
                if (activity.isLivePhotoOn()) {
                    activity.turnOffLivePhoto();
                }
                if (activity.busy) {
                    activity.hideFilterPanel();
                }
                if ("night_on".equals(activity.cameraSettings.get(12)) && IndicatorState.getCurrentIndex() != 0) {
                    MainActivity.toggleNightScene(activity);
                }
                activity.turnOffFlash();
                if (activity.beautyActive) {
                    activity.setBeautyLevel(0);
                }
                if (activity.pageIndex != 0) {
                    activity.glRender.setToneLevel(0);
                    activity.pageIndex = 0;
                }
                if (activity.burstEnabled) {
                    activity.resetEffects();
                }
                SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
                activity.hdrHint = null;
                // The explanation dialog appears on first use only. The flag is cleared even if
                // show() throws, so the dialog is never retried.
                if (defaultSharedPreferences.getBoolean("preference_first_use_hdr", true)) {
                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(activity);
                    builder.setTitle(activity.getResources().getString(R.string.hdr_dialog_title));
                    builder.setMessage(activity.getResources().getString(R.string.hdr_dialog_message));
                    builder.setPositiveButton(activity.getResources().getString(R.string.hdr_dialog_positive), null);
                    android.support.v7.app.AlertDialog dialog = builder.create();
                    dialog.setOnShowListener(new MainActivity$140(activity, dialog));
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(false);
                    activity.hdrHint = dialog;
                    SharedPreferences.Editor editor = defaultSharedPreferences.edit();
                    editor.putBoolean("preference_first_use_hdr", false);
                    editor.apply();
                }
                // The overlay flashes once; at its end HdrHideListener shows the HDR view and the hint.
                activity.overlayView.setVisibility(View.VISIBLE);
                ObjectAnimator hdrFlash = ObjectAnimator.ofFloat(activity.overlayView, "alpha", 0.0F, 1.0F, 0.0F);
                hdrFlash.setDuration(100L);
                hdrFlash.addListener(new HdrHideListener(activity));
                hdrFlash.start();
                MobclickAgent.onEvent(activity, "main_click_hdr");
                // The new state is written only after every conflicting feature has been turned
                // off.
                activity.cameraSettings.set(1, "hdr_on");
                activity.filterPanel.refresh();
                return;
            }
            activity.updateHdrMode();
            return;
        }
        if (IndicatorState.getCurrentIndex() != 0 && !activity.isRecording) {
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
        activity.gridLines.setVisibility(string.equals("preference_grid_3x3") ? View.VISIBLE : View.GONE);
        activity.filterPanel.refresh();
    }

    public static float saturation;
    public static float brightness;
    public static float contrast;
    public static float whiteBalance;
    public long startRecordingTime;
    SeekBar zoomControlBar;
    public double focusDegree;
    public ImageButton videoModeButton;
    RelativeLayout rootLayout;
    private LinearLayout bottomLayout;
    RecyclerView settingsList;
    LinearLayout proModeLayout;
    FrameLayout overlayFrame;
    /** The 3x3 grid over the preview, shown while the grid slot is "grid_3x3". */
    View gridLines;
    FrameLayout controlFrame;
    ImageButton sideButton;
    protected int screenOrientation;
    boolean recordPending;
    boolean proModelCommandSend;
    boolean burstCommandSend;
    public boolean zoomPanelShown;
    public boolean captureStatus;
    boolean nightSceneSupported;

    static void toggleTouch(MainActivity activity) {
        // Any value other than touch_off turns touch off.
        if (activity.cameraSettings.get(3).equals("touch_off")) {
            MobclickAgent.onEvent(activity, "main_click_touch_on");
            activity.cameraSettings.set(3, "touch_on");
        } else {
            activity.cameraSettings.set(3, "touch_off");
            MobclickAgent.onEvent(activity, "main_click_touch_off");
        }
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putBoolean("preference_photo_focus_shoot", activity.cameraSettings.get(3).equals("touch_on")).apply();
        activity.filterPanel.settingsAdapter.refresh();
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
        if (next.equals("0") && activity.isGalleryTimerActive()) {
            activity.cancelGalleryTimer();
        }
        editor.putString("preference_timer", next);
        editor.apply();
        // The event name is built from the new value, for example "main_click_timer_10s".
        MobclickAgent.onEvent(activity, "main_click_timer_" + next + "s");
        activity.cameraSettings.set(4, "timer_" + next + "s");
        activity.filterPanel.settingsAdapter.refresh();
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
        activity.filterPanel.settingsAdapter.refresh();
        editor.putBoolean("preference_shutter_sound", !enabled);
        editor.apply();
        CameraApplication.shutterSoundOff = enabled;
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
            activity.filterPanel.settingsAdapter.refresh();
            activity.hideFilterPanel();
            return;
        }
        // Turning off goes through closeVignette, and this method does no refresh of its own.
        activity.disableVignette();
    }

    /**
     * Cycles through three states. From tilt_shift_off it opens tilt shift. From tilt_shift_on it
     * swaps radial blur for linear blur (tilt_line_shift). Any other value closes tilt shift.
     */
    static void toggleTiltShift(MainActivity activity) {
        if (activity.cameraSettings.get(7).equals("tilt_shift_off")) {
            MobclickAgent.onEvent(activity, "main_click_tiltshift");
            activity.enableTiltShift();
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
            activity.hideMoreMenu();
            activity.controlFrame.setVisibility(View.INVISIBLE);
            activity.overlayFrame.setVisibility(View.INVISIBLE);
            activity.sideButton.setVisibility(View.INVISIBLE);
        } else if (activity.cameraSettings.get(7).equals("tilt_shift_on")) {
            MobclickAgent.onEvent(activity, "main_click_landscape_blur");
            activity.cameraController.setTiltShiftEnabled(false);
            // Records that color temperature was on when the linear blur was chosen.
            if (activity.colorTemperatureButton.isSelected()) {
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
                editor.putBoolean("preference_color_temperature_tilt_shift", true);
                editor.apply();
            }
            if (activity.isOverlayEffectOn()) {
                activity.closeOverlayEffect();
            }
            if (activity.cameraReady) {
                activity.disableNoiseReduction();
            }
            activity.cameraSettings.set(7, "tilt_line_shift");
            activity.cameraController.setLineTiltShiftEnabled(true);
            activity.hideFilterPanel();
            activity.hideMoreMenu();
            activity.controlFrame.setVisibility(View.INVISIBLE);
            activity.overlayFrame.setVisibility(View.INVISIBLE);
            activity.sideButton.setVisibility(View.INVISIBLE);
        } else {
            activity.disableTiltShift();
            // On close, effectLoader is restarted only when its state is 0.
            if (activity.effectLoader != null && activity.effectLoader.state == 0) {
                activity.effectLoader.start();
            }
        }
        activity.filterPanel.settingsAdapter.refresh();
    }

    static void toggleReduction(MainActivity activity) {
        // Any value other than reduction_off counts as on.
        if (activity.cameraSettings.get(8).equals("reduction_off")) {
            activity.enableNoiseReduction();
        } else {
            activity.disableNoiseReduction();
        }
        activity.filterPanel.settingsAdapter.refresh();
    }

    /**
     * Acts only in photo mode with IndicatorState mode 3; otherwise only the analytics, sub-menu
     * and reduction calls take effect.
     */
    static void openCollage(MainActivity activity) {
        MobclickAgent.onEvent(activity, "more_click_collage");
        activity.hideBottomPanel();
        activity.disableNoiseReduction();
        if (!activity.isRecording && IndicatorState.getCurrentIndex() == 3) {
            if (activity.filterButton != null && activity.filterButton.isSelected()) {
                activity.hideFilterPanel();
            }
            activity.findViewById(com.senju.ios.camera.iphone.icamera.R.id.rl_collage_bg).setVisibility(View.VISIBLE);
            if (activity.collageActive) {
                activity.collageIndicator.setVisibility(View.GONE);
            }
            Fragment fragment = activity.getFragmentManager()
                    .findFragmentById(com.senju.ios.camera.iphone.icamera.R.id.fragment_collage);
            // When the fragment or its view is missing, the collage background is still shown but
            // no buttons are toggled.
            if (!activity.isRecording && !activity.cameraReady) {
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
        activity.filterPanel.settingsAdapter.refresh();
        editor.putBoolean("preference_straighten", !enabled);
        editor.apply();
    }

    static void toggleZoomLens(MainActivity activity) {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = defaultSharedPreferences.edit();
        boolean enabled = defaultSharedPreferences.getBoolean("preference_photo_zoom_lens", true);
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
        activity.filterPanel.settingsAdapter.refresh();
        // apply() updates the in-memory preferences at once, so updateZoomLens runs after the new
        // value is readable, even before it reaches disk.
        editor.putBoolean("preference_photo_zoom_lens", !enabled);
        editor.apply();
        activity.updateZoomLensVisibility();
    }

    /**
     * Does nothing unless night scene is supported. Each call appends the controller's ISO values
     * to isoValues. Any exception while copying is swallowed, so the list may stay empty.
     */
    static void toggleNightScene(MainActivity activity) {
        if (activity.nightSceneSupported) {
            try {
                if (activity.cameraController != null) {
                    List<String> list = activity.cameraController.supportedIsos;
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
                    activity.cameraController.engine.applyParameters();
                } else {
                    editor.putString("preference_photo_night_scene_iso_value", "auto");
                    editor.putBoolean("preference_photo_night_scene", false);
                    editor.apply();
                }
                activity.proModeLayout.setVisibility(View.GONE);
            } else {
                // Panels are hidden before the pro-mode layout is reused to show the night scene
                // title.
                activity.hideFilterPanel();
                activity.cameraSettings.set(12, "night_on");
                MobclickAgent.onEvent(activity, "main_click_night_on");
                if (activity.isoValues.size() > 0) {
                    // highest ISO for night scene
                    editor.putString("preference_photo_night_scene_iso_value",
                            activity.isoValues.get(activity.isoValues.size() - 1));
                    editor.putBoolean("preference_photo_night_scene", true);
                    editor.apply();
                    activity.cameraController.engine.applyParameters();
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
            activity.filterPanel.settingsAdapter.refresh();
        }
    }

    static void updateFlashLayout(MainActivity activity) {
        try {
            // The flash layout is shown in every mode except 0 and 1. In those two it is hidden
            // for the front camera. Any exception leaves the visibility unchanged.
            if (IndicatorState.getCurrentIndex() != 0 && IndicatorState.getCurrentIndex() != 1) {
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
     * Stops a recording without letting it end shorter than about 1.9 s. recordPending is cleared
     * on return, even when the actual stop is still waiting in the posted runnable.
     */
    static void stopVideoRecording(MainActivity activity) {
        if (CameraApplication.isRecording) {
            CameraApplication.isRecording = false;
            if (activity.takePhotoButton != null) {
                if (aspectRatio > 1.8) {
                    activity.takePhotoButton.setImageResource(com.senju.ios.camera.iphone.icamera.R.drawable.ic_record_s8);
                } else {
                    activity.takePhotoButton.setImageResource(com.senju.ios.camera.iphone.icamera.R.drawable.ic_record);
                }
            }
            // Between 1.2 s and 10 s from captureStartTime the stop happens at once.
            if (System.currentTimeMillis() - activity.captureStartTime >= 1200L
                    && System.currentTimeMillis() - activity.captureStartTime <= 10000L) {
                activity.stopTimers();
                activity.resetCircleProgress();
                if (activity.cameraController != null) {
                    activity.cameraController.stopRecording();
                    activity.enableMoreButton();
                }
            } else {
                // stop later so that the recording is not too short
                activity.getWindow().getDecorView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        activity.stopTimers();
                        activity.resetCircleProgress();
                        if (activity.cameraController != null) {
                            activity.cameraController.stopRecording();
                            activity.enableMoreButton();
                        }
                    }
                }, 1900L - (System.currentTimeMillis() - activity.captureStartTime));
            }
        } else {
            // Recording never started, so only the queued 275 messages and the timer views are
            // reset; cameraController is not touched.
            activity.tickHandler.removeMessages(275);
            activity.stopTimers();
            activity.resetCircleProgress();
        }
        activity.recordPending = false;
    }

    /**
     * Closes the exposure, zoom, effect and color temperature panels, and resets both command
     * flags, before the pro layout is shown.
     */
    static void openProMode(MainActivity activity) {
        MobclickAgent.onEvent(activity, "main_click_pro");
        if (activity.exposureButton2.isSelected()) {
            activity.showExposureControls();
        }
        if (activity.zoomPanelShown) {
            activity.closeZoomPanel();
        }
        if (activity.colorTemperatureButton.isSelected()) {
            activity.hideColorTemperature();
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

    // The default video size depends on the camera and on the device's total memory
    static void refreshVideoSize(MainActivity activity) {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        // The saved preference wins when present; memory only picks the default. Front camera
        // defaults to VGA up to 1024 MB and HD above. Rear camera defaults to VGA up to 1024 MB,
        // HD up to 2048 MB and FHD above.
        applyAspectRatio(activity, ratioOfVideoSize(activity.glRender.isFrontCamera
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
        activity.cameraController.setRatio(ratio);
        // The device takes the ratio at once; the layout switch is ignored until
        // IndicatorScroller.laidOut is set, so early calls are dropped, not queued.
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
                        // Square preview: the 4:3 area cut down to the screen width by the masks
                        activity.fadeOutAnimator.addListener(new PanelAnimationListener(activity, beautyButton, galleryView,
                                screenHeight, screenWidth, topBarHeight, previewParams, topMaskParams, topBar, bottomMaskParams));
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
                    activity.ratioOutAnimator.addListener(new MainActivity$28(activity, beautyButton, galleryView,
                            screenHeight, screenWidth, topBarHeight, previewParams, topMaskParams, topBar, bottomMaskParams));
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
                        activity.fadeInAnimator.addListener(new MainActivity$29(activity, topMask, bottomMask));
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
                        com.blankj.utilcode.util.BarUtils.setStatusBarColor(activity,
                                activity.getResources().getColor(R.color.primary_background));
                    }
                } else {
                    previewParams.height = screenHeight + com.blankj.utilcode.util.BarUtils.getNavBarHeight();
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
                    activity.flashAnimSet.addListener(new MainActivity$30(activity, topMask, bottomMask, topBar, indicatorLayout));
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
        return ratioOfVideoSize(activity.glRender.isFrontCamera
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
        activity.filterPanel.hide();
        activity.effectAdapter.notifyDataSetChanged();
    }

    boolean proModeEnabled;
    ImageView proModeHint;
    public ImageButton captureButton;
    public boolean start;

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
                activity.downloadedEffectNames.clear();
                // Position 0 is always the "delete" entry. Directory files follow in listFiles()
                // order, which is unspecified.
                activity.downloadedEffectNames.add("delete");
                File dir = new File(StoragePaths.getEffectsPath());
                if (dir.exists() && dir.isDirectory()) {
                    File[] files = dir.listFiles();
                    if (files.length > 0) {
                        for (int i = 0; i < files.length; i++) {
                            activity.downloadedEffectNames.add(files[i].getName());
                        }
                    }
                }
                // pad the grid with empty cells up to 20 items
                if (activity.downloadedEffectNames.size() < 20) {
                    // For example, 6 entries ("delete" plus 5 files) get 14 padding entries,
                    // giving 20. With 20 or more entries nothing is added. The padding is the
                    // literal text "null", not a null reference.
                    int missing = 20 - activity.downloadedEffectNames.size();
                    for (int i = 0; i < missing; i++) {
                        activity.downloadedEffectNames.add("null");
                    }
                }
                activity.colorFilter.setNames(activity.downloadedEffectNames);
                activity.beautyScroll.setVisibility(0);
                // Visibility values: 0 is VISIBLE, 4 INVISIBLE (the view keeps its space), 8 GONE.
                // The category strip is visible only on tab 1.
                activity.effectList.setVisibility(8);
                activity.effectDetailList.setVisibility(0);
                activity.filterList.setVisibility(4);
                activity.effectRecycler.setVisibility(4);
                activity.recyclerBottom.setVisibility(0);
                activity.effectDetailList.setAdapter(activity.colorFilter);
                // A match returns straight out of the method, so the bottomPanelController.notifyDataSetChanged() call
                // at the end runs only when nothing was selected. The first entry whose name
                // contains currentFilter2.name wins, so a short name can match a longer one.
                if (activity.burstEnabled) {
                    try {
                        for (; position < activity.downloadedEffectNames.size(); position++) {
                            if (activity.currentFilter2 != null
                                    && activity.downloadedEffectNames.get(position).contains(activity.currentFilter2.name)) {
                                activity.colorFilter.select(position);
                                return;
                            }
                        }
                    } catch (Exception ignored) {
                        // nothing gets selected
                    }
                }
            } else if (tab == 1) {
                activity.beautyScroll.setVisibility(0);
                activity.effectList.setVisibility(0);
                activity.effectDetailList.setVisibility(0);
                activity.filterList.setVisibility(4);
                activity.effectRecycler.setVisibility(4);
                activity.recyclerBottom.setVisibility(0);
                activity.effectDetailList.setAdapter(activity.effectAdapter);
            } else if (tab == 2) {
                activity.beautyScroll.setVisibility(0);
                activity.effectList.setVisibility(8);
                activity.effectDetailList.setVisibility(0);
                activity.filterList.setVisibility(4);
                activity.effectRecycler.setVisibility(4);
                activity.recyclerBottom.setVisibility(0);
                activity.effectDetailList.setAdapter(activity.borderAdapter);
                // The adapter is filled only once all four parallel lists have reached packCount.
                // While the catalog is partly loaded, the adapter keeps whatever data it already
                // held and no selection is tried.
                if (AppConfig.newEffectUrls.size() == AppConfig.newEffectCount
                        && AppConfig.newEffectIcons.size() == AppConfig.newEffectCount
                        && AppConfig.newEffectNames.size() == AppConfig.newEffectCount
                        && AppConfig.newEffectExtras.size() == AppConfig.newEffectCount) {
                    activity.borderAdapter.setData(AppConfig.newEffectUrls, AppConfig.newEffectIcons,
                            AppConfig.newEffectNames, AppConfig.newEffectExtras);
                    if (activity.burstEnabled) {
                        try {
                            for (; position < AppConfig.newEffectUrls.size(); position++) {
                                String name = StringUtil.extractName(AppConfig.newEffectUrls.get(position));
                                if (name != null && activity.currentFilter2 != null
                                        && name.contains(activity.currentFilter2.name)) {
                                    activity.borderAdapter.select(position);
                                    return;
                                }
                            }
                        } catch (Exception ignored) {
                            // nothing gets selected
                        }
                    }
                }
            } else if (tab == 3) {
                activity.beautyScroll.setVisibility(0);
                activity.effectList.setVisibility(8);
                activity.effectDetailList.setVisibility(0);
                activity.filterList.setVisibility(4);
                activity.effectRecycler.setVisibility(4);
                activity.recyclerBottom.setVisibility(0);
                activity.effectDetailList.setAdapter(activity.edgeFilter);
                // Same completeness check as the packs tab, over URLs and thumbnails only. A match
                // again skips the final refresh.
                if (AppConfig.summerEffectUrls.size() == AppConfig.summerEffectCount
                        && AppConfig.summerEffectIcons.size() == AppConfig.summerEffectCount) {
                    activity.edgeFilter.setData(AppConfig.summerEffectUrls, AppConfig.summerEffectIcons);
                    if (activity.burstEnabled) {
                        try {
                            for (; position < AppConfig.summerEffectUrls.size(); position++) {
                                String name = StringUtil.extractName(AppConfig.summerEffectUrls.get(position));
                                if (name != null && activity.currentFilter2 != null
                                        && name.contains(activity.currentFilter2.name)) {
                                    activity.edgeFilter.select(position);
                                    return;
                                }
                            }
                        } catch (Exception ignored) {
                            // nothing gets selected
                        }
                    }
                }
            } else if (tab == 4) {
                activity.beautyScroll.setVisibility(0);
                activity.effectList.setVisibility(8);
                activity.effectDetailList.setVisibility(0);
                activity.filterList.setVisibility(4);
                activity.effectRecycler.setVisibility(4);
                activity.recyclerBottom.setVisibility(0);
                activity.effectDetailList.setAdapter(activity.effectAdapter2);
                if (AppConfig.glassesEffectUrls.size() == AppConfig.glassesEffectCount
                        && AppConfig.glassesEffectIcons.size() == AppConfig.glassesEffectCount) {
                    activity.effectAdapter2.setData(AppConfig.glassesEffectUrls, AppConfig.glassesEffectIcons);
                    if (activity.burstEnabled) {
                        try {
                            for (; position < AppConfig.glassesEffectUrls.size(); position++) {
                                String name = StringUtil.extractName(AppConfig.glassesEffectUrls.get(position));
                                if (name != null && activity.currentFilter2 != null
                                        && name.contains(activity.currentFilter2.name)) {
                                    activity.effectAdapter2.select(position);
                                    return;
                                }
                            }
                        } catch (Exception ignored) {
                            // nothing gets selected
                        }
                    }
                }
            } else if (tab == 5) {
                activity.beautyScroll.setVisibility(0);
                activity.effectList.setVisibility(8);
                activity.effectDetailList.setVisibility(0);
                activity.filterList.setVisibility(4);
                activity.effectRecycler.setVisibility(4);
                activity.recyclerBottom.setVisibility(0);
                activity.effectDetailList.setAdapter(activity.exposureState);
                if (AppConfig.scenesEffectUrls.size() == AppConfig.scenesEffectCount
                        && AppConfig.scenesEffectIcons.size() == AppConfig.scenesEffectCount) {
                    activity.exposureState.setData(AppConfig.scenesEffectUrls, AppConfig.scenesEffectIcons);
                    if (activity.burstEnabled) {
                        try {
                            for (; position < AppConfig.scenesEffectUrls.size(); position++) {
                                String name = StringUtil.extractName(AppConfig.scenesEffectUrls.get(position));
                                if (name != null && activity.currentFilter2 != null
                                        && name.contains(activity.currentFilter2.name)) {
                                    activity.exposureState.select(position);
                                    return;
                                }
                            }
                        } catch (Exception ignored) {
                            // nothing gets selected
                        }
                    }
                }
            } else if (tab == 6) {
                activity.beautyScroll.setVisibility(0);
                activity.effectList.setVisibility(8);
                activity.effectDetailList.setVisibility(0);
                activity.filterList.setVisibility(4);
                activity.effectRecycler.setVisibility(4);
                activity.recyclerBottom.setVisibility(0);
                activity.effectDetailList.setAdapter(activity.frameAdapter);
                if (AppConfig.frameEffectUrls.size() == AppConfig.frameEffectCount
                        && AppConfig.frameEffectIcons.size() == AppConfig.frameEffectCount) {
                    activity.frameAdapter.setData(AppConfig.frameEffectUrls,
                            AppConfig.frameEffectIcons);
                    if (activity.burstEnabled) {
                        try {
                            for (; position < AppConfig.frameEffectUrls.size(); position++) {
                                String name = StringUtil.extractName(AppConfig.frameEffectUrls.get(position));
                                if (name != null && activity.currentFilter2 != null
                                        && name.contains(activity.currentFilter2.name)) {
                                    activity.frameAdapter.select(position);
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
                activity.bottomPanelController.fromAssets = true;
                activity.bottomPanelController.notifyDataSetChanged();
                activity.effectRecycler.setVisibility(0);
                activity.beautyScroll.setVisibility(4);
                activity.effectList.setVisibility(4);
                activity.effectDetailList.setVisibility(4);
            } else if (tab == 8) {
                activity.effectRecycler.setVisibility(0);
                activity.beautyScroll.setVisibility(4);
                activity.effectList.setVisibility(4);
                activity.effectDetailList.setVisibility(4);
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
                activity.bottomPanelController.fromAssets = false;
                // The adapter holds this same list object, not a copy, so the clear() at the top
                // of the method also empties the adapter's paths until they are refilled here.
                activity.bottomPanelController.onlineStickers = activity.emojiPaths;
                activity.bottomPanelController.notifyDataSetChanged();
            } else if (tab == 9) {
                activity.effectRecycler.setVisibility(0);
                activity.beautyScroll.setVisibility(4);
                activity.effectList.setVisibility(4);
                activity.effectDetailList.setVisibility(4);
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
                activity.bottomPanelController.fromAssets = false;
                activity.bottomPanelController.onlineStickers = activity.emojiPaths;
                activity.bottomPanelController.notifyDataSetChanged();
            }
            // Reached for every tab, including values outside 0 to 9 that change no views, unless
            // a selection above returned early.
            activity.bottomPanelController.notifyDataSetChanged();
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
            if (activity.isFlashSelected()) {
                activity.hideMoreMenu();
            }
            activity.hideBottomPanel();
            if (activity.flashButton2.isSelected()) {
                activity.turnLedOff();
            }
            if (activity.exposureButton2.isSelected()) {
                activity.showExposureControls();
            }
            // isFrontCamera still describes the camera in use before the switch, so this branch
            // handles front to rear.
            if (activity.glRender.isFrontCamera) {
                // The first catalog filter is compared by reference and kept only on the front
                // camera. When leaving the front camera it is parked in savedFilter and replaced
                // by a passthrough filter.
                if (activity.currentLocalEffect != null && activity.currentLocalEffect == FilterCatalog.localEffects.get(0)) {
                    activity.savedFilter = activity.currentLocalEffect;
                    activity.applyLutConfig(new LocalEffect("none", -1, "none", "passthrough"));
                }
                MobclickAgent.onEvent(activity, "main_click_rear_camera");
                // Front flash is turned off in preferences whenever the front camera is left.
                PreferenceManager.getDefaultSharedPreferences(activity).edit()
                        .putString("preference_front_flash", "front_flash_off").apply();
            } else {
                // savedFilter is not cleared after it is reapplied, so every later switch to the
                // front camera applies it again, whatever filter the rear camera used.
                if (activity.savedFilter != null) {
                    activity.applyLutConfig(activity.savedFilter);
                }
                MobclickAgent.onEvent(activity, "main_click_front_camera");
            }
            refreshSettingsItems(activity);
            if (activity.isPopupShowing()) {
                activity.dismissPopup();
            }
            if (IndicatorState.getCurrentIndex() == 1) {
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
            // state have been reset. SnapshotTask keeps its mask up 1000 ms from switchStartTime.
            activity.switchStartTime = System.currentTimeMillis();
            activity.glRender.postToRenderThread(new SnapshotTask(activity, target));
        }
    }

    /**
     * Puts the exposure seek bar back to the saved rear-camera value. A pending reset is run and
     * cleared first.
     */
    static void restoreExposure(MainActivity activity) {
        ExposureInfo range = activity.cameraController.engine.getExposureInfo();
        if (activity.pendingReset) {
            activity.enableNoiseReduction();
            activity.pendingReset = false;
        }
        if (activity.isPopupShowing()) {
            activity.dismissPopup();
        }
        activity.scheduleHideControls(2000L);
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
        ExposureInfo range = activity.cameraController.engine.getExposureInfo();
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
        activity.flashButton2.setSelected(true);
        activity.flashButton2.setImageResource(com.senju.ios.camera.iphone.icamera.R.drawable.ic_led_on);
        activity.exposureSeekBar.setVisibility(0);
        activity.exposureButton2.setVisibility(4);
        activity.exposureMinIcon.setVisibility(0);
        activity.bottomIcon.setVisibility(0);
        activity.controlsLayout.setVisibility(4);
    }

    // Shows the 4K and square 1440 options only where the current camera supports them.
    static void updateVideoSizeOptions(MainActivity activity) {
        // Only modes 4 and 5 touch these options; in any other mode their visibility is left as it
        // was. Both support flags default to false, so an unknown capability hides the option.
        if (IndicatorState.getCurrentIndex() == 4 || IndicatorState.getCurrentIndex() == 5) {
            // The front camera never offers 4K. Square 1440 follows the same preference for both
            // cameras.
            if (activity.glRender.isFrontCamera) {
                activity.uhdLayout.setVisibility(8);
                if (PreferenceManager.getDefaultSharedPreferences(activity)
                        .getBoolean("is_support_preview_square_1440", false)) {
                    activity.squareLayout.setVisibility(0);
                    return;
                }
                activity.squareLayout.setVisibility(8);
                return;
            }
            if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("is_support_4k_record", false)) {
                activity.uhdLayout.setVisibility(0);
            } else {
                activity.uhdLayout.setVisibility(8);
            }
            if (PreferenceManager.getDefaultSharedPreferences(activity)
                    .getBoolean("is_support_preview_square_1440", false)) {
                activity.squareLayout.setVisibility(0);
                return;
            }
            activity.squareLayout.setVisibility(8);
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
        activity.getWindow().getDecorView().postDelayed(new MainActivity$138(activity), delay);
    }

    public static float scaleValue;
    public boolean flagTwo;
    SeekBar adjustSeekBar;
    ImageView previewImage;
    ImageView overlayImage;
    public ItemAdapter itemAdapter;
    boolean flashDisabled;
    int whiteningLevel;
    ArrayList<String> galleryPaths;
    FilterType savedFilterType;
    LocalEffect shaderEffect;
    DownloadedEffect overlayEffect;
    FaceShapeConfig presetEffect;
    LocalEffect customShaderEffect;
    public boolean effectApplied;
    long lastFlipTime;

    static void openGallery(MainActivity activity) {
        activity.hideFilterPanel();
        activity.dismissPopup();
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
        activity.savedFilterType = activity.glRender.filterType;
        activity.glRender.setFilterType(FilterType.NONE);
        activity.glRender.setBeautyLevel(activity, 0);
        activity.glRender.setToneLevel(0);
        // A passthrough effect is built and gets the listener even when there is no
        // filterSelector. In that case currentEffect keeps its old value.
        LocalEffect noneEffect = new LocalEffect("none", -1, "none", "passthrough");
        EffectPipeline filter = createFilter(noneEffect.filterId, StoragePaths.getLutDirectory() + "/" + noneEffect.fileName);
        filter.setResultListener(activity);
        if (activity.filterSelector != null) {
            activity.currentEffect = filter;
            // orientationDetector must be non-null whenever filterSelector is.
            activity.currentEffect.setOrientation(activity.orientationDetector.getOrientation());
            activity.filterSelector.applyEffect(activity.currentEffect);
        }
        // cameraPreset is capped at 5 before being pushed to the level controller. The cap stays on
        // the field.
        if (activity.cameraPreset > 5) {
            activity.cameraPreset = 5;
        }
        if (activity.filterSelector != null && activity.filterSelector.levelController != null) {
            activity.filterSelector.levelController.setLevel(activity.cameraPreset);
        }
        activity.effectApplied = false;
        activity.showMessage(activity.getResources().getString(R.string.original));
    }

    static void restoreFilter(MainActivity activity) {
        TextView view = (TextView) activity.findViewById(R.id.show_message);
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        // A named filter wins over the type saved by showOriginal. Both the name and the type must
        // be set.
        if (activity.currentFilterName != null && activity.currentFilterType != null) {
            activity.glRender.setNamedFilter(activity.currentFilterName, activity.currentFilterType);
        } else {
            activity.glRender.setFilterType(activity.savedFilterType);
        }
        // Priority order: the custom shader, which is used only when a shader effect also exists,
        // then the shader, then the overlay, then the preset. effectApplied is true only if one of
        // these was applied.
        if (activity.shaderEffect != null) {
            if (activity.customShaderEffect != null) {
                activity.applyLutConfig(activity.customShaderEffect);
                activity.effectApplied = true;
            } else {
                activity.applyLutConfig(activity.shaderEffect);
                activity.effectApplied = true;
            }
        } else if (activity.overlayEffect != null) {
            activity.applyStickerConfig(activity.overlayEffect);
            activity.effectApplied = true;
        } else if (activity.presetEffect != null) {
            activity.applyFaceShapeConfig(activity.presetEffect);
            activity.effectApplied = true;
        } else {
            activity.effectApplied = false;
        }
        // Zero levels are not reapplied. showOriginal already set both levels to 0.
        if (activity.beautyLevel != 0) {
            activity.glRender.setBeautyLevel(activity, activity.beautyLevel);
        }
        if (activity.whiteningLevel != 0) {
            activity.glRender.setToneLevel(activity.whiteningLevel);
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
        activity.blurView.setImageBitmap(bitmap);
        activity.blurImage.setImageBitmap(blurred);
        // At density 3 this gives a camera distance of 30000. A large distance keeps the flipping
        // view from looking stretched in perspective while it rotates.
        float distance = activity.getResources().getDisplayMetrics().density * 10000.0F;
        activity.blurContainer.setCameraDistance(distance);
        FlipAnimator.Builder builder = new FlipAnimator.Builder(activity.blurContainer);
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
                    // Switching to the front camera resets flashMode2 to "front_flash_off" unless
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
                        activity.flashMode2 = "front_flash_off";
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
                activity.applyFlashPreference();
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
        activity.bubbleExposureSeekBar.setCustomSectionTextArray(new BubbleLabelProvider(activity, range, minExposure));
        activity.bubbleExposureSeekBar.setOnProgressChangedListener(new BubbleProgressListener(activity, range, minExposure));
    }

    /**
     * The label is shown and faded 500 ms later. The layout must contain tv_camera_mode, because the
     * view is not null-checked.
     */
    static void scheduleCameraModeLabel(MainActivity activity) {
        TextView view = (TextView) activity.findViewById(R.id.tv_camera_mode);
        view.postDelayed(new MainActivity$31(activity, view), 500L);
    }

    static void restoreFlashAndExposure(MainActivity activity) {
        if (activity.glRender != null) {
            // Front camera: the saved exposure is applied only in "front_led_on" mode. The "off"
            // and "on" modes return without touching exposure, and an unknown mode changes no
            // icon.
            if (activity.glRender.isFrontCamera) {
                int exposure = PreferenceManager.getDefaultSharedPreferences(activity).getInt("front_camera_exposure", 0);
                activity.flashMode2 = PreferenceManager.getDefaultSharedPreferences(activity)
                        .getString("preference_front_flash", "front_flash_off");
                if (activity.flashMode2.equals("front_flash_off")) {
                    CameraApplication.frontFlashOn = false;
                    // Mode 0 uses the food variant of the flash-off icon.
                    if (IndicatorState.getCurrentIndex() == 0) {
                        activity.flashButton2.setImageResource(R.drawable.ic_food_flash_off);
                        return;
                    }
                    activity.flashButton2.setImageResource(R.drawable.ic_flash_off);
                    return;
                }
                if (activity.flashMode2.equals("front_flash_on")) {
                    CameraApplication.frontFlashOn = true;
                    activity.flashButton2.setImageResource(R.drawable.ic_flash_on);
                    return;
                }
                if (activity.flashMode2.equals("front_led_on")) {
                    CameraApplication.frontFlashOn = false;
                    activity.flashButton2.setImageResource(R.drawable.ic_led_on);
                    activity.getWindow().getDecorView().postDelayed(new MainActivity$9(activity, exposure), 200L);
                }
                return;
            }
            // Rear camera: the saved exposure, 0 by default, is applied 200 ms later on the decor
            // view.
            int exposure = PreferenceManager.getDefaultSharedPreferences(activity).getInt("rear_camera_exposure", 0);
            activity.getWindow().getDecorView().postDelayed(
                    new MainActivity$10(activity, exposure), 200L);
        }
    }

    static void applyVideoRatio(MainActivity activity) {
        // Only modes 4 and 5 change the preview ratio here.
        if (IndicatorState.getCurrentIndex() == 4 || IndicatorState.getCurrentIndex() == 5) {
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
                            applyAspectRatio(activity, "1x1");
                            return;
                        }
                        if (videoSize.equals("video_size_vga")) {
                            applyAspectRatio(activity, "4x3");
                        }
                        return;
                    }
                    applyAspectRatio(activity, "fs");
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
                        applyAspectRatio(activity, "1x1");
                        return;
                    }
                    if (videoSize.equals("video_size_vga")) {
                        applyAspectRatio(activity, "4x3");
                    }
                    return;
                }
                applyAspectRatio(activity, "fs");
            } catch (Exception e) {
                applyAspectRatio(activity, "fs");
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

    public static float previewScaleX;
    public static float previewScaleY;
    public boolean hasGalleryImage;
    String selectedFilter;
    public boolean captureEventEnabled;
    boolean suppressMessages;
    int filterIndex;


    /**
     * 根据配置刷新设置列表
     */
    static void refreshSettingsItems(MainActivity activity) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        String grid = preferences.getString("preference_grid", "preference_grid_none");
        String timer = preferences.getString("preference_timer", "0");
        String sound = preferences.getBoolean("preference_shutter_sound", false) ? "sound_on" : "sound_off";
        // Slots 1 to 5 and 11 are written by fixed position, so the list needs at least 12 entries.
        // An empty or null list skips the whole refresh, including the adapter refresh.
        if (activity.cameraSettings != null && activity.cameraSettings.size() > 0) {
            // Strips the first 11 characters ("preference_"), so "preference_grid_none" becomes
            // "grid_none". A stored value shorter than 11 characters would throw
            // StringIndexOutOfBoundsException.
            activity.cameraSettings.set(2, grid.substring(11, grid.length()));
            activity.gridLines.setVisibility(grid.equals("preference_grid_3x3") ? View.VISIBLE : View.GONE);
            // The timer value is wrapped as a key, e.g. "3" becomes "timer_3s" and the default
            // becomes "timer_0s".
            activity.cameraSettings.set(4, "timer_" + timer + "s");
            activity.cameraSettings.set(5, sound);
            CameraApplication.shutterSoundOff = sound.equals("sound_off");
            // Touch to focus and shoot (settings) is the touch slot.
            activity.cameraSettings.set(3, preferences.getBoolean("preference_photo_focus_shoot", false) ? "touch_on" : "touch_off");
            activity.cameraSettings.set(11, preferences.getBoolean("preference_photo_zoom_lens", true) ? "zoom_lens_on" : "zoom_lens_off");
            activity.floatingCameraButton.setVisibility(
                    preferences.getBoolean("preference_floating_camera_button", false) ? View.VISIBLE : View.GONE);
            // For indicator indices 0, 4 and 5, slot 1 is forced to "hdr_useless". For the other
            // indices, slot 1 keeps whatever it already held.
            if (com.drarivio.iphone.camera.indicator.IndicatorState.getCurrentIndex() == 0
                    || com.drarivio.iphone.camera.indicator.IndicatorState.getCurrentIndex() == 4
                    || com.drarivio.iphone.camera.indicator.IndicatorState.getCurrentIndex() == 5) {
                activity.cameraSettings.set(1, "hdr_useless");
            }
            // filterPanel must already exist whenever cameraSettings is non-empty.
            activity.filterPanel.settingsAdapter.refresh();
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
            // A tap that moves the mode starts the switch as a swipe does.
            int target = com.drarivio.iphone.camera.indicator.IndicatorState.getCurrentIndex() + delta - 3;
            if (delta != 3 && target >= 0 && target <= 5) {
                MainActivity.prepareModeSwitch(MainActivity.this);
                com.drarivio.iphone.camera.indicator.IndicatorState.autoScrollEnabled = true;
            }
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

    /** Shows a message posted by postMessageDelayed. */
    static final class MessageRunnable implements Runnable {
        final MainActivity activity;
        final String message;

        MessageRunnable(MainActivity activity, String message) {
            this.activity = activity;
            this.message = message;
        }

        @Override
        public void run() {
            activity.showMessage(message);
        }
    }
}
