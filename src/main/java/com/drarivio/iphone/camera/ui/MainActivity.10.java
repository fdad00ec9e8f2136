package com.drarivio.iphone.camera.ui;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.hardware.SensorEventListener;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.drarivio.iphone.camera.billing.BillingHelper.BillingListener;
import com.drarivio.iphone.camera.effect.data.model.CameraState;
import com.drarivio.iphone.camera.effect.render.pipeline.base.BaseFilter;
import com.drarivio.iphone.camera.player.CameraResult;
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
import com.drarivio.iphone.camera.filter.helper.FilterType;
import com.drarivio.iphone.camera.glessential.CameraController;
import com.drarivio.iphone.camera.glessential.GLRender;
import com.drarivio.iphone.camera.indicator.IndicatorState;
import com.drarivio.iphone.camera.ui.module.TakePhotoButton;
import com.drarivio.iphone.camera.ui.panel.FilterSelector;
import com.drarivio.iphone.camera.util.CameraSettings;
import com.drarivio.iphone.camera.util.FileUtil;
import com.drarivio.singleselector.view.CustomViewPager;
import com.ioscamera.common.dialogs.DialogHelper;
import com.senju.ios.camera.iphone.icamera.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.TimerTask;

import org.json.JSONException;

public class MainActivity extends AppCompatActivity implements SensorEventListener, View.OnClickListener, View.OnTouchListener, BillingListener, CameraResult.CameraResultListener {

    final class HideHintTask extends TimerTask {
        private HideHintTask() {}

        @Override
        public final void run() {
            runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    // A null field means the hint timer was cleared after this run was queued, so
                    // the hint is left alone.
                    if (hideHintTask == null) return;
                    clearHintState(MainActivity.this);
                    hintText.setVisibility(View.INVISIBLE);
                }
            });
        }
    }

    ImageButton filterButton;
    ImageButton beautyButton;
    boolean beautyActive;

    int cameraPreset;
    private TextView infoText;

    boolean isBusySaving;
    public boolean flagOne;
    boolean galleryIdle;
    boolean collageActive;
    boolean exiting;

    FilterType currentFilter;
    FilterType currentFilterType;
    String currentFilterName;
    CameraState currentBeauty;
    CameraState currentLocalEffect;

    public boolean burstEnabled;

    RecyclerView effectRecycler;
    private ValueAnimator animator;

    public static float sensorRange;

    RecyclerView filterList;
    FilterSelector filterSelector;
    FilterAdapter filterSelectorAdapter;
    RelativeLayout root;
    CustomViewPager beautyPageContainer;
    ScrollView bottomBar;
    FrameLayout beautyMenu;

    private ImageView beautyIconView;
    private TextView beautyLabelView;

    private DialogHelper dialogHelper;

    TakePhotoButton takePhotoButton;

    public ImageButton moreButton;

    public CameraController mCameraController;

    public GLRender glRender;
    public CircleImageView thumbnailCircle;
    private FrameLayout galleryContainer;

    boolean isFirstLaunch;

    private AudioManager audioManager;
    /**
     * The zoom offsets build up across volume key presses and are sent as they stand to
     * adjustZoom.
     */
    private double zoomInOffset;
    private double zoomOutOffset;

    String flashMode;
    boolean beautyUpdating;
    boolean isCapturing;
    boolean faceliftMode;
    boolean bigEyesSelected;

    public boolean busy;

    boolean filterSelected;

    public CameraHelper cameraHelper;

    public CameraSettings cameraSettings2;

    public static boolean isActive;

    int beautyLevel;

    ImageButton beautyIndicator;
    LinearLayout settings;

    Handler cleanupHandler;

    /**
     * Pages a fixed list of prebuilt views. The page key is the view itself, so isViewFromObject
     * compares by identity.
     */
    final class ViewPagerAdapter extends PagerAdapter {
        private ArrayList<View> views;

        public ViewPagerAdapter(ArrayList<View> views) {
            this.views = views;
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            View view = this.views.get(position);
            // A view can have only one parent, so destroyItem must remove it before the same
            // position is instantiated again.
            container.addView(view);
            return view;
        }

        @Override
        public final int getCount() {
            return this.views.size();
        }

        @Override
        public final boolean isViewFromObject(View view, Object object) {
            return (view == object);
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            // The view is only detached. It stays in the list so the page can be added back.
            container.removeView(views.get(position));
        }
    }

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
                } else if (settings.getVisibility() == View.VISIBLE) {
                    settings.setVisibility(View.GONE);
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
                        if (mCameraController != null) {
                            mCameraController.stop();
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
                } else if (settings.getVisibility() == View.VISIBLE) {
                    settings.setVisibility(View.GONE);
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
                    mCameraController.zoomHandler.adjustZoom(zoomOutOffset);
                    showMessage("x " + FileUtil.formatZoom(mCameraController.getZoomRatio()));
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
                    mCameraController.zoomHandler.adjustZoom(zoomInOffset);
                    showMessage("x " + FileUtil.formatZoom(mCameraController.getZoomRatio()));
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

    final class ShowPanelTask extends TimerTask {
        @Override
        public final void run() {
            runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    // Runs only while hideGalleryTimerTask is still set, so clearing that field
                    // before the UI thread runs this drops the tap.
                    if (hideGalleryTimerTask == null) return;
                    handleCaptureTap();
                }
            });
        }
    }


    final class CaptionFadeTask extends TimerTask {
        private CaptionFadeTask() {}

        @Override
        public final void run() {
            runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    if (hideHintTask == null) return;
                    clearHintState(MainActivity.this);
                    hintText.setVisibility(View.INVISIBLE);
                }
            });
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
                    resetGalleryIcon(MainActivity.this);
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
            if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("preference_photo_watermark", false) || hasStickers() || beautyActive || filterSelected || burstEnabled)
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
                    if (!burstEnabled&&!filterSelected) {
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
            if (!filterSelected && !burstEnabled) {
                if (beautyIndicator != null) beautyIndicator.setVisibility(View.INVISIBLE);
            }
            beautyLevel = 0;
            if (beautyUpdating) {
                beautyIconView.setImageResource(R.drawable.ic_beauty_smooth_sel);
                beautyLabelView.setTextColor(getResources().getColor(R.color.primary_color_blue));
            } else {
                beautyIconView.setImageResource(R.drawable.ic_beauty_smooth);
                beautyLabelView.setTextColor(Color.WHITE);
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
                beautyIconView.setImageResource(R.drawable.ic_beauty_smooth_sel);
                beautyLabelView.setTextColor(getResources().getColor(R.color.primary_color_blue));
            }
        }
        refreshBeautyTabs();
        // The beauty pager returns to its first page on every level change.
        beautyPageContainer.setCurrentItem(0);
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
        FilterAdapter filterSelectorAdapter = this.filterSelectorAdapter;
        filterSelectorAdapter.selectedPosition = 1;
        filterSelectorAdapter.listAdapter.refresh();
        glRender.setFilterType(FilterType.NONE);
        filterSelected = false;
        filterButton.setImageResource(R.drawable.selector_filter);
        currentFilterName = null;
        currentFilterType = null;
    }
}
