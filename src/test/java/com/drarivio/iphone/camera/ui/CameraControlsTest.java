package com.drarivio.iphone.camera.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.drarivio.iphone.camera.engine.CameraController;
import com.drarivio.iphone.camera.indicator.IndicatorState;
import com.senju.ios.camera.iphone.icamera.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The camera screen's controls reach the device's parameters and the preview's views. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class CameraControlsTest {
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    private MainActivity activity;

    @Before
    public void cameras() {
        IndicatorState.currentIndex = 3;
        CameraScreen.cameras(info -> info.orientation = info.facing == Camera.CameraInfo.CAMERA_FACING_BACK ? 90 : 270);
        // a rear camera with 4:3 and 16:9 sizes, ISO values, scenes and ten zoom steps
        Camera camera = Camera.open(0);
        Camera.Parameters params = camera.getParameters();
        params.set("preview-size-values", "1920x1080,1440x1080,640x480");
        params.set("picture-size-values", "4000x3000,4000x2250");
        params.set("iso-values", "auto,100,200,400,800");
        params.set("scene-mode-values", "auto,night");
        params.set("zoom-supported", "true");
        params.set("max-zoom", "10");
        params.set("zoom-ratios", "100,120,140,160,180,200,220,240,260,280,300");
        params.set("zoom", "0");
        camera.setParameters(params);
        camera.release();
        prefs.edit().putString("rear_camera_resolution", "rear_camera_quality_high").apply();
    }

    private void open() {
        activity = CameraScreen.build().get();
    }

    private Camera.Parameters device() {
        return activity.cameraController.engine.camera.getParameters();
    }

    private String sizes() {
        Camera.Parameters params = device();
        return params.getPreviewSize().width + "x" + params.getPreviewSize().height + " "
                + params.getPictureSize().width + "x" + params.getPictureSize().height;
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void ratioExposureAndProListsReachTheDevice() {
        open();
        assertEquals("1440x1080 4000x3000", sizes());
        activity.ratioButton.performClick();
        assertEquals("1920x1080 4000x2250", sizes());
        // the square mode takes square pictures; back in photo the chosen ratio returns
        activity.indicatorView.selectIndex(2);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(CameraController.captureWidth, CameraController.captureHeight);
        activity.indicatorView.selectIndex(3);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("1920x1080 4000x2250", sizes());
        activity.ratioButton.performClick();
        assertEquals("1440x1080 4000x3000", sizes());

        // the camera offers -6..6 steps of 0.5 EV
        activity.exposureSeekBar.setProgress(activity.exposureSeekBar.getMax());
        assertEquals(6, device().getExposureCompensation());
        activity.bubbleExposureSeekBar.setProgress(1.5f);
        assertEquals(3, device().getExposureCompensation());

        assertEquals(List.of("auto", "night"), activity.sceneItems);
        // a finger on PRO in the mode row (two names left of PHOTO), then on ISO, opens its list
        CameraScreen.touch(activity, activity.indicatorScroller.getChildAt(1));
        CameraScreen.touch(activity, activity.findViewById(R.id.iso_layout));
        CameraScreen.tap(activity.isoList, 3);
        assertEquals("400", device().get("iso"));
    }

    /** A preview tap in PHOTO slides the PRO bar out; in PRO its hint brings it back, also when the mode's frame comes late. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void afterAPreviewTapElsewhereProsHintBringsItsBarBack() {
        open();
        CameraScreen.touch(activity, activity.glRootView);
        CameraScreen.touch(activity, activity.indicatorScroller.getChildAt(1));
        // the mode switch's snapshot waits for a frame: this one is drawn after the switch has settled
        activity.glRender.onSurfaceChanged(null, 720, 960);
        activity.glRender.onDrawFrame(null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        CameraScreen.touch(activity, activity.hintIcon);
        CameraScreen.touch(activity, activity.findViewById(R.id.iso_layout));
        CameraScreen.tap(activity.isoList, 3);
        assertEquals("400", device().get("iso"));
    }

    @Test
    public void flashZoomFocusAndHdrReachTheDevice() {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 4L << 30;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setMemoryInfo(memory);
        prefs.edit().putString("preference_volume", "volume_zoom").apply();
        open();

        // the camera has off, auto and on but no torch: on is followed by off
        for (int i = 0; i < 3 && !activity.flashMode.equals("flash_on"); i++) {
            activity.flashButton.performClick();
        }
        assertEquals("on", device().getFlashMode());
        activity.flashButton.performClick();
        assertEquals("flash_off", activity.flashMode);
        assertEquals("off", device().getFlashMode());

        // a drag up half a range on the held shutter, then each volume key press, zoom in
        touch(activity.takePhotoButton, MotionEvent.ACTION_DOWN, 50, 600);
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        touch(activity.takePhotoButton, MotionEvent.ACTION_MOVE, 50, 600 - 640 / 6f);
        assertEquals(5, device().getZoom());
        touch(activity.takePhotoButton, MotionEvent.ACTION_CANCEL, 50, 600 - 640 / 6f);
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(6, device().getZoom());

        // a tap at the top centre of the preview focuses on the sensor's left edge (turned 90 degrees)
        activity.glRootView.layout(0, 0, 720, 960);
        touch(activity.glRootView, MotionEvent.ACTION_DOWN, 360, 48);
        touch(activity.glRootView, MotionEvent.ACTION_UP, 360, 48);
        assertEquals("(-950,-50,-850,50,1000)", device().get("focus-areas"));

        // HDR on turns the flash off and makes a shot a series of three exposures
        activity.flashButton.performClick();
        activity.flashButton.performClick();
        assertEquals("on", device().getFlashMode());
        CameraScreen.menu(activity, 1);
        assertEquals("hdr_on", activity.cameraSettings.get(1));
        assertEquals("off", device().getFlashMode());
        List<Integer> series = new ArrayList<>();
        activity.cameraController.engine.hdrCallback = pictures -> series.add(pictures.size());
        activity.capturePhoto();
        assertEquals(List.of(3), series);
    }

    @Test
    public void theScreenStartsInTheModeItWasLeftInWithTheGridAndTimerShown() {
        prefs.edit().putInt("indicator_select_index_when_finish", 0)
                .putString("preference_grid", "preference_grid_3x3")
                .putString("preference_timer", "3").apply();
        open();
        // the food mode with its own controls
        assertEquals(0, IndicatorState.getCurrentIndex());
        assertEquals(View.VISIBLE, activity.colorTemperatureButton.getVisibility());
        assertEquals(View.VISIBLE, activity.gridLines.getVisibility());
        CameraScreen.menu(activity, 2);
        assertEquals(View.GONE, activity.gridLines.getVisibility());

        activity.startCapture();
        assertEquals("3", activity.countdownText.getText().toString());
        assertEquals(View.VISIBLE, activity.countdownText.getVisibility());
        // a second tap cancels the timer, and the countdown goes
        activity.startCapture();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.GONE, activity.countdownText.getVisibility());
    }
}
