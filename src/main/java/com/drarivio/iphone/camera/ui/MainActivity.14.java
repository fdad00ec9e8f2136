package com.drarivio.iphone.camera.ui;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.SensorEventListener;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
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
import com.drarivio.iphone.camera.effect.storage.FilterCatalog;
import com.drarivio.iphone.camera.effect.camera.state.CameraError;
import com.drarivio.iphone.camera.effect.camera.state.CameraState;
import com.drarivio.iphone.camera.effect.storage.StoragePaths;
import com.drarivio.iphone.camera.player.CameraResult;
import com.drarivio.iphone.camera.filter.helper.FilterHelper;
import com.drarivio.iphone.camera.filter.helper.FilterType;
import com.drarivio.iphone.camera.glessential.GLRender;
import com.drarivio.iphone.camera.sticker.StickerView;
import com.drarivio.iphone.camera.ui.panel.FilterPanel;
import com.drarivio.iphone.camera.util.ActiveTestReporter;
import com.drarivio.iphone.camera.util.AppConfig;
import com.drarivio.singleselector.view.CustomViewPager;
import com.ioscamera.common.helper.RecyclerViewHelper;
import com.ioscamera.common.text.StringUtil;
import com.senju.ios.camera.iphone.icamera.R;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

/**
 * Main camera screen. initViews wires the beauty pager, the built-in and downloaded filter list,
 * the local and downloadable effect lists (which share one detail list switched by tab), and the
 * sticker/watermark grid.
 */
