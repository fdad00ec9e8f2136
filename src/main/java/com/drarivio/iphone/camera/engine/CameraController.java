package com.drarivio.iphone.camera.engine;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.preference.PreferenceManager;
import android.view.OrientationEventListener;

import com.drarivio.iphone.camera.constant.Rotation;
import com.drarivio.iphone.camera.ui.CameraApplication;
import com.drarivio.iphone.camera.ui.PreferencesFragment;
import com.senju.ios.camera.iphone.icamera.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The camera device (android.hardware.Camera): opens the front or rear camera, picks the preview
 * and picture sizes for the chosen aspect ratio, runs the preview into a SurfaceTexture, takes
 * pictures (one, or three at different exposures for HDR) and sets flash, zoom, focus areas,
 * exposure and the pro-mode parameters.
 */
public class CameraController implements SurfaceTexture.OnFrameAvailableListener {

    /** Longest preview side picked; larger previews cost more than the screen shows. */
    static final int MAX_PREVIEW_LONG_SIDE = 1920;
    /** How close (long side / short side) a size must be to the wanted ratio to count as a match. */
    static final double RATIO_TOLERANCE = 0.05;
    /** The exposure steps of an HDR series, in EV below and above the normal one. */
    static final float HDR_EV = 2f;

    /** Size of the pictures the camera takes, upright (short side first); square in "1x1". */
    public static int captureWidth;
    public static int captureHeight;
    /** Size of the running preview (long side first, as the camera gives it); 0 while closed. */
    public static int previewWidth;
    public static int previewHeight;

    private final Context context;
    private final OrientationEventListener orientationListener;
    public Camera camera;
    public boolean isOpened;
    public boolean isPreviewing;
    public boolean isFront;
    /** The rotation that brings the camera image upright on the screen. */
    public Rotation rotation = Rotation.NORMAL;
    /** Receives the preview frames; made on the GL thread. */
    public SurfaceTexture surfaceTexture;
    /** The view asked to draw when a preview frame arrives. */
    public GLSurfaceView previewView;
    /** Gets every preview frame (NV21) while the preview runs, for face tracking. */
    public Camera.PreviewCallback previewListener;
    public PictureCallback pictureCallback;
    public HdrCallback hdrCallback;
    /** When set, a picture is an HDR series of three exposures handed to hdrCallback. */
    public boolean hdrMode;
    /** "4x3", "16x9", "1x1" (taken at 4:3) or "fs" (the screen's ratio). */
    public String ratio = "4x3";
    private CameraConfig config;
    private int deviceOrientation;
    private int sensorOrientation;

    public CameraController(Context context) {
        this.context = context;
        orientationListener = new OrientationEventListener(context) {
            @Override
            public void onOrientationChanged(int degrees) {
                if (degrees != ORIENTATION_UNKNOWN) {
                    deviceOrientation = ((degrees + 45) / 90 * 90) % 360;
                }
            }
        };
    }

    /** The current camera's sizes and exposure; null while no camera is open. */
    public static class CameraConfig {
        public List<Camera.Size> previewSizes = new ArrayList<>();
        public List<Camera.Size> pictureSizes = new ArrayList<>();
        /** The exposure compensation set now, in steps. */
        public int compensation;
    }

    /** The exposure compensation the camera supports, in steps. */
    public static class ExposureInfo {
        public final boolean supported;
        public final int min;
        public final int max;

        ExposureInfo(int min, int max) {
            this.min = min;
            this.max = max;
            supported = min != 0 || max != 0;
        }
    }

    /** The short side of a width x height size. */
    public static class AspectRatioSize {
        public final float shortSide;

        public AspectRatioSize(int width, int height) {
            shortSide = Math.min(width, height);
        }
    }

    public interface PictureCallback {
        void onCaptureFailed();

        void onPictureReady(byte[] data);
    }

    public interface HdrCallback {
        /**
         * 当多张HDR照片完成拍摄后回调
         * @param jpegDataList 多张JPEG格式的照片数据
         */
        void onPhotosReady(List<byte[]> jpegDataList);
    }

