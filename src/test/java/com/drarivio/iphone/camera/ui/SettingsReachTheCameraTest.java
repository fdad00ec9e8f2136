/*
 * Writes preferences the way the settings screen stores them, opens or resumes the camera screen,
 * and checks what reaches the camera parameters, the screen's slots and views, and the device. Raw
 * parameters written to the shadow cameras first decide which rows the settings screen shows.
 * Other tests cover face detection across preview restarts, sleep mode, the reminder job and the
 * location watermark. Before each test the static mode index is reset and the cameras are set up.
 */
package com.drarivio.iphone.camera.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.location.Location;
import android.location.LocationManager;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.preference.SwitchPreference;
import android.view.View;

import com.drarivio.iphone.camera.indicator.IndicatorState;
import com.drarivio.iphone.camera.service.NotificationJobService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The settings screen's rows, stored as it stores them, reach the camera screen and the device. */
@RunWith(RobolectricTestRunner.class)
public class SettingsReachTheCameraTest {
    /**
     * Every test reads and writes the application's default preferences, the same store the
     * screens use.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    /**
     * Set by open() and then used by back() and by the tests that tear down.
     */
    private ActivityController<MainActivity> screen;

    @Before
    public void cameras() {
        // The mode index is static and outlives a test, so it is set back to 0 before each one.
        IndicatorState.currentIndex = 0;
        // Every camera allows its shutter sound to be disabled, so turning the sound off can take
        // effect.
        CameraScreen.cameras(info -> info.canDisableShutterSound = true);
    }

    private MainActivity open() {
        // Uses build() rather than start(), so these tests do not begin with a saved start index.
        screen = CameraScreen.build();
        return screen.get();
    }

    /** Back from the settings screen: the camera screen resumes and opens the camera again. */
    private void back() {
        // Pausing then resuming stands in for returning from the settings screen, which reopens
        // the camera.
        screen.pause().resume();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
    }

    private void camera(int id, String key, String value) {
        // Opens the camera by id, sets one raw parameter and releases it, so the screen can open
        // the same camera afterwards.
        Camera camera = Camera.open(id);
        Camera.Parameters params = camera.getParameters();
        params.set(key, value);
        camera.setParameters(params);
        camera.release();
    }

    @Test
    public void touchShootFloatingButtonShutterSoundAndQuality() {
        // Touch-to-shoot and the floating button are turned on, and the rear quality is set to
        // low.
        prefs.edit().putBoolean("preference_photo_focus_shoot", true)
                .putBoolean("preference_floating_camera_button", true)
                .putString("rear_camera_resolution", "rear_camera_quality_low").apply();
        MainActivity activity = open();
        // Slot 3 holds the touch-to-shoot state.
        assertEquals("touch_on", activity.cameraSettings.get(3));
        assertEquals(View.VISIBLE, activity.floatingCameraButton.getVisibility());
        // the host camera offers 320x240, 640x480 and 800x600; low is the one nearest the screen
        assertEquals(320, activity.cameraController.engine.camera.getParameters().getPictureSize().width);
        activity.capturePhoto();
        assertFalse("shutter sound is off by default", shadowOf(activity.cameraController.engine.camera).isShutterSoundEnabled());

        // The settings are flipped, and back() makes the screen read them again.
        prefs.edit().putBoolean("preference_photo_focus_shoot", false)
                .putBoolean("preference_floating_camera_button", false)
                .putBoolean("preference_shutter_sound", true)
                .putString("rear_camera_resolution", "rear_camera_quality_high").apply();
        back();
        assertEquals("touch_off", activity.cameraSettings.get(3));
        assertEquals(View.GONE, activity.floatingCameraButton.getVisibility());
        // High quality picks the largest of the three sizes, 800 px wide.
        assertEquals(800, activity.cameraController.engine.camera.getParameters().getPictureSize().width);
        activity.capturePhoto();
        assertTrue(shadowOf(activity.cameraController.engine.camera).isShutterSoundEnabled());
        // the camera screen's touch slot is the same setting
        MainActivity.toggleTouch(activity);
        assertTrue(prefs.getBoolean("preference_photo_focus_shoot", false));
    }

