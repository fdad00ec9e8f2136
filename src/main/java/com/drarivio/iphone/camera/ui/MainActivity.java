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
import com.drarivio.iphone.camera.billing.BillingManager;
import com.drarivio.iphone.camera.filter.helper.FilterType;
import com.drarivio.iphone.camera.glessential.GLRender;
import com.drarivio.iphone.camera.glessential.GLRootView;
import com.drarivio.iphone.camera.indicator.IndicatorScroller;
import com.drarivio.iphone.camera.indicator.IndicatorView;
import com.drarivio.iphone.camera.loading.RotateLoading;
import com.drarivio.iphone.camera.resource.FilterDownloader;
import com.drarivio.iphone.camera.resource.FrameDownloader;
import com.drarivio.iphone.camera.player.CameraResult;
import com.drarivio.iphone.camera.sticker.StickerView;
import com.drarivio.iphone.camera.ui.module.CircleProgressBar;
import com.drarivio.iphone.camera.ui.module.CollageIndicatorView;
import com.drarivio.iphone.camera.ui.module.TakePhotoButton;
import com.drarivio.iphone.camera.ui.seekbar.BubbleSeekBar;
import com.drarivio.iphone.camera.util.CameraSettings;
import com.drarivio.singleselector.view.CustomViewPager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Camera screen activity that is also the sensor, click, touch, billing and camera-result
 * listener; the fields below hold its views, panel state and ad timing.
 */