public class MainActivity extends AppCompatActivity implements SensorEventListener, View.OnClickListener, View.OnTouchListener,
        BillingListener, CameraResult.CameraResultListener {

    TextView countdownText;

    public GLRender glRender;

    public CameraHelper cameraHelper;
    public FilterPanel bottomAdapter;

    RecyclerView filterList;

    FilterAdapter filterAdapter;
    private CameraStaggeredGridLayoutManager stickerLayoutManager;
    private CameraStaggeredGridLayoutManager onlineLayoutManager;
    private LinearLayoutManager stickerTabLayoutManager;
    SecondaryController effectLoader;
    FilterDownloader effectAdapter;
    StickerTabAdapter stickerTabAdapter;
    private LinearLayout toneLayout;
    private LinearLayout faceLiftLayout;
    private LinearLayout bigEyesLayout;
    private LinearLayout smoothLayout;
    private ImageView bigEyesButton;
    private View bigEyesPanel;
    private View skinIndicator;
    private ImageView faceLiftButton;
    private ImageView toneButton;
    private View toneIndicator;
    private View faceLiftPoint;
    private View bigEyesPoint;
    private TextView beautyLabel;
    private TextView toneLabel;
    private TextView faceLiftText;
    private TextView bigEyesLabel;
    private View faceLiftPanel;
    private View skinPanel;
    private View tonePanel;
    FocusController effectAdapter2;
    ExposureController exposureState;
    private FrameLayout toneLevelNoneLayout;
    private FrameLayout faceLiftLevelNoneLayout;
    private FrameLayout bigEyesLevelNoneLayout;
    private ImageView toneNoneIcon;
    private ImageView faceLiftNoneIcon;
    private ImageView bigEyesNoneIcon;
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
    FrameDownloader frameAdapter;
    FilterPackDownloader borderAdapter;
    Sticker3ListAdapter edgeFilter;
    EmojiListAdapter colorFilter;

    public boolean isRecording = false;

    File emojiDirectory;
    /**
     * emojiPaths and downloadedEffectNames must be created before initViews, because the tab
     * handler clears and refills them in place.
     */
    ArrayList<String> emojiPaths;
    ArrayList<String> downloadedEffectNames;

    RecyclerView effectList;
    RecyclerView effectDetailList;
    RecyclerView effectRecycler, recyclerBottom;
    StickerView stickerView;
    StickerAdapter bottomPanelController;
    public boolean burstEnabled = false;
    private FrameLayout filterHintLayout;

    ImageButton filterButton;
    ImageButton stickerButton;

    private FrameLayout bottomContainer;
    FrameLayout beautyContainer;

    private CameraStaggeredGridLayoutManager effectLayoutManager;

    ScrollView beautyScroll;
    private ImageView beautyIcon;
    public double zoomLevel;
    boolean beautyActive = false;
    boolean filterActive = false;

    public ImageButton modeButton;

    FrameLayout cameraPanel;

    ImageButton autoCollageButton;

    /**
     * These are static, so the values are shared by every instance of the activity.
     */
    public static float displayWidth;
    public static float displayScale;

    CameraState currentLocalEffect;


    public CircleImageView thumbnailView;


    ImageButton beautyIndicator;


    private TextView skinLevel1;
    private TextView skinLevel2;
    private TextView skinLevel3;
    private TextView skinLevel4;
    private TextView skinLevel5;
    private FrameLayout skinLevelNoneLayout;
    private ImageView skinNoneIcon;

    private ArrayList<View> beautyPanels;

    CustomViewPager beautyPager;
    FrameLayout beautyLayout;

    /**
     * currentFilterName and currentFilterType are set only for downloaded filters and are null for
     * built-in ones and NONE.
     */
    String currentFilterName;
    FilterType currentFilterType;
    /**
     * currentFilter2 is the id source for the repeat-tap toggle and for the burst re-select in the
     * sticker tabs.
     */
    CameraError currentFilter2;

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

        smoothLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                beautyPager.setCurrentItem(0);
            }
        });
        toneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                beautyPager.setCurrentItem(1);
            }
        });
        faceLiftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                beautyPager.setCurrentItem(2);
            }
        });
        bigEyesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                beautyPager.setCurrentItem(3);
            }
        });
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
                filterList.b_(0);
            }
        });

        filterList = (RecyclerView) findViewById(R.id.filter_list);
        filterList.setHasFixedSize(true);

        GridLayoutManager linearLayoutManager = new GridLayoutManager();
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
                            filterAdapter.a_4.a();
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
                    jumpToStore();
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
            public boolean g() {
                return false;
            }
        };
        // 设置布局管理器
        effectList.setLayoutManager(effectLayoutManager);

        effectLoader = new SecondaryController(this, FilterCatalog.localEffects);
        effectList.setAdapter(effectLoader);
        effectLoader.setOnEffectChangeListener(new SecondaryController.OnEffectChangeListener() {
            @Override
            public void onEffectChanged(CameraState effect) {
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
                // Entry 0 of FilterCatalog.localEffects is excluded from markEffectUsed.
                if (!effect.equals(FilterCatalog.localEffects.get(0))) {
                    markEffectUsed();
                }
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
            public boolean g() {
                return false;
            }
        };
        effectDetailList.setLayoutManager(onlineLayoutManager);
        effectAdapter = new FilterDownloader(this);
        effectDetailList.setAdapter(effectAdapter);
        effectAdapter.setOnEffectChangeListener(new FilterDownloader.OnEffectChangeListener() {
            @Override
            public void onEffectChanged(CameraError effect) {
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

        effectAdapter2 = new FocusController(this);
        effectAdapter2.setOnEffectChangeListener(new FocusController.OnEffectChangeListener() {
            @Override
            public void onEffectChanged(CameraError effect) {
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
            public void onEffectChanged(CameraError effect) {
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
                bottomAdapter.a_4.a();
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
            public void onEffectChanged(CameraError effect) {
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
            public void onEffectChanged(CameraError effect) {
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
            public void onEffectChanged(CameraError effect) {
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
            public void onEffectChanged(CameraError effect) {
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

        // When showWatermarks is true, a click position indexes watermarkPaths. Otherwise it
        // indexes stickerPaths.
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
        // chooses the branch in onTabClick.
        stickerTabLayoutManager = new LinearLayoutManager();
        stickerTabLayoutManager.a(LinearLayoutManager.HORIZONTAL);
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
     * Pager adapter over a fixed list of pre-inflated views. Each view is its own page key, so the
     * same instance is added on instantiate and removed on destroy.
     */
    final class ViewPagerAdapter extends PagerAdapter {

        private ArrayList<View> views;

        public ViewPagerAdapter(ArrayList<View> views) {
            this.views = views;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = views.get(position);
            // A view can only have one parent. Adding it again relies on destroyItem having
            // removed it first.
            container.addView(view);
            return view;

        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(views.get(position));
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison is correct here because instantiateItem returns the view itself
            // as the key.
            return view == object;
        }
    }

    /**
     * This runs on the Timer thread, so the view change is posted to the UI thread. It only acts
     * while hideHintTask is still set, so a task that was cancelled first changes nothing.
     */
    final class HideOverlayTask extends TimerTask {
        /**
         * The private constructors mean only MainActivity can schedule these tasks.
         */
        private HideOverlayTask() {
        }

        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (hideHintTask != null) {
                        cancelHideHintTask();
                        hintText.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    /**
     * This has the same behavior as HideOverlayTask: it is gated on hideHintTask and posts to the
     * UI thread to hide hintText.
     */
    final class HideHintTask extends TimerTask {
        private HideHintTask() {
        }

        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (hideHintTask != null) {
                        cancelHideHintTask();
                        hintText.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    /**
     * This only posts a message to the handler. The work then runs on the handler's thread, not
     * the Timer thread. It does nothing once tickHandler is null.
     */
    final class MessageTimerTask extends TimerTask {
        private MessageTimerTask() {
        }

        @Override
        public void run() {
            if (tickHandler != null) {
                tickHandler.sendEmptyMessage(274);
            }
        }
    }

    /**
     * This posts message 273 to sleepHandler on each run. It does nothing once sleepHandler is
     * null.
     */
    final class SleepMessageTask extends TimerTask {
        private SleepMessageTask() {
        }

        @Override
        public void run() {
            if (sleepHandler != null) {
                sleepHandler.sendEmptyMessage(273);
            }
        }
    }

}