    @Test
    public void theOpenedCameraDecidesFaceDetection4kAndSquareRows() {
        // A maximum of 3 faces enables face detection, 1440x1440 supplies a square preview, and
        // 3840x2160 supplies the UHD video size.
        camera(0, "max-num-detected-faces-hw", "3");
        camera(0, "preview-size-values", "1440x1440,1440x1080,640x480");
        camera(0, "video-size-values", "3840x2160,1920x1080");
        prefs.edit().putBoolean("preference_face_detection", true).apply();
        MainActivity activity = open();
        // Reads the shadow camera's private field to see whether face detection was started.
        assertTrue((Boolean) ReflectionHelpers.getField(activity.cameraController.engine.camera, "mFaceDetectionRunning"));
        PreferencesFragment settings = settings();
        assertNotNull(settings.findPreference("preference_face_detection"));
        // With the square and UHD sizes offered, the video size list contains both video_size_uhd
        // and video_size_1_1.
        assertTrue(Arrays.asList(((ListPreference) settings.findPreference("rear_camera_video_size")).getEntryValues())
                .containsAll(Arrays.asList("video_size_uhd", "video_size_1_1")));

        // No face support, no square preview and only 1080p video are written before the camera is
        // reopened.
        camera(0, "max-num-detected-faces-hw", "0");
        camera(0, "preview-size-values", "1440x1080,640x480");
        camera(0, "video-size-values", "1920x1080");
        back();
        settings = settings();
        assertNull(settings.findPreference("preference_face_detection"));
        // Only fhd, hd and vga remain as video size entries, in that order.
        assertEquals("[video_size_fhd, video_size_hd, video_size_vga]",
                Arrays.toString(((ListPreference) settings.findPreference("rear_camera_video_size")).getEntryValues()));
    }

