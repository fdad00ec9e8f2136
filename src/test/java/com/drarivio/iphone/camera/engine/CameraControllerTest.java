/*
 * Checks CameraController against a Robolectric camera whose supported sizes and exposure range
 * are set up before each test. It covers size choice for each aspect ratio, set-up again on a
 * ratio change, the size-picking helpers, and routing of preview frames, single captures and HDR
 * captures to their callbacks. setUp registers back camera 0 mounted at 90 degrees, writes the
 * sizes through that camera's parameters and releases it. It then sets rear quality to high before
 * building the controller.
 */
package com.drarivio.iphone.camera.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.hardware.Camera;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowCamera;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CameraControllerTest {

    private CameraController controller;

    @Before
    public void setUp() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        // The sizes and exposure range set on camera 0 here are what the controller is expected to
        // read when it opens that camera.
        ShadowCamera.addCameraInfo(0, back);
        Camera camera = Camera.open(0);
        Camera.Parameters params = camera.getParameters();
        params.set("preview-size-values", "3840x2160,1920x1080,1440x1080,1280x960,640x480");
        params.set("picture-size-values", "4000x3000,4000x2250,3264x2448,1600x1200");
        params.set("min-exposure-compensation", "-12");
        params.set("max-exposure-compensation", "12");
        // Compensation is counted in steps of about one sixth, so the index range -12 to 12 covers
        // about two units each way.
        params.set("exposure-compensation-step", "0.166667");
        camera.setParameters(params);
        camera.release();
        // photo quality high: the largest picture of the ratio
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("rear_camera_resolution", "rear_camera_quality_high").apply();
        controller = new CameraController(RuntimeEnvironment.getApplication());
    }

    private String size(Camera.Size s) {
        return s.width + "x" + s.height;
    }

    @Test
    public void previewAndPictureSizesFollowTheRatio() {
        String[][] cases = {
                // ratio, preview (long side at most 1920), picture, capture size (upright)
                {"4x3", "1440x1080", "4000x3000", "3000x4000"},
                {"16x9", "1920x1080", "4000x2250", "2250x4000"},
                {"1x1", "1440x1080", "4000x3000", "3000x3000"},
        };
        // For 4x3 the largest 4:3 preview whose long side is at most 1920 is 1440x1080, since
        // 1920x1080 is 16:9 and 3840x2160 is too long; the picture is 4000x3000. The capture size
        // swaps width and height because the camera is mounted at 90 degrees. For 1x1 the 4:3
        // sizes are used and the capture is cropped to 3000x3000.
        for (String[] c : cases) {
            controller.ratio = c[0];
            controller.openCamera(false);
            Camera.Parameters params = controller.camera.getParameters();
            assertEquals(c[0], c[1], size(params.getPreviewSize()));
            assertEquals(c[0], c[2], size(params.getPictureSize()));
            assertEquals(c[0], c[3], CameraController.captureWidth + "x" + CameraController.captureHeight);
            // The static preview fields match the chosen preview size.
            assertEquals(c[0], CameraController.previewWidth + "x" + CameraController.previewHeight, c[1]);
            // The camera is released each round so the next ratio opens it afresh.
            controller.releaseCamera();
        }
        // changing the ratio of an open camera sets it up again
        controller.openCamera(false);
        // The camera opened with 1x1, the last ratio set, so its 1440x1080 preview becomes
        // 1920x1080.
        controller.setRatio("16x9");
        assertEquals("1920x1080", size(controller.camera.getParameters().getPreviewSize()));

        // no size near the ratio: the largest of the nearest ones
        Camera camera = controller.camera;
        List<Camera.Size> sizes = new ArrayList<>();
        sizes.add(camera.new Size(1280, 720));
        sizes.add(camera.new Size(1920, 1080));
        sizes.add(camera.new Size(800, 800));
        // Against a ratio of 2.0 the nearest sizes are the two 16:9 ones at about 1.78. With 0 as
        // the third argument the larger one is returned, and with 1280 the smaller one, 1280x720.
        assertEquals("1920x1080", size(CameraController.chooseSize(sizes, 2.0, 0)));
        assertEquals("1280x720", size(CameraController.chooseSize(sizes, 16.0 / 9.0, 1280)));
        // An empty list gives null rather than an exception.
        assertEquals(null, CameraController.pickBestSize(new ArrayList<Camera.Size>()));
    }

    @Test
    public void framesAndPicturesGoToTheirCallbacks() {
        final List<String> events = new ArrayList<>();
        // The callbacks are plain fields, so they must be set before the calls that fire them; the
        // first takePicture, made with no preview running, reports failed.
        controller.pictureCallback = new CameraController.PictureCallback() {
            @Override
            public void onCaptureFailed() {
                events.add("failed");
            }

            @Override
            public void onPictureReady(byte[] data) {
                events.add("ready");
            }
        };
        controller.hdrCallback = new CameraController.HdrCallback() {
            @Override
            public void onPhotosReady(List<byte[]> jpegDataList) {
                events.add("hdr " + jpegDataList.size() + " at " + controller.getExposureCompensation());
            }
        };
        // no preview running
        controller.takePicture();
        controller.previewListener = new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera camera) {
                events.add("frame " + data.length);
            }
        };
        controller.openCamera(false);
        controller.startPreview();
        assertTrue(controller.isPreviewing);
        // Frames reach previewListener, so a six-byte buffer is logged as frame 6.
        Shadows.shadowOf(controller.camera).invokePreviewCallback(new byte[6]);
        // Index 3 lies within -12 to 12 and is the value the HDR burst must leave in place.
        controller.setExposureCompensation(3);
        // the host camera gives an empty JPEG
        controller.takePicture();
        // The single shot fails on the empty JPEG, but the preview is running again afterwards.
        assertTrue("preview runs again", controller.isPreviewing);
        // HDR: three pictures, then the exposure is set back
        controller.hdrMode = true;
        // In HDR mode the three pictures go to hdrCallback, and the compensation read inside that
        // callback is already back at 3.
        controller.takePicture();
        // The events arrive in order: failed with no preview, the frame, failed on the empty JPEG,
        // then the HDR burst.
        assertEquals("[failed, frame 6, failed, hdr 3 at 3]", events.toString());
        // compensation stays within the camera's range
        controller.setExposureCompensation(40);
        // A request of 40 is clamped to the camera's maximum of 12.
        assertEquals(12, controller.getCameraConfig().compensation);
        controller.releaseCamera();
        // After release the controller reports that it is not opened and has no camera config.
        assertFalse(controller.isOpened);
        assertEquals(null, controller.getCameraConfig());
    }
}
