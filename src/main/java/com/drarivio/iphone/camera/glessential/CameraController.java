package com.drarivio.iphone.camera.glessential;

import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.support.v4.content.LocalBroadcastManager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.drarivio.iphone.camera.util.CameraSettings;
import com.drarivio.iphone.camera.video.AvcVideoEncoder;
import com.drarivio.iphone.camera.video.DualFilterHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The camera screen's holder of the camera: the device ({@link #engine}), the GL renderer that
 * draws its preview ({@link #glRender}) and the surface it draws on. It answers what the device
 * supports (ratios, flash modes, the pro-mode lists, the exposure range), records the hold-to-record
 * clips, zooms, and maps a tap on the preview to a focus area.
 */
public class CameraController {
    /** A tap on the preview (focus there), or another gesture on it. */
    public interface TapListener {
        void onSingleTap(MotionEvent event);

        void onGesture();
    }

    /** Flings on the preview: up/down switch the camera, sideways (fast or not) change the mode. */
    public interface SwipeListener {
        void onSwipeUp();

        void onSwipeDown();

        void onSwipeToNext();

        void onFastSwipeToNext();

        void onSwipeToPrevious();

        void onFastSwipeToPrevious();
    }

    /** A photo is being processed; swipes don't switch the camera meanwhile. */
    public static boolean isProcessing;
    public TapListener tapListener;
    public SwipeListener swipeListener;
    public final Context context;
    /** The camera device. */
    public final com.drarivio.iphone.camera.engine.CameraController engine;
    /** Draws the preview and saves the photos; owned here. */
    public final GLRender glRender;
    public GLSurfaceView glSurfaceView;
    /** Views drawn over the preview (focus ring and the like). */
    public ViewGroup overlayContainer;
    public boolean paused;
    /** The focus handling: 2 while the focus is locked, so a chosen focus mode is not applied. */
    public int mode;
    public boolean isTakingPhoto;
    /** Start of the running clip, and the time it spent paused. */
    public long startTime;
    public long accumulatedPauseTime;
    /** The beauty filters need a GPU that draws them in real time; every camera2-level device does. */
    public boolean beautySupported = true;
    /** Camera2 hardware level reported to analytics; the legacy camera API counts as legacy (2). */
    public int hardwareLevel = 2;
    /** The exposure compensation range in steps and the EV of one step. */
    public int minExposure;
    public int maxExposure;
    public float exposureStep;
    /** What the pro-mode lists offer: the device's values (focus modes as "focus_mode_" + mode). */
    public List<String> supportedIsos;
    public List<String> supportedScenes;
    public List<String> supportedWhiteBalances;
    public List<String> supportedColorEffects;
    public List<String> supportedFocusModes;
    /** Tap to focus: whether an area is set, where the tap was, and the camera/preview mapping. */
    public boolean hasFocusArea;
    public int focusScreenX;
    public int focusScreenY;
    public final Matrix cameraToPreviewMatrix = new Matrix();
    public final Matrix previewToCameraMatrix = new Matrix();
    private int collageIndex;

    public CameraController(Context context, GLSurfaceView surfaceView) {
        this.context = context;
        engine = new com.drarivio.iphone.camera.engine.CameraController(context);
        glRender = new GLRender(context, engine);
        glSurfaceView = surfaceView;
        engine.previewView = surfaceView;
        glRender.glSurfaceView = surfaceView;
        // Every preview frame goes to the renderer, which takes the preview size from it and hands
        // it on to the face tracker while the effect on the preview follows faces.
        engine.previewListener = new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera camera) {
                glRender.enqueueCommand(0, data, camera);
            }
        };
        glRender.startPreviewThread();
        surfaceView.setEGLContextClientVersion(2);
        surfaceView.setRenderer(glRender);
        surfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        final GestureDetector detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (tapListener != null) {
                    tapListener.onSingleTap(e);
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (swipeListener == null || e1 == null) {
                    return false;
                }
                float dx = e2.getX() - e1.getX();
                float dy = e2.getY() - e1.getY();
                boolean fast = Math.abs(velocityX) > 3000;
                if (Math.abs(dy) > Math.abs(dx)) {
                    if (dy < 0) {
                        swipeListener.onSwipeUp();
                    } else {
                        swipeListener.onSwipeDown();
                    }
                } else if (dx < 0) {
                    if (fast) {
                        swipeListener.onFastSwipeToNext();
                    } else {
                        swipeListener.onSwipeToNext();
                    }
                } else if (fast) {
                    swipeListener.onFastSwipeToPrevious();
                } else {
                    swipeListener.onSwipeToPrevious();
                }
                if (tapListener != null) {
                    tapListener.onGesture();
                }
                return true;
            }
        });
        surfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return detector.onTouchEvent(event);
            }
        });
    }

    /** Reads what the open camera supports; called once the camera is open. */
    public void readCapabilities() {
        Camera camera = engine.camera;
        if (camera == null) {
            return;
        }
        Camera.Parameters params = camera.getParameters();
        minExposure = params.getMinExposureCompensation();
        maxExposure = params.getMaxExposureCompensation();
        exposureStep = params.getExposureCompensationStep();
        String isoValues = params.get("iso-values");
        supportedIsos = isoValues == null ? null : new ArrayList<>(java.util.Arrays.asList(isoValues.split(",")));
        supportedScenes = params.getSupportedSceneModes();
        supportedWhiteBalances = params.getSupportedWhiteBalance();
        supportedColorEffects = params.getSupportedColorEffects();
        List<String> focusModes = params.getSupportedFocusModes();
        supportedFocusModes = null;
        if (focusModes != null) {
            supportedFocusModes = new ArrayList<>();
            for (String focusMode : focusModes) {
                supportedFocusModes.add("focus_mode_" + focusMode);
            }
        }
    }

    /** "1x1" is taken at 4:3 and cropped, so it needs a 4:3 picture size; other ratios always work. */
    public boolean supportsRatio(String ratio) {
        if (!"1x1".equals(ratio)) {
            return true;
        }
        com.drarivio.iphone.camera.engine.CameraController.CameraConfig config = engine.getCameraConfig();
        if (config == null) {
            return true;
        }
        for (Camera.Size size : config.pictureSizes) {
            if (Math.abs(Math.max(size.width, size.height) / (double) Math.min(size.width, size.height) - 4 / 3.0) < 0.05) {
                return true;
            }
        }
        return false;
    }

    public void setRatio(String ratio) {
        engine.setRatio(ratio);
    }

    /**
     * The collage layout being shot (1 = "1x2" ... 6 = "3x3", 0 = no collage); the screen's
     * collage shots (ui.CaptureTimer) join their cells in its grid.
     */
    public void setCollageIndex(int index) {
        collageIndex = index;
    }

    public int getCollageIndex() {
        return collageIndex;
    }

    /** A flash setting ("flash_off", "flash_on", "flash_auto", "flash_torch") the camera offers. */
    public boolean supportsFlashMode(String flashMode) {
        Camera camera = engine.camera;
        if (camera == null || flashMode == null) {
            return false;
        }
        List<String> modes = camera.getParameters().getSupportedFlashModes();
        return modes != null && modes.contains(flashMode.replace("flash_", ""));
    }

    public void setFlashMode(String flashMode) {
        engine.setFlashMode(flashMode);
    }

    /** The torch of the rear camera, the front flash of the front one. */
    public void setTorch(boolean on) {
        if (supportsFlashMode("flash_torch")) {
            engine.setFlashMode(on ? "flash_torch" : "flash_off");
        }
    }

    /** Mirrors the front camera's preview like a mirror. */
    public void setMirror(boolean mirror) {
        glRender.setRotation(engine.getDisplayRotation(), false, mirror);
    }

    public void switchCamera() {
        glRender.isFrontCamera = !glRender.isFrontCamera;
        engine.releaseCamera();
        engine.openCamera(glRender.isFrontCamera);
        engine.startPreview();
        readCapabilities();
    }

    public void releaseCamera() {
        engine.releaseCamera();
    }

    /** Focus mode as the pro list names it ("focus_mode_auto" ...). */
    public void setFocusMode(String focusMode, boolean lock, boolean apply) {
        Camera camera = engine.camera;
        if (camera == null || !apply) {
            return;
        }
        Camera.Parameters params = camera.getParameters();
        String value = focusMode.startsWith("focus_mode_") ? focusMode.substring(11) : focusMode;
        if (params.getSupportedFocusModes() != null && params.getSupportedFocusModes().contains(value)) {
            params.setFocusMode(value);
            camera.setParameters(params);
        }
        if (lock) {
            mode = 2;
        }
    }

    public void cancelAutoFocus() {
        if (engine.camera != null) {
            engine.camera.cancelAutoFocus();
        }
    }

    /** The camera's -1000..1000 space mapped onto the preview view, turned as the camera image is. */
    public void updateCameraToPreviewMatrix() {
        cameraToPreviewMatrix.reset();
        cameraToPreviewMatrix.setScale(glRender.isFrontCamera ? -1 : 1, 1);
        cameraToPreviewMatrix.postRotate(engine.getDisplayOrientation());
        int width = glSurfaceView.getWidth();
        int height = glSurfaceView.getHeight();
        cameraToPreviewMatrix.postScale(width / 2000f, height / 2000f);
        cameraToPreviewMatrix.postTranslate(width / 2f, height / 2f);
    }

    /** The caller has set a focus area on the device: focus there. */
    public void onFocusAreaChanged() {
        if (hasFocusArea && engine.camera != null) {
            engine.camera.autoFocus(null);
        }
    }

    public void setExposureCompensation(int value) {
        engine.setExposureCompensation(value);
    }

    public void resetExposure() {
        engine.setExposureCompensation(0);
    }

    /** Locks the exposure and white balance where they are. */
    public void lockExposure() {
        Camera camera = engine.camera;
        if (camera == null) {
            return;
        }
        Camera.Parameters params = camera.getParameters();
        if (params.isAutoExposureLockSupported()) {
            params.setAutoExposureLock(true);
        }
        if (params.isAutoWhiteBalanceLockSupported()) {
            params.setAutoWhiteBalanceLock(true);
        }
        camera.setParameters(params);
    }

    /**
     * Zooms by offset, a fraction of the camera's zoom range (the volume keys pass 0.01, 0.02 ...
     * as they are held); any offset but 0 moves at least one step.
     */
    public void adjustZoom(double offset) {
        Camera camera = engine.camera;
        if (camera == null || !camera.getParameters().isZoomSupported()) {
            return;
        }
        Camera.Parameters params = camera.getParameters();
        long steps = Math.round(offset * params.getMaxZoom());
        if (steps == 0 && offset != 0) {
            steps = offset > 0 ? 1 : -1;
        }
        engine.setFocusLevel(params.getZoom() + (int) steps);
    }

    /** The zoom factor in use (1 = none). */
    public double getZoomRatio() {
        Camera camera = engine.camera;
        if (camera == null || !camera.getParameters().isZoomSupported()) {
            return 1.0;
        }
        Camera.Parameters params = camera.getParameters();
        return params.getZoomRatios().get(params.getZoom()) / 100.0;
    }

    public void setTiltShiftEnabled(boolean enabled) {
        glRender.setTiltShiftEnabled(enabled);
    }

    public void setLineTiltShiftEnabled(boolean enabled) {
        glRender.setLineTiltShiftEnabled(enabled);
    }

    /**
     * Starts a clip into the save folder; the renderer feeds the encoder from the preview. Once it
     * records, the thumbnail may pause it (enable_pause_record_video); each end clears that.
     */
    public void startRecording() {
        DualFilterHolder session = null;
        try {
            File file = new CameraSettings(context).createOutputFile("VID_" + System.currentTimeMillis() + ".mp4");
            glRender.outputPath = file.getAbsolutePath();
            session = new DualFilterHolder(glRender.outputPath);
            new AvcVideoEncoder(session, glRender.captureListener, glRender.isFrontCamera);
            session.prepare();
            session.startSession();
            glRender.recordingSession = session;
            startTime = System.currentTimeMillis();
            accumulatedPauseTime = 0;
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("enable_pause_record_video"));
        } catch (Exception e) {
            // a session that failed is stopped, which ends its encoder threads and frees the
            // muxer; the user's stop then reports the failure (no session)
            if (session != null) {
                session.stopSession();
            }
            glRender.recordingSession = null;
        }
    }

    /** Ends the clip; the renderer saves it (or reports the failure) and resets the screen. */
    public void stopRecording() {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("end_record_video"));
        glRender.stopRecording();
        glRender.recordingSession = null;
    }
}
