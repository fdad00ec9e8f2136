package com.drarivio.iphone.camera.ui;
import android.content.Context;
import android.graphics.Color;
import android.hardware.SensorEventListener;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import com.drarivio.iphone.camera.billing.BillingHelper.BillingListener;
import com.drarivio.iphone.camera.effect.EmojiListAdapter;
import com.drarivio.iphone.camera.effect.Sticker3ListAdapter;
import com.drarivio.iphone.camera.effect.ExposureController;
import com.drarivio.iphone.camera.effect.FilterDownloader;
import com.drarivio.iphone.camera.effect.FilterPackDownloader;
import com.drarivio.iphone.camera.effect.FocusController;
import com.drarivio.iphone.camera.effect.FrameDownloader;
import com.drarivio.iphone.camera.effect.SecondaryController;
import com.drarivio.iphone.camera.player.CameraResultListener;
import com.drarivio.iphone.camera.effect.camera.state.CameraEvent;
import com.drarivio.iphone.camera.effect.storage.FilterCatalog;
import com.drarivio.iphone.camera.effect.camera.state.CameraState;
import com.drarivio.iphone.camera.effect.camera.state.CameraError;
import com.drarivio.iphone.camera.glessential.GLRender;
import com.drarivio.iphone.camera.ui.module.CollageIndicatorView;
import com.senju.ios.camera.iphone.icamera.R;
import com.umeng.analytics.MobclickAgent;
import java.util.ArrayList;
import java.util.TimerTask;

public class MainActivity extends AppCompatActivity implements SensorEventListener, View.OnClickListener,
        View.OnTouchListener, BillingListener, CameraResultListener {

    boolean collageActive;
    ImageButton beautyButton;
    ImageButton menuButton;
    ImageButton stickerButton;
    SecondaryController effectLoader;
    FilterDownloader effectAdapter;
    FocusController effectAdapter2;
    ExposureController exposureState;
    FrameDownloader frameAdapter;
    FilterPackDownloader borderAdapter;
    Sticker3ListAdapter edgeFilter;
    EmojiListAdapter colorFilter;
    ScrollView beautyScroll;
    ImageButton beautyIndicator;
    int beautyLevel;
    int pageIndex;
    CollageIndicatorView collageIndicator;
    private FrameLayout skinLevelNoneLayout;
    private FrameLayout toneLevelNoneLayout;
    private View skinIndicator;
    private View toneIndicator;
    private View faceLiftPoint;
    private View bigEyesPoint;
    private FrameLayout faceLiftLevelNoneLayout;
    private FrameLayout bigEyesLevelNoneLayout;
    private ImageView skinNoneIcon;
    private ImageView toneNoneIcon;
    private ImageView faceLiftLevelNone;
    private ImageView bigEyesLevelNone;
    private TextView skinLevel1;
    private TextView skinLevel2;
    private TextView skinLevel3;
    private TextView skinLevel4;
    private TextView skinLevel5;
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
    private TextView toneLevel1;
    private TextView toneLevel2;
    private TextView toneLevel3;
    private TextView toneLevel4;
    private TextView toneLevel5;
    public MainUiHelper uiHelper;
    public GLRender glRender;
    CameraState currentLocalEffect;
    CameraError currentFilter2;
    CameraEvent currentFilterConfig;
    public boolean burstEnabled;
    boolean filterActive;
    boolean beautyActive;
    boolean beautyUpdating;
    boolean isCapturing;
    boolean faceliftMode;
    boolean bigEyesSelected;

    // Posts message 274 to the main handler on every tick
    final class MessageTimerTask extends TimerTask {
        private MessageTimerTask() {}

        @Override
        public final void run() {
            // The task runs on the timer thread. The null check covers ticks that arrive while no
            // handler is set. The message itself is handled on the handler's thread.
            if (MainActivity.this.mainHandler != null) {
                MainActivity.this.mainHandler.sendEmptyMessage(274);
            }
        }
    }

    /**
     * Pages are a fixed list of prebuilt views, and each view is its own key object. So
     * isViewFromObject compares by identity, and destroyItem must detach the view before the pager
     * can add it again.
     */
    final class ViewPagerAdapter extends PagerAdapter {
        private ArrayList<View> views;

        public ViewPagerAdapter(ArrayList<View> views) {
            this.views = views;
        }

        @Override
        public final Object instantiateItem(ViewGroup group, int position) {
            View view = views.get(position);
            group.addView(view);
            return view;
        }

        @Override
        public final void destroyItem(ViewGroup group, int position, Object object) {
            group.removeView(views.get(position));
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

    final class HintTimerTask extends TimerTask {
        private HintTimerTask() {}

        @Override
        public final void run() {
            // Views may only be touched on the UI thread, so the timer thread posts the work
            // there.
            MainActivity.this.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    // A null hintTimerTask means the timer was already cancelled. A tick queued
                    // before that cancel then does nothing.
                    if (MainActivity.this.hintTimerTask != null) {
                        MainActivity.this.cancelHintTimer();
                        MainActivity.this.hintText.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    final class UiTimerTask extends TimerTask {
        @Override
        public final void run() {
            MainActivity.this.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    // A null uiTimerTask means the timer was stopped. A tick already posted to the
                    // UI thread is then ignored.
                    if (MainActivity.this.uiTimerTask != null) {
                        MainActivity.this.onUiTimer();
                    }
                }
            });
        }
    }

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
            faceLiftLevelNone.setImageResource(R.drawable.ic_beauty_none);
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
                    faceLiftLevelNone.setImageResource(R.drawable.ic_beauty_none_sel);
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
            bigEyesLevelNone.setImageResource(R.drawable.ic_beauty_none);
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
                    bigEyesLevelNone.setImageResource(R.drawable.ic_beauty_none_sel);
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
}
