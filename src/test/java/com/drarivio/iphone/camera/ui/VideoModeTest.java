/*
 * Drives MainActivity as a user would, through CameraScreen helpers: swipes on the mode strip,
 * shutter taps, held touches and taps on the thumbnail. After each action the tests check recorder
 * state, files on disk, paths handed to the media scanner, toasts and the next activity started.
 * Before each test the screen opens at mode index 3, one swipe before VIDEO, with the microphone
 * granted, an HD rear video size and a surface-fed H.264 encoder registered. After each test the
 * activity is destroyed. Private fields of Recording and GLRender are read by reflection to see
 * the encoder's input format, the pause flag and the output path.
 */
package com.drarivio.iphone.camera.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;

import com.drarivio.iphone.camera.glessential.GLRender;
import com.drarivio.iphone.camera.indicator.IndicatorState;
import com.drarivio.singleselector.ImgCameraProductionActivity;
import com.drarivio.iphone.camera.video.Recording;
import com.senju.ios.camera.iphone.icamera.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

/** The camera screen's video modes and the reviews after a shot, tapped as a user would. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = VideoModeTest.JpegCamera.class)
public class VideoModeTest {
    /** Robolectric's camera shadow, but a picture is a real (small) JPEG. */
    @Implements(Camera.class)
    public static class JpegCamera extends ShadowCamera {
        /**
         * Only the JPEG callback is called, synchronously and with a null camera; the shutter and
         * raw callbacks are never called.
         */
        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
                Camera.PictureCallback jpeg) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // A 64×48 bitmap compressed at quality 90 gives a non-empty byte array, which is why a
            // saved photo's file length is greater than 0.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            jpeg.onPictureTaken(out.toByteArray(), null);
        }
    }

    /** The device's encoder, which refuses the size that the settings ask for. */
    @Implements(MediaCodec.class)
    public static class RefusingEncoder extends ShadowMediaCodec {
        @Implementation
        protected void configure(MediaFormat format, Surface surface, MediaCrypto crypto, int flags) {
            // Throws on every call, whatever the format, so no recording can be configured while
            // this shadow is active.
            throw new IllegalArgumentException("unsupported size");
        }
    }

    private ActivityController<MainActivity> screen;
    private MainActivity activity;

    @Before
    public void open() {
        // IndicatorState.currentIndex is static and outlives a test, so it is set again before
        // each start. The tap test shows that index 4 is VIDEO.
        IndicatorState.currentIndex = 3;
        // Recording needs this permission: the last part of the full-video test shows that with it
        // denied, no session starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO");
        // With this size the encoder's input format is 720 wide and 1280 tall, as asserted in the
        // first test.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("rear_camera_video_size", "video_size_hd").apply();
        // the device has an H.264 encoder fed through a surface
        MediaFormat avc = new MediaFormat();
        avc.setString(MediaFormat.KEY_MIME, "video/avc");
        // One encoder is registered that takes video/avc frames from a surface, the input that
        // recording here is set up with.
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("avc.encoder").setIsEncoder(true)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(avc)
                        .setIsEncoder(true).setColorFormats(new int[]{
                                MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface}).build())
                .build());
        // The controller is kept so that close can take the activity through pause, stop and
        // destroy.
        screen = CameraScreen.start();
        activity = screen.get();
    }

    /** Closing the screen clears the mode-switch flags, which outlive it. */
    @After
    public void close() {
        screen.pause().stop().destroy();
    }

    /** Swipes the mode strip one mode on (left) or back (right); swipes closer than 200 ms count as one. */
    private void swipe(boolean left) throws InterruptedException {
        // Sleeping 250 ms keeps back-to-back swipes more than 200 ms apart, so each one counts.
        Thread.sleep(250);
        // a finger through the window on the row, 200 px along it
        int[] at = new int[2];
        activity.findViewById(R.id.indicator_view).getLocationInWindow(at);
        View window = activity.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        // Starts 160 px into the strip and 5 px below its top, then moves 200 px. For example,
        // with the strip at (0, 1700), a left swipe goes from x 160 to x −40 at y 1705.
        float from = at[0] + 160, to = from + (left ? -200 : 200), y = at[1] + 5;
        // Down, a move 50 ms later and up at 60 ms make one quick 200 px swipe through the whole
        // window.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, from, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, to, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, to, y, 0));
        // Idles 3 s of main-looper time so the mode change and its posted work finish before the
        // caller checks anything.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
    }

    private void touch(int action) {
        // Sends one raw action to the shutter button, used for holds where down and up are
        // separate steps.
        CameraScreen.finger(activity, activity.takePhotoButton, action);
    }

    private Intent nextScreen() {
        // Each started activity is returned once; null means nothing was started since the last
        // call.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void videoTapsRecordAClipAndAPhotoStillShootsAfterwards() throws Exception {
        swipe(true);
        // In VIDEO the first shutter tap starts a clip and the second stops it.
        CameraScreen.shutter(activity);
        File clip = new File(activity.glRender.recordingSession.getOutputPath());
        assertTrue(clip.getName(), clip.getName().matches("VID_\\d+\\.mp4") && clip.exists());
        // The encoder sits in a private field of Recording, and its input format shows the size
        // the recorder was configured with.
        Field codec = Recording.class.getDeclaredField("mediaCodec");
        codec.setAccessible(true);
        MediaFormat format = ((MediaCodec) codec.get(activity.glRender.recordingSession.primaryRecorder)).getInputFormat();
        assertEquals(720, format.getInteger(MediaFormat.KEY_WIDTH));
        assertEquals(1280, format.getInteger(MediaFormat.KEY_HEIGHT));
        CameraScreen.shutter(activity);
        // Stopping a clip opens the video review, with the clip path under "saved_media_file".
        Intent review = nextScreen();
        assertEquals(ShowVideoCamActivity.class.getName(), review.getComponent().getClassName());
        assertEquals(clip.getPath(), review.getStringExtra("saved_media_file"));

        swipe(false);
        // Leaving VIDEO must leave the camera previewing again.
        assertTrue("preview runs again", activity.cameraController.engine.isPreviewing);
        // a stamped photo is written before its thumbnail shows
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("preference_review_pictures", true)
                .putString("preference_stamp_dateformat", "preference_stamp_dateformat_yyyymmdd").apply();
        CameraScreen.shutter(activity);
        review = nextScreen();
        assertEquals(CamPhotoShowActivity.class.getName(), review.getComponent().getClassName());
        assertTrue(new File(review.getStringExtra("saved_image_file")).length() > 0);
        // With review turned off, a shot starts no activity.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("preference_review_pictures", false).apply();
        CameraScreen.shutter(activity);
        assertNull(nextScreen());
    }

    @Test
    public void theThumbnailPausesAndResumesAClipAndOpensTheGalleryAfterIt() throws Exception {
        swipe(true);
        CameraScreen.shutter(activity);
        Recording recorder = activity.glRender.recordingSession.primaryRecorder;
        // skipFrames is true while a clip is paused. A tap on the thumbnail during recording
        // pauses or resumes the clip and does not open the gallery.
        Field skipFrames = Recording.class.getDeclaredField("skipFrames");
        skipFrames.setAccessible(true);
        CameraScreen.touch(activity, activity.thumbnailView);
        assertTrue("paused", (Boolean) skipFrames.get(recorder));
        assertNull(nextScreen());
        CameraScreen.touch(activity, activity.thumbnailView);
        assertFalse("resumed", (Boolean) skipFrames.get(recorder));
        CameraScreen.shutter(activity);
        assertEquals(ShowVideoCamActivity.class.getName(), nextScreen().getComponent().getClassName());
        // the thumbnail pulses ("generating") until the clip's own thumbnail is loaded on a thread
        for (int wait = 0; !activity.galleryIdle && wait < 50; wait++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        CameraScreen.touch(activity, activity.thumbnailView);
        // the gallery (the media store here has no rows, so its empty screen)
        assertEquals(ImgCameraProductionActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    @Test
    public void withReviewPicturesOnEveryPhotoOpensTheReview() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("preference_review_pictures", true).apply();
        // Ten shots in a row, to show that every shot opens the review and not only the first.
        for (int i = 0; i < 10; i++) {
            CameraScreen.shutter(activity);
            Intent review = nextScreen();
            // the photo is written on a thread of its own, which opens the review when done
            for (int wait = 0; review == null && wait < 50; wait++) {
                Thread.sleep(20);
                review = nextScreen();
            }
            // The message names the failing shot; the class name is null when no review opened
            // within the wait.
            assertEquals("photo " + i, CamPhotoShowActivity.class.getName(), review == null ? null : review.getComponent().getClassName());
        }
    }

    @Test
    public void fullVideoAndHeldClipsAreKeptScannedAndReviewed() throws Exception {
        swipe(true);
        // A second swipe moves one mode past VIDEO, to the mode the test name calls full video.
        swipe(true);
        CameraScreen.shutter(activity);
        File clip = new File(activity.glRender.recordingSession.getOutputPath());
        CameraScreen.shutter(activity);
        assertEquals(clip.getPath(), nextScreen().getStringExtra("saved_media_file"));
        // The clip must both exist and have its path handed to the media scanner.
        assertTrue(clip.exists() && ShadowMediaScannerConnection.getSavedPaths().contains(clip.getPath()));

        // in VIDEO a hold records until 11 s have passed
        swipe(false);
        // A held shutter in VIDEO starts a clip; idling 1 s lets it start before the path is read.
        touch(MotionEvent.ACTION_DOWN);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        clip = new File(activity.glRender.recordingSession.getOutputPath());
        // Moves the start time 11000 ms into the past, so the 11 s limit reads as passed without
        // waiting. The real one-second sleep and the idled looper give the screen time to act on
        // it.
        activity.captureStartTime -= 11000;
        Thread.sleep(1000);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        touch(MotionEvent.ACTION_UP);
        assertTrue(clip.exists() && ShadowMediaScannerConnection.getSavedPaths().contains(clip.getPath()));
        assertEquals(clip.getPath(), nextScreen().getStringExtra("saved_media_file"));
        // No toast means the held clip ended without any error shown.
        assertEquals(null, ShadowToast.getTextOfLatestToast());

        // without the microphone, or without an encoder, nothing records
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions("android.permission.RECORD_AUDIO");
        // Without the microphone permission, a shutter tap creates no recording session.
        CameraScreen.shutter(activity);
        assertNull(activity.glRender.recordingSession);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO");
        // With isMediaCodecSupported false, no session starts and the not_support_media_codec
        // toast is shown.
        activity.isMediaCodecSupported = false;
        CameraScreen.shutter(activity);
        assertNull(activity.glRender.recordingSession);
        assertEquals(activity.getString(R.string.not_support_media_codec), ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(shadows = {JpegCamera.class, RefusingEncoder.class})
    public void aClipTheEncoderRefusesIsReportedAsNotSavedAndLeavesNoEncoderThread() throws Exception {
        // Asks for UHD, but RefusingEncoder rejects every size anyway.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("rear_camera_video_size", "video_size_uhd").apply();
        swipe(true);
        // Thread count taken before recording, so an encoder thread still alive afterwards shows
        // up as an extra thread.
        int threads = Thread.activeCount();
        CameraScreen.shutter(activity);
        // The clip path is read from GLRender's private outputPath field.
        Field outputPath = GLRender.class.getDeclaredField("outputPath");
        outputPath.setAccessible(true);
        File clip = new File((String) outputPath.get(activity.glRender));
        CameraScreen.shutter(activity);
        // A refused clip opens no review, shows failed_to_save_video and leaves no file behind.
        assertNull(nextScreen());
        assertEquals(activity.getString(R.string.failed_to_save_video), ShadowToast.getTextOfLatestToast());
        assertFalse(clip.exists());
        // Waits up to 50 × 20 ms for the extra threads to end. activeCount is only an estimate, so
        // the final equality is checked after the wait.
        for (int wait = 0; Thread.activeCount() > threads && wait < 50; wait++) {
            Thread.sleep(20);
        }
        assertEquals(threads, Thread.activeCount());
    }

    @Test
    public void aTapOnTheModeRowsVideoSlotRecordsAsASwipeDoes() throws Exception {
        // the slot right of the middle one is the next mode, VIDEO
        CameraScreen.touch(activity, activity.indicatorScroller.getChildAt(4));
        // The tap moves the index from 3 to 4, the same as one left swipe.
        assertEquals(4, IndicatorState.getCurrentIndex());
        CameraScreen.shutter(activity);
        assertTrue(new File(activity.glRender.recordingSession.getOutputPath()).exists());
    }

    @Test
    public void enteringVideoEndsTheCountdownAndStickersAndLeavingItResetsTheSlots() throws Exception {
        // a 3 s self-timer counts down, a sticker is on the preview, the camera has no torch
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("preference_timer", "3").apply();
        // With a 3 s timer, a shutter tap starts the countdown instead of taking a photo.
        CameraScreen.shutter(activity);
        assertTrue(activity.isGalleryTimerActive());
        activity.stickerView.addSticker(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        activity.largeMemoryDevice = true;
        swipe(true);
        // Entering VIDEO cancels the countdown and removes the stickers.
        assertFalse(activity.isGalleryTimerActive() || activity.hasStickers());
        // In VIDEO the flash button is hidden and the video-mode button is shown.
        assertEquals(View.INVISIBLE, activity.flashButton.getVisibility());
        assertEquals(View.VISIBLE, activity.videoModeButton.getVisibility());

        swipe(false);
        // Leaving VIDEO puts slot 1 back to "hdr_off" and slot 9 back to "collage_off", and swaps
        // the two buttons back.
        assertEquals("hdr_off", activity.cameraSettings.get(1));
        assertEquals("collage_off", activity.cameraSettings.get(9));
        assertEquals(View.VISIBLE, activity.flashButton.getVisibility());
        assertEquals(View.GONE, activity.videoModeButton.getVisibility());
    }
}
