package com.drarivio.iphone.camera.ui;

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
import com.drarivio.iphone.camera.player.CameraResult;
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
import com.drarivio.iphone.camera.effect.camera.state.CameraError;
import com.drarivio.iphone.camera.effect.camera.state.CameraEvent;
import com.drarivio.iphone.camera.effect.camera.state.CameraState;
import com.drarivio.iphone.camera.engine.CameraEngine;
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
import com.ioscamera.common.dialogs.DialogHelper;
import com.senju.ios.camera.iphone.icamera.R;
import android.animation.AnimatorListenerAdapter;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import com.drarivio.iphone.camera.database.DatabaseHelper;
import com.drarivio.iphone.camera.util.AppConfig;
import com.drarivio.iphone.camera.util.LocationHelper;
import com.lzy.okgo.OkGo;
import com.drarivio.iphone.camera.effect.EmojiListAdapter;
import com.drarivio.iphone.camera.effect.FocusController;
import com.drarivio.iphone.camera.effect.SecondaryController;
import com.drarivio.iphone.camera.effect.storage.StoragePaths;
import com.drarivio.iphone.camera.indicator.ModeIndicator;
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

/**
 * Camera screen activity that is also the sensor, click, touch, billing and camera-result
 * listener; the fields below hold its views, panel state and ad timing.
 */