    /** Opens the front or the rear camera and sets it up for the current ratio. */
    public synchronized void openCamera(boolean front) {
        if (isOpened) {
            releaseCamera();
        }
        int id = findCamera(front);
        if (id < 0) {
            return;
        }
        camera = Camera.open(id);
        if (camera == null) {
            return;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(id, info);
        sensorOrientation = info.orientation;
        isFront = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
        rotation = toRotation(info.orientation);
        isOpened = true;
        config = new CameraConfig();
        configure();
        saveCapabilities();
    }

    /** Starts the preview into surfaceTexture. */
    public synchronized void startPreview() {
        if (camera == null || isPreviewing) {
            return;
        }
        try {
            if (surfaceTexture != null) {
                camera.setPreviewTexture(surfaceTexture);
            }
            camera.setPreviewCallback(previewListener);
            camera.startPreview();
            isPreviewing = true;
            orientationListener.enable();
            startFaceDetection();
        } catch (IOException | RuntimeException e) {
            isPreviewing = false;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && isPreviewing) {
            try {
                camera.stopPreview();
            } catch (RuntimeException e) {
            }
        }
        isPreviewing = false;
        orientationListener.disable();
    }

    public synchronized void releaseCamera() {
        stopPreview();
        if (camera != null) {
            camera.release();
            camera = null;
        }
        isOpened = false;
        config = null;
        previewWidth = 0;
        previewHeight = 0;
    }

    /** Stops the preview and keeps the camera. */
    public void pause() {
        stopPreview();
    }

    /** Starts the preview again if the camera is open. */
    public void resume() {
        if (isOpened) {
            startPreview();
        }
    }

    /** Sets the aspect ratio; an open camera is set up again for it. */
    public synchronized void setRatio(String ratio) {
        this.ratio = ratio;
        if (camera != null) {
            boolean wasPreviewing = isPreviewing;
            stopPreview();
            configure();
            if (wasPreviewing) {
                startPreview();
            }
        }
    }

    public CameraConfig getCameraConfig() {
        return config;
    }

    /** How far a picture of the screen must be turned to stand upright, in degrees. */
    public int getDisplayRotation() {
        return deviceOrientation;
    }

    /** How far the camera image is turned on the portrait screen (as Camera.setDisplayOrientation takes it). */
    public int getDisplayOrientation() {
        return isFront ? (360 - sensorOrientation) % 360 : sensorOrientation;
    }

    /**
     * Takes in the newest preview frame (GL thread) and gives the texture transform for it;
     * without a SurfaceTexture the transform is the identity.
     */
    public void getTransformMatrix(float[] matrix) {
        if (surfaceTexture == null) {
            Matrix.setIdentityM(matrix, 0);
            return;
        }
        surfaceTexture.updateTexImage();
        surfaceTexture.getTransformMatrix(matrix);
    }

    @Override
    public void onFrameAvailable(SurfaceTexture texture) {
        if (previewView != null) {
            previewView.requestRender();
        }
    }

    /**
     * Takes a picture: one JPEG to pictureCallback (onCaptureFailed when the camera gives none),
     * or in hdrMode three JPEGs at -2, 0 and +2 EV to hdrCallback.
     */
    public synchronized void takePicture() {
        if (camera == null || !isPreviewing) {
            if (pictureCallback != null) {
                pictureCallback.onCaptureFailed();
            }
            return;
        }
        Camera.Parameters params = camera.getParameters();
        params.setRotation(pictureRotation());
        camera.setParameters(params);
        camera.enableShutterSound(!CameraApplication.shutterSoundOff);
        ExposureInfo exposure = getExposureInfo();
        if (hdrMode && hdrCallback != null && exposure.supported) {
            float step = params.getExposureCompensationStep();
            int steps = step > 0f ? Math.round(HDR_EV / step) : exposure.max;
            int normal = config.compensation;
            int[] series = {
                    Math.max(exposure.min, normal - steps), normal, Math.min(exposure.max, normal + steps)};
            takeSeries(series, 0, new ArrayList<byte[]>(), normal);
            return;
        }
        // taking a picture stops the preview; the callback starts it again
        isPreviewing = false;
        try {
            camera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera taken) {
                    startPreview();
                    if (pictureCallback == null) {
                        return;
                    }
                    if (data == null || data.length == 0) {
                        pictureCallback.onCaptureFailed();
                    } else {
                        pictureCallback.onPictureReady(data);
                    }
                }
            });
        } catch (RuntimeException e) {
            isPreviewing = true;
            if (pictureCallback != null) {
                pictureCallback.onCaptureFailed();
            }
        }
    }

    private void takeSeries(final int[] series, final int index, final List<byte[]> pictures, final int normal) {
        if (index == series.length) {
            setExposureCompensation(normal);
            hdrCallback.onPhotosReady(pictures);
            return;
        }
        setExposureCompensation(series[index]);
        isPreviewing = false;
        try {
            camera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera taken) {
                    pictures.add(data);
                    startPreview();
                    takeSeries(series, index + 1, pictures, normal);
                }
            });
        } catch (RuntimeException e) {
            isPreviewing = true;
            setExposureCompensation(normal);
            if (pictureCallback != null) {
                pictureCallback.onCaptureFailed();
            }
        }
    }

    public ExposureInfo getExposureInfo() {
        if (camera == null) {
            return null;
        }
        Camera.Parameters params = camera.getParameters();
        return new ExposureInfo(params.getMinExposureCompensation(), params.getMaxExposureCompensation());
    }

    public int getExposureCompensation() {
        return config != null ? config.compensation : 0;
    }

    /** Sets the exposure compensation in steps, kept within the supported range. */
    public synchronized void setExposureCompensation(int value) {
        if (camera == null) {
            return;
        }
        Camera.Parameters params = camera.getParameters();
        int clamped = Math.max(params.getMinExposureCompensation(), Math.min(params.getMaxExposureCompensation(), value));
        params.setExposureCompensation(clamped);
        camera.setParameters(params);
        config.compensation = clamped;
    }

    /** Sets "flash_off", "flash_auto", "flash_on" or "flash_torch" when the camera has it. */
    public synchronized void setFlashMode(String mode) {
        if (camera == null) {
            return;
        }
        String value = toFlashMode(mode);
        Camera.Parameters params = camera.getParameters();
        List<String> supported = params.getSupportedFlashModes();
        if (value != null && supported != null && supported.contains(value)) {
            params.setFlashMode(value);
            camera.setParameters(params);
        }
    }

    /** Sets the zoom step (0 = none), kept within the camera's range. */
    public synchronized void setFocusLevel(int level) {
        if (camera == null) {
            return;
        }
        Camera.Parameters params = camera.getParameters();
        if (!params.isZoomSupported()) {
            return;
        }
        params.setZoom(Math.max(0, Math.min(params.getMaxZoom(), level)));
        camera.setParameters(params);
    }

    /** Zooms to the fraction of the camera's zoom range (0 = none, 1 = the most). */
    public synchronized void setZoom(float fraction) {
        if (camera == null) {
            return;
        }
        Camera.Parameters params = camera.getParameters();
        if (!params.isZoomSupported()) {
            return;
        }
        params.setZoom(Math.round(Math.max(0f, Math.min(1f, fraction)) * params.getMaxZoom()));
        camera.setParameters(params);
    }

    /**
     * Focuses (and meters) on the given areas, in the camera's -1000..1000 space. False when the
     * camera cannot focus on areas.
     */
    public synchronized boolean setFocusAreas(List<Camera.Area> areas) {
        if (camera == null) {
            return false;
        }
        Camera.Parameters params = camera.getParameters();
        if (params.getMaxNumFocusAreas() <= 0) {
            return false;
        }
        params.setFocusAreas(areas);
        if (params.getMaxNumMeteringAreas() > 0) {
            params.setMeteringAreas(areas);
        }
        List<String> modes = params.getSupportedFocusModes();
        if (modes != null && modes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
        camera.setParameters(params);
        try {
            camera.autoFocus(null);
        } catch (RuntimeException e) {
        }
        return true;
    }

    /** Turns the camera's colour effect off. */
    public synchronized void disableEffects() {
        if (camera == null) {
            return;
        }
        Camera.Parameters params = camera.getParameters();
        List<String> effects = params.getSupportedColorEffects();
        if (effects != null && effects.contains(Camera.Parameters.EFFECT_NONE)) {
            params.setColorEffect(Camera.Parameters.EFFECT_NONE);
            camera.setParameters(params);
        }
    }

    /** Applies the pro-mode settings saved in the preferences: white balance, colour, ISO and scene. */
    public synchronized void applyParameters() {
        if (camera == null) {
            return;
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        Camera.Parameters params = camera.getParameters();
        String whiteBalance = prefs.getString("preference_white_balance", "auto");
        if (contains(params.getSupportedWhiteBalance(), whiteBalance)) {
            params.setWhiteBalance(whiteBalance);
        }
        String color = prefs.getString("preference_color", "none");
        if (contains(params.getSupportedColorEffects(), color)) {
            params.setColorEffect(color);
        }
        String iso = prefs.getString("preference_iso", "auto");
        String isoValues = params.get("iso-values");
        if (isoValues != null && contains(java.util.Arrays.asList(isoValues.split(",")), iso)) {
            params.set("iso", iso);
        }
        applyScene(params, prefs);
        camera.setParameters(params);
    }

    /** Applies the scene mode saved in the preferences. */
    public synchronized void applySceneParameters() {
        if (camera == null) {
            return;
        }
        Camera.Parameters params = camera.getParameters();
        applyScene(params, PreferenceManager.getDefaultSharedPreferences(context));
        camera.setParameters(params);
    }

    private static void applyScene(Camera.Parameters params, SharedPreferences prefs) {
        String scene = prefs.getString("preference_scene", "auto");
        if (contains(params.getSupportedSceneModes(), scene)) {
            params.setSceneMode(scene);
        }
    }

    /** The largest of the sizes, or null when there are none. */
    public static Camera.Size pickBestSize(List<Camera.Size> sizes) {
        Camera.Size best = null;
        if (sizes == null) {
            return null;
        }
        for (Camera.Size size : sizes) {
            if (best == null || (long) size.width * size.height > (long) best.width * best.height) {
                best = size;
            }
        }
        return best;
    }

    /**
     * The largest size whose long/short ratio is within RATIO_TOLERANCE of ratio and whose long
     * side is at most maxLongSide (0 = any); when none matches, the largest of those nearest to
     * the ratio.
     */
    static Camera.Size chooseSize(List<Camera.Size> sizes, double ratio, int maxLongSide) {
        return pickBestSize(matchingSizes(sizes, ratio, maxLongSide));
    }

    /** The sizes chooseSize picks from: those near the ratio, else those nearest to it. */
    static List<Camera.Size> matchingSizes(List<Camera.Size> sizes, double ratio, int maxLongSide) {
        List<Camera.Size> allowed = new ArrayList<>();
        for (Camera.Size size : sizes) {
            if (maxLongSide <= 0 || Math.max(size.width, size.height) <= maxLongSide) {
                allowed.add(size);
            }
        }
        if (allowed.isEmpty()) {
            allowed.addAll(sizes);
        }
        List<Camera.Size> matching = new ArrayList<>();
        for (Camera.Size size : allowed) {
            if (Math.abs(ratioOf(size) - ratio) < RATIO_TOLERANCE) {
                matching.add(size);
            }
        }
        if (matching.isEmpty()) {
            double nearest = Double.MAX_VALUE;
            for (Camera.Size size : allowed) {
                nearest = Math.min(nearest, Math.abs(ratioOf(size) - ratio));
            }
            for (Camera.Size size : allowed) {
                if (Math.abs(ratioOf(size) - ratio) - nearest < 1e-6) {
                    matching.add(size);
                }
            }
        }
        return matching;
    }

    /** The long/short ratio wanted for a ratio name. */
    double targetRatio(String name) {
        if ("16x9".equals(name)) {
            return 16.0 / 9.0;
        }
        if ("fs".equals(name)) {
            int w = context.getResources().getDisplayMetrics().widthPixels;
            int h = context.getResources().getDisplayMetrics().heightPixels;
            if (w > 0 && h > 0) {
                return (double) Math.max(w, h) / Math.min(w, h);
            }
        }
        // "4x3", and "1x1", which is cut square from a 4:3 picture
        return 4.0 / 3.0;
    }

    private void configure() {
        Camera.Parameters params = camera.getParameters();
        config.previewSizes = params.getSupportedPreviewSizes();
        config.pictureSizes = params.getSupportedPictureSizes();
        config.compensation = params.getExposureCompensation();
        double wanted = targetRatio(ratio);
        if (config.previewSizes != null && !config.previewSizes.isEmpty()) {
            Camera.Size preview = chooseSize(config.previewSizes, wanted, MAX_PREVIEW_LONG_SIDE);
            params.setPreviewSize(preview.width, preview.height);
            previewWidth = preview.width;
            previewHeight = preview.height;
        }
        if (config.pictureSizes != null && !config.pictureSizes.isEmpty()) {
            Camera.Size picture = pictureSizeForQuality(matchingSizes(config.pictureSizes, wanted, 0));
            params.setPictureSize(picture.width, picture.height);
            captureWidth = Math.min(picture.width, picture.height);
            captureHeight = "1x1".equals(ratio) ? captureWidth : Math.max(picture.width, picture.height);
        }
        List<String> focusModes = params.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        try {
            camera.setParameters(params);
        } catch (RuntimeException e) {
        }
    }

    /**
     * The picture size the photo quality setting of this camera asks for: high the largest, medium
     * the middle one, low the one nearest to the screen.
     */
    private Camera.Size pictureSizeForQuality(List<Camera.Size> sizes) {
        String quality = isFront
                ? PreferenceManager.getDefaultSharedPreferences(context).getString("front_camera_resolution",
                        context.getString(R.string.preference_default_front_camera_quality))
                : PreferenceManager.getDefaultSharedPreferences(context).getString("rear_camera_resolution",
                        context.getString(R.string.preference_default_rear_camera_quality));
        if (quality.endsWith("_high")) {
            return PreferencesFragment.getLargestSize(sizes);
        }
        if (quality.endsWith("_low")) {
            return PreferencesFragment.getClosestSize(sizes);
        }
        return PreferencesFragment.getOptimalSize(sizes);
    }

    /**
     * Tells the settings what the open camera offers: face detection, and for the rear camera 4K
     * video; square 1440 previews for the camera in use.
     */
    private void saveCapabilities() {
        Camera.Parameters params = camera.getParameters();
        PreferencesFragment.faceDetectionSupported = params.getMaxNumDetectedFaces() > 0;
        List<Camera.Size> videoSizes = params.getSupportedVideoSizes() != null
                ? params.getSupportedVideoSizes() : params.getSupportedPreviewSizes();
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        if (!isFront) {
            editor.putBoolean("is_support_4k_record", hasSize(videoSizes, 3840, 2160));
        }
        editor.putBoolean("is_support_preview_square_1440", hasSize(params.getSupportedPreviewSizes(), 1440, 1440));
        editor.apply();
    }

    /** Starts the camera's face detection while the face detection setting is on and it has it. */
    private void startFaceDetection() {
        if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("preference_face_detection", false)
                && camera.getParameters().getMaxNumDetectedFaces() > 0) {
            try {
                camera.startFaceDetection();
            } catch (RuntimeException e) {
                // already running from before the preview restarted, or the camera refused it
            }
        }
    }

    private static boolean hasSize(List<Camera.Size> sizes, int width, int height) {
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                if (size.width == width && size.height == height) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The JPEG rotation that makes a picture upright for the way the device is held. */
    private int pictureRotation() {
        if (isFront) {
            return (sensorOrientation - deviceOrientation + 360) % 360;
        }
        return (sensorOrientation + deviceOrientation) % 360;
    }

    private static int findCamera(boolean front) {
        int facing = front ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo info = new Camera.CameraInfo();
        int count = Camera.getNumberOfCameras();
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        // a device with one camera uses it for both
        return count > 0 ? 0 : -1;
    }

    private static Rotation toRotation(int degrees) {
        switch (degrees) {
            case 90:
                return Rotation.ROTATION_90;
            case 180:
                return Rotation.ROTATION_180;
            case 270:
                return Rotation.ROTATION_270;
            default:
                return Rotation.NORMAL;
        }
    }

    private static double ratioOf(Camera.Size size) {
        return (double) Math.max(size.width, size.height) / Math.min(size.width, size.height);
    }

    private static String toFlashMode(String mode) {
        if ("flash_off".equals(mode)) {
            return Camera.Parameters.FLASH_MODE_OFF;
        }
        if ("flash_auto".equals(mode)) {
            return Camera.Parameters.FLASH_MODE_AUTO;
        }
        if ("flash_on".equals(mode)) {
            return Camera.Parameters.FLASH_MODE_ON;
        }
        if ("flash_torch".equals(mode)) {
            return Camera.Parameters.FLASH_MODE_TORCH;
        }
        return null;
    }

    private static boolean contains(List<String> values, String value) {
        return values != null && values.contains(value);
    }
}