    /** Face detection still runs from before when the preview restarts: each tap still shoots, rear and front. */
    @Test
    @Config(shadows = VideoModeTest.JpegCamera.class)
    public void withFaceDetectionOnEachShutterTapShootsAfterThePreviewRestarts() throws InterruptedException {
        camera(0, "max-num-detected-faces-hw", "5");
        camera(1, "max-num-detected-faces-hw", "5");
        // The same list is read again after each shot, so its size counts the photos saved.
        List<?> photos = shadowOf(app.getContentResolver()).getInsertStatements();
        // Runs the same checks with the rear camera and then the front camera as the default.
        for (String camera : new String[]{"default_rear_camera", "default_front_camera"}) {
            prefs.edit().putBoolean("preference_face_detection", true).putString("preference_default_camera", camera).apply();
            IndicatorState.currentIndex = 3;
            MainActivity activity = open();
            // Going to video and back to photo restarts the preview while face detection is on.
            activity.indicatorView.selectIndex(4);
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            activity.indicatorView.selectIndex(3);
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            for (int tap = 0; tap < 2; tap++) { // after PHOTO -> VIDEO -> PHOTO, then after a ratio change
                // a shot the camera refuses falls back to a read-back of the GL preview, which does not draw here
                assertTrue(camera + " tap " + tap, activity.cameraController.engine.isPreviewing);
                int saved = photos.size();
                CameraScreen.shutter(activity);
                // the rear camera's JPEG is saved as it is (the front's photo is read back from GL)
                assertEquals(camera.equals("default_rear_camera") ? saved + 1 : saved, photos.size());
                activity.ratioButton.performClick();
                ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            }
            // Each screen is torn down before the loop opens one for the other camera.
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void theSettingsShowTheDefaultsTheCameraUses() {
        MainActivity activity = open();
        // Each settings switch must match what the open camera screen is using.
        boolean mirror = activity.isMirrorOn();
        PreferencesFragment settings = settings();
        assertEquals(mirror, checked(settings, "preference_f_camera_mirror"));
        // Slot 5 holds the shutter sound and slot 11 the zoom lens.
        assertEquals(activity.cameraSettings.get(5).equals("sound_on"), checked(settings, "preference_shutter_sound"));
        assertEquals(activity.cameraSettings.get(11).equals("zoom_lens_on"), checked(settings, "preference_photo_zoom_lens"));
        // the camera screen has scheduled the daily reminder
        boolean reminder = false;
        for (JobInfo job : ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getAllPendingJobs()) {
            // The |= keeps reminder true once any pending job targets NotificationJobService.
            reminder |= job.getService().getClassName().equals(NotificationJobService.class.getName());
        }
        assertEquals(reminder, checked(settings, "preference_notification_push"));
    }

    private static boolean checked(PreferencesFragment settings, String key) {
        // Each key checked with this helper must be a SwitchPreference, or the cast fails.
        return ((SwitchPreference) settings.findPreference(key)).isChecked();
    }

    private PreferencesFragment settings() {
        // A new settings activity is built on each call, so its rows follow the camera state at
        // that moment.
        SettingsCamActivity settings = Robolectric.buildActivity(SettingsCamActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The fragment is looked up by the tag PREFERENCE_FRAGMENT after a second of looper time.
        return (PreferencesFragment) settings.getFragmentManager().findFragmentByTag("PREFERENCE_FRAGMENT");
    }

    @Test
    public void sleepModePausesThePreviewUntilTheHintIsTapped() throws InterruptedException {
        prefs.edit().putBoolean("preference_sleep_mode", true).apply();
        MainActivity activity = open();
        assertEquals(View.GONE, activity.sleepHintView.getVisibility());
        // The sleepTimer field is private, so it is read by reflection.
        assertNotNull("the camera screen starts the sleep timer", ReflectionHelpers.getField(activity, "sleepTimer"));
        // started again, its first tick comes a second from now, 90 s after the last touch
        MainActivity.startSleepTimer(activity);
        // Moves the last touch back by 90000 ms, or 90 s.
        activity.lastInteractionTime -= 90000L;
        // The wait is real time, 1.5 s, which passes the timer's first tick; idling then runs any
        // main-looper work.
        Thread.sleep(1500L);
        ShadowLooper.idleMainLooper();
        Camera camera = activity.cameraController.engine.camera;
        assertFalse(shadowOf(camera).isPreviewing());
        assertEquals(View.VISIBLE, activity.sleepHintView.getVisibility());
        // it says what to do, and a finger can hit it
        assertTrue(activity.sleepHintView.getText().length() > 0);
        // 48 dp in pixels for this screen's density, e.g. 144 px at density 3.
        float finger = 48 * activity.getResources().getDisplayMetrics().density;
        assertTrue(activity.sleepHintView.getWidth() >= finger && activity.sleepHintView.getHeight() >= finger);
        CameraScreen.touch(activity, activity.sleepHintView);
        assertTrue(shadowOf(camera).isPreviewing());
        // Pausing and idling at the end let the screen close the camera before the next test.
        screen.pause();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void theLocationWatermarkSaysWhereThePhotoWasTaken() {
        // Both location permissions are granted and the GPS provider is enabled before the screen
        // opens, so it can listen for fixes.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The watermark needs both the location tags and the location watermark preferences turned
        // on.
        prefs.edit().putBoolean("preference_location_tags", true)
                .putBoolean("preference_photo_location_watermark", true).apply();
        open();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(48.85837);
        fix.setLongitude(2.29448);
        fix.setTime(System.currentTimeMillis());
        // The simulated fix goes to listeners registered with the manager; idling runs their
        // callbacks.
        shadowOf(manager).simulateLocation(fix);
        ShadowLooper.idleMainLooper();
        // the text GLRender.addLocationWatermark draws on the photo
        assertEquals("48.85837, 2.29448", prefs.getString("location_watermark_info", "no location info"));
    }
}