public class MainActivity extends AppCompatActivity
        implements SensorEventListener, View.OnClickListener, View.OnTouchListener,
        BillingManager.BillingListener, CameraResult.CameraResultListener {

    // Posts message 274 to the secondary tick handler.
    final class SecondaryTickTask extends TimerTask {
        /**
         * Timer tasks run on the Timer's own thread, so this only posts a message; the null check
         * skips the tick when no handler is set.
         */
        @Override
        public final void run() {
            if (MainActivity.this.secondaryTickHandler != null) {
                MainActivity.this.secondaryTickHandler.sendEmptyMessage(274);
            }
        }
    }

    // Posts message 273 to the primary tick handler.
    final class PrimaryTickTask extends TimerTask {
        /**
         * Same pattern as the secondary tick: runs off the UI thread and only hands message 273 to
         * the handler, skipping when none is set.
         */
        @Override
        public final void run() {
            if (MainActivity.this.primaryTickHandler != null) {
                MainActivity.this.primaryTickHandler.sendEmptyMessage(273);
            }
        }
    }

    /**
     * Pager over a fixed list of prebuilt views; each page's key object is the view itself.
     */
    final class ViewListPagerAdapter extends PagerAdapter {
        private ArrayList<View> views;

        public ViewListPagerAdapter(ArrayList<View> views) {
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
     * Fired by a Timer off the UI thread, so the hiding is moved onto the UI thread before any
     * view is touched.
     */
    final class HideHintTask extends TimerTask {
        @Override
        public final void run() {
            MainActivity.this.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    // Re-checked on the UI thread: if hideHintTask was set to null before this
                    // runs, the hint is left as it is.
                    if (MainActivity.this.hideHintTask != null) {
                        MainActivity.advanceHintTimerState(MainActivity.this);
                        MainActivity.this.hintLabel.setVisibility(View.INVISIBLE);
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
    public static MainActivity instance;
    public static long availableStorageMb = 20L;
    public static boolean cameraPaused;
    public static boolean cameraStopped;
    public static boolean autoRotateEnabled = true;
    static int enterProductionCount;
    public long lastActionTime;
    public boolean captureRequested;
    public boolean captureInProgress;
    public View overlayView;
    SeekBar exposureSeekBar;
    ImageView exposureMinIcon;
    ImageView exposureMaxIcon;
    public com.drarivio.iphone.camera.ui.adapter.FilterPanel filterPanel;
    boolean collageActive;
    public boolean cameraReady;
    String cacheDirPath;
    public double zoomStep;
    public double zoomLevel;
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
    private ValueAnimator galleryAnimator;
    com.drarivio.iphone.camera.ui.FilterAdapter filterAdapter;
    com.drarivio.iphone.camera.resource.SecondaryController effectLoader;
    com.drarivio.iphone.camera.ui.StickerAdapter stickerAdapter;
    FilterDownloader filterDownloader;
    com.drarivio.iphone.camera.ui.StickerTabAdapter stickerTabAdapter;
    com.drarivio.iphone.camera.resource.FocusController focusController;
    com.drarivio.iphone.camera.resource.ExposureController exposureController;
    FrameDownloader frameDownloader;
    com.drarivio.iphone.camera.resource.FilterPackDownloader filterPackDownloader;
    com.drarivio.iphone.camera.resource.Sticker3ListAdapter sticker3ListAdapter;
    com.drarivio.iphone.camera.resource.EmojiListAdapter emojiListAdapter;
    private CameraStaggeredGridLayoutManager effectLayoutManager;
    public AnimatorSet secondaryAnimatorSet;
    protected com.drarivio.iphone.camera.core.util.detect.OrientationDetector orientationDetector;
    protected CameraResult cameraResult;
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
    ImageButton flashModeButton;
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
    private TimerTask hideGalleryTimerTask;
    ArrayList<String> stickerPaths;
    private OrientationEventListener orientationListener;
    private AudioManager audioManager;
    TimerTask hidePanelTask;
    SeekBar vignetteSeekBar;
    private RecyclerView collageList;
    List<String> collageItems;
    CollageAdapter collageAdapter;
    CollageIndicatorView collageIndicator;
    boolean captureMode;
    boolean captureLocked;
    boolean flashLocked;
    FrameLayout blurContainer;
    ImageView blurView;
    ImageView blurImage;
    TextView recordTimeText;
    long recordStartTime;
    private Timer primaryTickTimer;
    private PrimaryTickTask primaryTickTask;
    private Timer secondaryTickTimer;
    private SecondaryTickTask secondaryTickTask;
    long recordElapsedTime;
    CircleProgressBar captureProgressBar;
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
    BubbleSeekBar exposureBubbleSeekBar;
    RecyclerView focusList;
    List<String> focusItems;
    com.drarivio.iphone.camera.ui.adapter.FocusAdapter focusAdapter;
    TextView hintLabel;
    ImageView hintIcon;
    View hintView;
    private TimerTask hideControlsTimerTask;
    private TimerTask hideHintTask;
    private ObjectAnimator hintAnimator;
    private FrameLayout filterHintLayout;
    boolean isFilterVisible;
    private BillingManager billingManager;
    long lastPrimeDialogTime;
    ObjectAnimator recordAnimator;
    LinearLayout settingsPanel;
    LinearLayout uhdLayout;
    private LinearLayout fhdLayout;
    private LinearLayout hdLayout;
    LinearLayout squareLayout;
    private LinearLayout vgaLayout;
    ImageView uhdImage;
    ImageView fhdImage;
    ImageView hdImage;
    ImageView squareImage;
    ImageView vgaImage;
    TextView uhdLabel;
    TextView fhdLabel;
    TextView hdLabel;
    TextView squareLabel;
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
    LinearLayout rearZoomLayout;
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
    private ImageView smoothTabIcon;
    private ImageView toneTabIcon;
    private ImageView faceLiftTabIcon;
    private ImageView bigEyesTabIcon;
    private View smoothTabIndicator;
    private View toneTabIndicator;
    private View faceLiftTabIndicator;
    private View bigEyesTabIndicator;
    private TextView smoothTabLabel;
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
    public CircleImageView galleryThumbnail;
    ImageButton hdrButton;
    public GLRootView glRootView;
    public com.drarivio.iphone.camera.glessential.CameraController cameraController;
    public FrameLayout previewContainer;
    public CameraSettings cameraSettings;
    public GLRender glRender;
    /**
     * Read from "MovieDataStt" in checkShowAppnew. Only the value 1 opens the update dialog, so
     * the default 3 keeps it hidden.
     */
    private long checkmx = 3L;
    private final String TAG;
    private boolean checklogmovhdintent;
    FilterType selectedFilterType;
    com.drarivio.iphone.camera.resource.effect.model.EffectEntry selectedEffect;
    com.drarivio.iphone.camera.resource.effect.model.EffectGroup selectedEffectGroup;
    com.drarivio.iphone.camera.resource.effect.model.EffectPack selectedEffectPack;
    com.drarivio.iphone.camera.resource.effect.model.EffectEntry pendingEffect;
    String savedImagePath;
    String savedVideoPath;
    public boolean videoMode;
    public boolean recording;
    public boolean capturePending;
    boolean previewStarted;
    public boolean frontCameraActive;
    boolean touchFocusing;
    boolean zooming;
    private volatile int galleryTimerState;
    private final Timer galleryTimer;
    private double lastSensorX;
    private double lastSensorY;
    private final Timer panelTimer;
    private volatile int panelTimerState;
    private boolean sensorRegistered;
    private int lastOrientation;
    ArrayList<String> effectPaths;
    private final Timer controlsTimer;
    private volatile int controlsTimerState;
    private final Timer hintTimer;
    private volatile int hintTimerState;
    boolean hintShowing;
    boolean controlsHidden;
    long lastCollageTime;
    int collageIndex;
    private final float[] gravityValues;
    RectF previewRect;
    boolean filterDirty;
    private int currentIndicatorIndex;
    ArrayList<String> downloadedFilterNames;
    ArrayList<String> downloadedStickerNames;
    boolean previewReady;
    boolean previewStopped;
    ArrayList<String> downloadedEffectNames;
    Random random;
    boolean shuffleEnabled;
    ArrayList<String> filterNames;
    int ratioIndex;
    Handler animationHandler;
    private Runnable animationRunnable;
    private Animator.AnimatorListener showAnimatorListener;
    private Animator.AnimatorListener hideAnimatorListener;
    int cameraPreset;
    private long lastTapTime;
    private BroadcastReceiver actionReceiver;
    boolean isCameraPaused;
    boolean isUiVisible;
    private ArrayList<View> beautyPanels;
    boolean beautyUpdating;
    boolean isCapturing;
    boolean faceliftMode;
    boolean bigEyesSelected;
    Handler primaryTickHandler;
    Handler secondaryTickHandler;
    /**
     * Minimum gap between two Audience Network interstitials, in the same units as getCurrentTime.
     * It is reloaded from the "fbltshow" key, default 30, on each showInterstitial call.
     */
    private long cameramain11newAdslimitTime;
    /**
     * Time of the last interstitial shown from showInterstitial; it is compared with
     * getCurrentTime against the gap above.
     */
    private long cameramain11newfbltsInterstitial;
    public boolean check_isremovead;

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

}
