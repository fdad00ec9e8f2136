package com.drarivio.iphone.camera.ui;

import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.drarivio.iphone.camera.billing.BillingHelper.BillingListener;
import com.drarivio.iphone.camera.effect.EmojiListAdapter;
import com.drarivio.iphone.camera.effect.ExposureController;
import com.drarivio.iphone.camera.effect.FilterPackDownloader;
import com.drarivio.iphone.camera.effect.FocusController;
import com.drarivio.iphone.camera.effect.FrameDownloader;
import com.drarivio.iphone.camera.effect.SecondaryController;
import com.drarivio.iphone.camera.effect.Sticker3ListAdapter;
import com.drarivio.iphone.camera.player.CameraResult;
import com.drarivio.iphone.camera.effect.store.StoragePaths;
import com.drarivio.iphone.camera.effect.store.model.CameraError;
import com.drarivio.iphone.camera.glessential.CameraController;
import com.drarivio.iphone.camera.glessential.GLRender;
import com.drarivio.iphone.camera.indicator.ModeIndicator;
import com.drarivio.iphone.camera.util.CameraSettings;
import com.drarivio.iphone.camera.util.LocationHelper;
import com.senju.ios.camera.iphone.icamera.R;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.TimerTask;

public class MainActivity extends AppCompatActivity implements SensorEventListener, View.OnClickListener, View.OnTouchListener, BillingListener, CameraResult.CameraResultListener {

    public static MainActivity instance;
    public static float contrastLevel;
    public static float brightnessLevel;
    private OrientationEventListener orientationListener;
    public View mainView;
    public boolean exiting;
    public boolean cameraReady;
    //The settings of camera
    public CameraSettings cameraSettings2;
    public GLRender glRender;
    public FrameLayout cameraPanel;
    boolean isProMode;
    ImageButton extraButton;
    public ImageButton flashButton;
    ImageButton flashButton2;
    ImageButton exposureButton2;
    ImageButton modeButton;
    //Video size
    public ImageButton videoSizeButton;
    int selectedMode;
    public boolean burstEnabled;
    CameraError currentFilter2;
    public boolean busy;
    //pro panel
    ImageView hintIcon;
    boolean showHintIcon;
    //-----------------Video size---------------------
    ImageView uhdImage;
    ImageView fhdImage;
    ImageView oneToOneItemIcon;
    ImageView hdImage;
    ImageView vgaImage;
    TextView uhdLabel;
    TextView fhdLabel;
    TextView oneToOneLabel;
    TextView hdLabel;
    TextView vgaLabel;
    RelativeLayout controlsLayout;
    //Zoom bar
    LinearLayout rearZoomLensBar;
    LinearLayout frontZoomLayout;
    private SensorManager sensorManager;
    private Sensor accelerometer;
    public CameraController cameraController;
    ArrayList<String> downloadedEffectNames;//list of downloaded effect names
    public CameraHelper cameraHelper;
    FocusController effectAdapter2;
    SecondaryController effectLoader;
    ExposureController exposureState;
    FrameDownloader frameAdapter;
    FilterPackDownloader borderAdapter;
    com.drarivio.iphone.camera.ui.FilterAdapter filterAdapter;
    EmojiListAdapter colorFilter;
    Sticker3ListAdapter edgeFilter;
    SeekBar exposureSeekBar;//exposure control bar
    /**
     * Timer task that posts message 273 to sleepHandler. It does nothing once sleepHandler is
     * null.
     */
    final class SleepMessageTask extends TimerTask {
        @Override
        public final void run() {
            if(sleepHandler!=null)
                sleepHandler.sendEmptyMessage(273);
        }
    }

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
                        effectLoader.listAdapter.refresh();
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
                        effectAdapter2.reset();
                        exposureState.reset();
                        frameAdapter.reset();
                        borderAdapter.reset();
                        edgeFilter.reset();
                        colorFilter.reset();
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
                    effectAdapter2.reset();
                    exposureState.reset();
                    frameAdapter.reset();
                    borderAdapter.reset();
                    edgeFilter.reset();
                    colorFilter.reset();
                }


            }catch (Exception e){

            }

            return;
        }else {

            try {
                // Outside burst mode the colorFilter selection is always cleared before the names
                // are rebuilt, and nothing is reselected.
                colorFilter.reset();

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
     * Runs the hide step on the UI thread, and only while hideHintTask is set, so a timer that
     * fires after the field is cleared changes nothing.
     */
    final class HideOverlayTask extends TimerTask {
        @Override
        public final void run() {
            MainActivity.this.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    if (MainActivity.this.hideHintTask != null) {
                        MainActivity.onHintTimeout(MainActivity.this);
                        MainActivity.this.hintText.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Same hide step as HideOverlayTask, also guarded by hideHintTask being set.
     */
    final class CaptionFadeTask extends TimerTask {
        @Override
        public final void run() {
            MainActivity.this.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    if (MainActivity.this.hideHintTask != null) {
                        MainActivity.onHintTimeout(MainActivity.this);
                        MainActivity.this.hintText.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }
    /**
     * Same hide step as HideOverlayTask, also guarded by hideHintTask being set.
     */
    final class CaptionHideRetryTask extends TimerTask {
        @Override
        public final void run() {
            MainActivity.this.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    if (MainActivity.this.hideHintTask != null) {
                        MainActivity.onHintTimeout(MainActivity.this);
                        MainActivity.this.hintText.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Calls handleCaptureTap on the UI thread only while hideGalleryTimerTask is set.
     */
    final class ShowPanelTask extends TimerTask {
        @Override
        public final void run() {
            MainActivity.this.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    if (MainActivity.this.hideGalleryTimerTask != null) {
                        MainActivity.this.handleCaptureTap();
                    }
                }
            });
        }
    }

    /**
     * Same hide step as HideOverlayTask, also guarded by hideHintTask being set.
     */
    final class CaptionDelayTask extends TimerTask {
        @Override
        public final void run() {
            MainActivity.this.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    if (MainActivity.this.hideHintTask != null) {
                        MainActivity.onHintTimeout(MainActivity.this);
                        MainActivity.this.hintText.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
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
            if (this.controlsLayout != null && !busy && !modeButton.isSelected()) {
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

    /**
     * Pager over a fixed list of prebuilt views. Each page object is the view itself, which is why
     * isViewFromObject compares by identity.
     */
    final class ViewPagerAdapter extends PagerAdapter {
        private ArrayList<View> views;

        public ViewPagerAdapter(ArrayList<View> views) {
            this.views = views;
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            // The same view object is added again each time its page is created, so it must have
            // been removed by destroyItem first. Adding a view that still has a parent throws.
            View view = views.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position,
                                      Object object) {
            // The view is looked up by position, so the list must not be reordered while pages are
            // attached.
            container.removeView(views.get(position));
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

}