public class MainActivity extends AppCompatActivity
        implements SensorEventListener, View.OnClickListener, View.OnTouchListener,
        com.drarivio.iphone.camera.billing.BillingHelper.BillingListener, CameraResult.CameraResultListener {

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
                        MainActivity.this.hideGallery();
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
    public boolean captureRequested;
    public boolean captureInProgress;
    public View overlayView;
    SeekBar exposureSeekBar;
    ImageView exposureMinIcon;
    ImageView bottomIcon;
    public com.drarivio.iphone.camera.ui.adapter.FilterPanel filterPanel;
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
    com.drarivio.iphone.camera.effect.SecondaryController effectLoader;
    com.drarivio.iphone.camera.ui.StickerAdapter bottomPanelController;

    // Download panels
    FilterDownloader effectAdapter;
    com.drarivio.iphone.camera.ui.StickerTabAdapter stickerTabAdapter;
    com.drarivio.iphone.camera.effect.FocusController effectAdapter2;
    com.drarivio.iphone.camera.effect.ExposureController exposureState;
    FrameDownloader frameAdapter;
    com.drarivio.iphone.camera.effect.FilterPackDownloader borderAdapter;
    com.drarivio.iphone.camera.effect.Sticker3ListAdapter edgeFilter;
    com.drarivio.iphone.camera.effect.EmojiListAdapter colorFilter;
    private CameraStaggeredGridLayoutManager effectLayoutManager;
    public AnimatorSet secondaryAnimatorSet;
    protected com.drarivio.iphone.camera.core.util.detect.OrientationDetector filterConfig;
    protected CameraResult currentEffect;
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
    CollageAdapter collageAdapter;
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
    List<String> isoItems;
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
    private ImageView toneTabIcon;
    private ImageView faceLiftTabIcon;
    private ImageView bigEyesTabIcon;
    private View smoothTabIndicator;
    private View toneTabIndicator;
    private View faceLiftTabIndicator;
    private View bigEyesTabIndicator;
    private TextView beautyLabel;
    private TextView toneTabLabel;
    private TextView faceLiftTabLabel;
    private TextView bigEyesTabLabel;
    private View smoothTabMarker;
    private View toneTabMarker;
    private View faceLiftTabMarker;
    private View bigEyesTabMarker;
    private FrameLayout faceLiftLevelNoneLayout;
    private FrameLayout bigEyesLevelNoneLayout;
    private ImageView skinLevelNoneIcon;
    private ImageView toneLevelNoneIcon;
    private ImageView faceLiftLevelNoneIcon;
    private ImageView bigEyesLevelNoneIcon;
    private TextView skinLevel1Text;
    private TextView skinLevel2Text;
    private TextView skinLevel3Text;
    private TextView skinLevel4Text;
    private TextView skinLevel5Text;
    private TextView toneLevel1Text;
    private TextView toneLevel2Text;
    private TextView toneLevel3Text;
    private TextView toneLevel4Text;
    private TextView toneLevel5Text;
    private TextView faceLiftLevel1Text;
    private TextView faceLiftLevel2Text;
    private TextView faceLiftLevel3Text;
    private TextView faceLiftLevel4Text;
    private TextView faceLiftLevel5Text;
    private TextView bigEyesLevel1Text;
    private TextView bigEyesLevel2Text;
    private TextView bigEyesLevel3Text;
    private TextView bigEyesLevel4Text;
    private TextView bigEyesLevel5Text;
    private InterstitialAd interstitialAd;
    public com.drarivio.iphone.camera.glessential.GLCameraHelper glCameraHelper;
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
    com.drarivio.iphone.camera.effect.camera.state.CameraState selectedEffect;
    com.drarivio.iphone.camera.effect.camera.state.CameraError selectedEffectGroup;
    com.drarivio.iphone.camera.effect.camera.state.CameraEvent selectedEffectPack;
    com.drarivio.iphone.camera.effect.camera.state.CameraState pendingEffect;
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
    private final Timer panelTimer;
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
					launchGallery();
				} else if ("all_download_successful".equals(action)) {
					// Favorites are reset before reloading so entries from the earlier filter set
					// are not kept.
					if (FilterAdapter.favoriteNames.size() > 0) {
						FilterAdapter.favoriteNames.clear();
						FilterAdapter.favoriteKeys.clear();
						FilterAdapter.favoriteCount = 0;
					}
					filterAdapter.loadFilters();
					filterAdapter.adapter.refresh();
				} else if (action.equals("remove_scenes_effect_when_not_full_mode")) {
					// No action needed here.
				} else if (action.equals("start_sleep_timer")) {
					startSleepTimer();
				} else if (action.equals("stop_sleep_timer")) {
					stopSleepTimer();
				} else if (action.equals("show_camera_preview")) {
					boolean value = PreferenceManager.getDefaultSharedPreferences(
							MainActivity.this).getBoolean("first_get_indicator_select_index", false);
					if (value) {
						getWindow().getDecorView().postDelayed(new Runnable() {
							@Override
							public void run() {
								// This runs 500 ms later, reading currentIndicatorIndex at that
								// time. Case 3 selects no index. It only applies a saved
								// fullscreen ratio once and then clears that preference.
								switch (currentIndicatorIndex) {
									case 0:
										indicatorView.selectIndex(0);
										break;
									case 1:
										indicatorView.selectIndex(1);
										break;
									case 2:
										indicatorView.selectIndex(2);
										if (cameraController.isRatioSupported("1x1")) {
											CameraApplication.is1x1Ratio = true;
										} else {
											CameraApplication.is1x1Ratio = false;
										}
										break;
									case 3:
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
						cameraController.setCollageMode(0);
						enableCaptureButton();
					}
				} else if (action.equals("click_indicator_btn")) {
					if (IndicatorState.userSwitching) {
						// fastSwitching is cleared before the click is handled. Clicks are handled
						// only while IndicatorState.userSwitching is set.
						fastSwitching = false;
						handleIndicatorClick();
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
							bottomAdapter.adapter.refresh();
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
    boolean isCameraPaused;	boolean isUiVisible = true;	private ArrayList<View> beautyPanels = new ArrayList<>();	boolean beautyUpdating = true;	boolean isCapturing = false;	boolean faceliftMode = false;	boolean bigEyesSelected = false;	Handler sleepHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 273) {
				// Sleep mode starts only after 85000 ms (85 s) with no interaction. An earlier 273
				// only clears pending 273 messages.
				if ((System.currentTimeMillis() - lastInteractionTime) > 85000) {
					if (cameraController != null) {
						CameraEngine engine = cameraController.engine;
						if (engine != null) {
							// The engine is paused and then resumed in that order, with both steps
							// inside the null checks.
							engine.pause();
							engine.resume();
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
					setCircleProgress();
					tickHandler.removeMessages(274);
				} else {
					CameraApplication.isLongPressActive = false;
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
				CameraApplication.isLongPressActive = true;
				if (isMediaCodecSupported) {
					if (glRender != null) {
						// The listener clears isSaveInProgress whether or not a file name comes
						// back, so a failed save does not leave the flag stuck on.
						glRender.recordingListener = new FileNameUtil.SaveCallback() {
							@Override
							public void onSaved(String savedFileName) {
								if (savedFileName != null) {
									disableViewThumb(savedFileName);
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
						startCircleProgress();
						PreferenceManager.getDefaultSharedPreferences(MainActivity.this).edit().putBoolean("is_long_press_record", true).apply();
					}
				} else {
					showMessage2(getString(com.senju.ios.camera.iphone.icamera.R.string.not_support_media_codec));
					CameraApplication.isSaveInProgress = false;
					CameraApplication.isLongPressActive = false;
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
	public FilterPanel bottomAdapter;
	public boolean busy = false;
	RelativeLayout bottomBar;
	ArrayList<String> emojiPaths = new ArrayList<>();
	List<String> cameraSettings;

	FilterType currentFilter = FilterType.NONE;
	CameraState currentLocalEffect = null;
	CameraError currentFilter2 = null;
	CameraEvent currentFilterConfig = null;
	CameraState currentBeauty = null;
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
				CameraApplication.isCountdownActive = false;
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
     * This is static, so every instance shares it. The layout offset band is chosen from it.
     */
    public static float aspectRatio;
  public static float displayWidth;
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

    this.cameraSettings.set(8, "reduction_on");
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
    this.cameraSettings.set(8, "reduction_off");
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
    CameraEngine engine = this.cameraController.cameraEngine;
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
      CameraEngine engine = this.cameraController.cameraEngine;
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

    CameraEngine.CameraConfig cameraConfig = this.cameraController.cameraEngine.getConfig();
    if (cameraConfig != null) {
      // The seek bar runs opposite to the exposure value: an exposure of 2 becomes progress -2. A
      // missing config shows an error, but the rest of the reset still runs.
      this.exposureSeekBar.setProgress(-cameraConfig.exposure);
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
    CaptureHandler captureHandler;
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
            if (com.drarivio.iphone.camera.indicator.IndicatorState.getCurrentMode() != 5) {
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
                    if (collageActive) {
                        // Delay mode 0 renders and captures on the GL thread at once. Modes 1, 2
                        // and 3 wait 125, 500 and 2000 ms. Any other value returns without
                        // capturing.
                        if (captureMode == 0) {
                            glRender.queueEvent(new Runnable() {
                                @Override
                                public final void run() {
                                    // The frame must be drawn before it is read back. Filters are
                                    // applied to the read-back bitmap, not to the live preview.
                                    MainActivity.this.glRender.drawFrame();
                                    Bitmap bitmap = MainActivity.this.glRender.captureFrame();
                                    Bitmap bitmap1 = MainActivity.this.glRender.applyFilters(bitmap);
                                    CameraEngine camera = MainActivity.this.cameraController.engine;
                                    try {
                                        // The shutter effect plays only when the engine is not
                                        // silent and the app-wide shutter sound is not off. It is
                                        // posted to the UI thread because this runs on the GL
                                        // thread.
                                        if (!camera.silent && !CameraApplication.shutterSoundOff && camera.activity != null) {
                                            camera.activity.runOnUiThread(new CameraEngine.ShutterEffectTask(camera));
                                        }
                                        if (camera.activity != null) {
                                            // Capture completion is signalled 120 ms later through
                                            // the activity's decor view. Without an activity, it
                                            // is signalled immediately.
                                            camera.activity.getWindow().getDecorView().postDelayed(new CameraEngine.CaptureDoneTask(camera), 120L);
                                        } else {
                                            camera.onCaptureFinished();
                                        }
                                    } catch (Exception e) {}
                                    MainActivity.this.captureHandler.onBitmapCaptured(bitmap1);
                                }
                            });
                            return;
                        }
                        if (captureMode == 3) {
                            captureHandler.startTimedCapture(2000L);
                            return;
                        }
                        if (captureMode == 2) {
                            captureHandler.startTimedCapture(500L);
                            return;
                        }
                        if (captureMode == 1) {
                            captureHandler.startTimedCapture(125L);
                            return;
                        }
                    } else {
                        capturePhoto();
                    }
                }
                return;
            }
            // Live capture needs live mode enabled and does nothing while GL capture is active.
            if (!CameraApplication.liveModeEnabled || collageActive) {
                return;
            }
            if (liveCapturing) {
                if (CameraApplication.liveRecording) {
                    CameraApplication.liveRecording = false;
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
                        getWindow().getDecorView().postDelayed(new Runnable() {
                            @Override
                            public final void run() {
                                MainActivity.resetRecordState();
                                MainActivity.this.stopTimers();
                                MainActivity.this.resetCircleProgress();
                                if (MainActivity.this.cameraController != null) {
                                    MainActivity.this.cameraController.stopRecording();
                                    MainActivity.this.enableMoreButton();
                                }
                            }
                        }, 1900L - (System.currentTimeMillis() - captureStartTime));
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
            final CameraEngine camera = cameraController.engine;
            if (camera != null) {
                final CameraEngine.ExposureInfo exposureInfo = camera.getExposureInfo();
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
                                    if (camera.previewing) {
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
                                MainActivity.markExposureChanged(MainActivity.this);
                            }

                            @Override
                            public final void onStartTrackingTouch(SeekBar bar) {}
                        });
                        // Returns false so the SeekBar still receives the drag. The extra handling
                        // runs only for the rear camera.
                        exposureSeekBar.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public final boolean onTouch(View view, MotionEvent event) {
                                if (!MainActivity.this.glRender.frontCamera) {
                                    if (MainActivity.this.isFlashSelected()) {
                                        MainActivity.this.hideMoreMenu();
                                    }
                                    MainActivity.onExposureTouch(MainActivity.this);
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
            CameraEngine camera = cameraController.engine;
            if (camera != null) {
                // The screen flash is used only for the front camera with screen flash enabled. It
                // is shown before takePicture so it lights the shot.
                if (glRender != null && glRender.frontCamera && CameraApplication.screenFlashEnabled) {
                    screenFlashView.setVisibility(0);
                    showScreenFlash();
                }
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
        fadeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                if (MainActivity.this.overlayView != null) {
                    MainActivity.this.overlayView.setVisibility(4);
                }
            }
        });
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
                    MainActivity.clearLoadingAnimator(MainActivity.this);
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
            resetToolState();
            hideBottomPanel();
            hideMoreMenu();
            topBarLayout.setVisibility(4);
            filterPanel.setVisibility(0);
            filterPanel.animate().setDuration(250L).translationY(0.0F);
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
            if (glRender != null && glRender.frontCamera && flashButton2 != null && flashButton2.isSelected()) {
                exposureSeekBar.setVisibility(4);
                exposureButton2.setVisibility(4);
                exposureMinIcon.setVisibility(4);
                bottomIcon.setVisibility(4);
            }
            // Offset that lifts the shutter controls above the panel, by screen aspect ratio and notch.
            float offset;
            // Buckets by screenRatio: above 2.05, (1.9, 2.05], (1.8, 1.9], (1.6, 1.8], (1.52,
            // 1.6], and 1.52 or less. In every bucket, the argument with filterScroll visible is
            // 80 larger than without. The two top buckets add 10 when the device has a notch and
            // notches are enabled. The (1.8, 1.9] bucket adds 46 whenever notches are enabled.
            if (filterScroll != null && filterScroll.getVisibility() == 0) {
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
            takePhotoButton.animate().setListener(shutterAnimatorListener).translationY(offset).scaleX(0.9F).scaleY(0.9F)
                    .setDuration(250L).start();
            takePhotoButton.setExpanded(false);
            progressBar.animate().setListener(shutterAnimatorListener).translationY(offset).scaleX(0.9F).scaleY(0.9F)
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
            this.filterAdapter.favoritesListener.onFavoritesChanged();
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
    public UiHelper uiHelper;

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
                        if (controller.surfaceView != null) {
                            controller.surfaceView.onResume();
                        }
                        if (controller.renderer != null) {
                            GLRender renderer = controller.renderer;
                            //reopen the camera and restart its preview
                            if (renderer.camera.opened) {
                                renderer.camera.stopPreview();
                                renderer.camera.release();
                            }
                            renderer.camera.open(renderer.frontCamera);
                            renderer.camera.startPreview();
                            // The third argument to configurePreview is true only for the rear
                            // camera.
                            if (!renderer.frontCamera) {
                                renderer.configurePreview(renderer.camera.previewSize, renderer.frontCamera, true);
                            } else {
                                renderer.configurePreview(renderer.camera.previewSize, renderer.frontCamera, false);
                            }
                            // The renderer is unpaused before the broadcast, so listeners that
                            // show the preview see a running renderer.
                            renderer.paused = false;
                            LocalBroadcastManager.getInstance(CameraApplication.getContext()).sendBroadcast(new Intent("show_camera_preview"));
                        }
                        if (controller.resumeHandler != null) {
                            controller.resumeHandler.resumeTask.run();
                        }
                    }
                    // cameraHelper is resumed even when cameraController is null.
                    mainActivity.cameraHelper.resume();

                    // Flash preferences are left alone in pro mode. Otherwise back and front
                    // cameras use different preferences.
                    if(!isProMode) {
                        if (MainActivity.isBackCamera())
                            MainActivity.applyBackFlashPreference(MainActivity.this);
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
                        MainActivity.restoreProModeSettings(MainActivity.this);
                        mainActivity.resetAllPanels();

                        //show pro mode hint icon
                        if(MainActivity.this.showHintIcon&&MainActivity.this.hintIcon!=null) {
                            // The hint icon is shown only when showHintIcon is set and the view
                            // exists.
                            MainActivity.this.hintIcon.setVisibility(View.VISIBLE);
                        }
                    }

                    MainActivity.refreshControls(MainActivity.this);
                    MainActivity.refreshModeIndicator(MainActivity.this);

                    //display zoom bar
                    mainActivity.updateZoomLensVisibility();

                    // A pending update is applied only when allowed or forced. The flag is then
                    // cleared so it runs once.
                    if(CameraApplication.pendingUpdate&&(CameraApplication.updateAllowed||CameraApplication.updateForced)) {
                        MainActivity.applyPendingUpdate(MainActivity.this);
                        CameraApplication.pendingUpdate = false;
                    }

                    //display video size icon
                    updateVideoSizeIcons();
                    if (filterAdapter != null) {
                        filterAdapter.listAdapter.refresh();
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
        if (ModeIndicator.getMode() != 4
                && ModeIndicator.getMode() != 5)
        {
            return;
        }

        // The front camera list has no UHD entry, so uhdImage and uhdLabel are not touched on this
        // path.
        if (this.glRender.frontCamera)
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
        if (ModeIndicator.getMode() != 0
                && ModeIndicator.getMode() != 1 && !busy) {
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
            if (this.glRender.frontCamera) {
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
                    btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try{
                                // If the request throws, cancel is skipped and the non-cancelable
                                // dialog stays open.
                                requestCameraPermissions();
                                alertDialog.cancel();
                            }catch(Exception e){}
                        }
                    });
                    btn.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            int action = event.getAction();
                            if (action == MotionEvent.ACTION_DOWN) {
                                btn.setAlpha(1.0f);
                            } else if (action == MotionEvent.ACTION_UP) {
                                btn.setAlpha(0.85f);
                            }
                            // Returning false lets the click listener above still receive the tap.
                            return false;
                        }
                    });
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
                        filterAdapter.notifier.notifyChanged();

                        filterList.b_(favPos);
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
                            showAd();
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
            if (cameraController != null && cameraController.supportsFlash(flashMode)) {
                Map<String, Integer> flashIcons = getFlashIcons();
                if (flashButton != null) {
                    // A mode missing from the icon map throws when its null Integer is unboxed.
                    // The catch below swallows this, and the engine update is then never
                    // scheduled.
                    flashButton.setImageResource(flashIcons.get(flashMode));
                }
                getWindow().getDecorView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Support is checked again because the controller may have changed in the
                        // 700 ms since the icon was set.
                        if (cameraController != null && cameraController.supportsFlash(flashMode)) {
                            CameraEngine engine = cameraController.engine;
                            if (engine != null) {
                                engine.setFlashMode(flashMode);
                            }
                        }
                    }
                }, 700);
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
            if (renderer.videoRecorder != null && renderer.videoRecorder.recording) {
                renderer.videoRecorder.stopRecording();
            }
            cameraController.releaseCamera();
            CameraController controller = cameraController;
            if (controller.engine != null) {
                CameraEngine engine = controller.engine;
                if (engine.pictureCallback != null) {
                    engine.pictureCallback = null;
                }
                if (engine.shutterCallback != null) {
                    engine.shutterCallback = null;
                }
                if (engine.focusManager != null) {
                    engine.focusManager.release();
                }
                if (engine.previewListener != null) {
                    engine.previewListener = null;
                }
                if (engine.errorListener != null) {
                    engine.errorListener = null;
                }
                if (engine.stateListener != null) {
                    engine.stateListener = null;
                }
                if (engine.zoomListener != null) {
                    engine.zoomListener = null;
                }
                if (engine.camera != null) {
                    engine.camera.setFaceDetectionListener(null);
                }
                // The preview size is static and outlives this activity, so it is reset for the
                // next instance.
                CameraEngine.previewWidth = 0;
                CameraEngine.previewHeight = 0;
            }
            if (controller.glRender != null) {
                controller.glRender.destroy();
            }
            if (controller.captureCallback != null) {
                controller.captureCallback = null;
            }
            if (controller.previewCallback != null) {
                controller.previewCallback = null;
            }
            if (controller.focusCallback != null) {
                controller.focusCallback = null;
            }
            if (controller.zoomCallback != null) {
                controller.zoomCallback = null;
            }
            if (controller.flashCallback != null) {
                controller.flashCallback = null;
            }
            if (controller.modeCallback != null) {
                controller.modeCallback = null;
            }
            if (controller.faceCallback != null) {
                controller.faceCallback = null;
            }
            if (controller.ratioCallback != null) {
                controller.ratioCallback = null;
            }
            if (controller.focusHandler != null) {
                controller.focusHandler.removeMessages(0);
            }
            if (controller.touchHandler != null) {
                PreviewTouchHandler touchHandler = controller.touchHandler;
                if (touchHandler.listener != null) {
                    touchHandler.listener = null;
                }
            }
            if (controller.overlayContainer != null) {
                controller.overlayContainer.removeAllViews();
                controller.overlayContainer = null;
            }
        }
        if (filterConfig != null) {
            OrientationDetector detector = filterConfig;
            if (detector.enabled) {
                detector.enabled = false;
                detector.orientationListener.disable();
            }
            filterConfig = null;
        }

        if (filterSelector != null) {
            FilterSelector selector = filterSelector;
            GLRender render = selector.glRender;
            // The effect filter is destroyed and cleared under effectLock, so no other holder of
            // that lock sees it half torn down.
            synchronized (render.effectLock) {
                if (render.effectFilter != null) {
                    render.effectFilter.destroy();
                    render.effectFilter = null;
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
            glRootView.setOnSpreadHeightListener(null);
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

    private void applyLutConfig(CameraState item) {
        // The "none" key leaves the last real local effect in place, but a filter is still built
        // and applied for it. Unlike the two methods below, currentBeauty is kept.
        if (!item.id.equals("none")) currentLocalEffect = item;
        currentFilter2 = null;
        currentFilterConfig = null;
        // The path is the LUT directory joined with "/" and the item's file name.
        CameraResult filter = createFilter(item.filterId, StoragePaths.getLutDirectory() + "/" + item.fileName);
        filter.setResultListener(this);
        // The effect and its orientation are set only when a face controller exists. filterConfig
        // must be non-null in that case.
        if (filterSelector != null) {
            currentEffect = filter;
            currentEffect.setOrientation(filterConfig.getOrientation());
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
    private void applyFaceShapeConfig(CameraEvent item) {
        currentFilterConfig = item;
        currentLocalEffect = null;
        currentFilter2 = null;
        currentBeauty = null;
        CameraResult filter = createFilter(item.filterId, StoragePaths.getLutDirectory() + "/" + item.fileName);
        filter.setResultListener(this);
        if (filterSelector != null) {
            currentEffect = filter;
            currentEffect.setOrientation(filterConfig.getOrientation());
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
    private void applyStickerConfig(CameraError item) {
        currentFilter2 = item;
        currentLocalEffect = null;
        currentFilterConfig = null;
        currentBeauty = null;
        CameraResult filter = createFilter(item.filterId, StoragePaths.getEffectsPath() + "/" + item.fileName);
        filter.setResultListener(this);
        if (filterSelector != null) {
            currentEffect = filter;
            currentEffect.setOrientation(filterConfig.getOrientation());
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
            filterSelector.presetView.setPreset(cameraPreset);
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
    static CameraResult createFilter(int filter_type, String dir_path) {
        CameraResult render = new DefaultRenderPipeline();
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
                    if (CameraApplication.isRecording || CameraApplication.isCountingDown) {
                        CameraApplication.isRecording = false;
                        CameraApplication.isCountingDown = false;
                        stopTimers();
                        resetCircleProgress();
                        enableMoreButton();
                        if (cameraController != null) {
                            cameraController.stop();
                            enableMoreButton();
                        }
                    }

                    // The intent is only resolved and never started. The activity finishes only
                    // when HomeCamActivity resolves. Otherwise, or on any exception, the back
                    // press is consumed and the screen stays.
                    try {
                        Intent intent = new Intent(this, HomeCamActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ResolveInfo resolveInfo = getPackageManager().resolveActivity(intent, 0);
                        if (resolveInfo != null) {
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
                    cameraController.zoomHandler.adjustZoom(zoomOutOffset);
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
                    cameraController.zoomHandler.adjustZoom(zoomInOffset);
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
                // pendingMedia is cleared whether or not a thumbnail was found. A null result
                // falls back to the default gallery icon.
                if (cameraSettings2 != null) cameraSettings2.pendingMedia = null;
                if (s != null) {
                    updateGalleryThumbnail(s);
                    animateGalleryButton(false);
                } else {
                    resetGalleryThumbnail(MainActivity.this);
                    animateGalleryButton(false);
                }
                finishGalleryLoad(MainActivity.this);
            }


        }.execute();
    }


    /**
     * With the front camera and screen flash, the gallery container is hidden and brightness is
     * reset before the thumbnail is shown.
     */
    public final void updateGalleryThumbnail(final Bitmap cur_res) {
        if (glRender != null) {
            if (glRender.isFrontCamera && CameraApplication.isScreenFlash) {
                galleryContainer.setVisibility(View.GONE);
                setScreenBrightness(getScreenBrightness());
            }
        }
        CircleImageView galleryButton = (CircleImageView) findViewById(R.id.civ_gallery);
        galleryButton.setImageBitmap(cur_res);
        showReviewPicture();
        // flagOne is cleared here, so showReviewIfNeeded does nothing after this until flagOne is
        // set again.
        flagOne = false;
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
        filterAdapter.listAdapter.refresh();
        glRender.setFilterType(FilterType.NONE);
        filterActive = false;
        filterButton.setImageResource(R.drawable.selector_filter);
        currentFilterName = null;
        currentFilterType = null;
    }

}
