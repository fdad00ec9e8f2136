package com.drarivio.iphone.camera.ui;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.drarivio.iphone.camera.live.CamCam12PixelActivity;

/**
 * The app's Application: hands out the application context and the device's total memory, and
 * opens the one-pixel keep-alive screen when the screen goes off.
 */
public class CameraApplication extends Application {

    private static Context context;

    /**
     * When set, the blurred-frame effect skips its square-mode (indicator index 2) reshaping and
     * draws as in the other modes.
     */
    public static boolean ignoreAspectRatio;

    /** Shutter state: a hold-to-record clip is running (set by the 275 message, cleared on release or at 11 s). */
    public static boolean isRecording;
    /** Shutter state: a hold-to-shoot burst is running (its counter shows on the countdown text). */
    public static boolean burstShooting;
    /** A photo or clip is being saved. */
    public static boolean isSaveInProgress;
    /** The indicator is on the video mode (4) or the second video mode (5). */
    public static boolean isVideoMode;
    public static boolean isSecondVideoMode;
    /** The preview ratio chosen for the current mode: 1:1, tall (full screen) or wide (16:9). */
    public static boolean is1x1Ratio;
    public static boolean isTallRatio;
    public static boolean isWideRatio;
    public static boolean isSquareRatioSupported;
    /** The front flash is on: the screen lights up for a front-camera shot. */
    public static boolean frontFlashOn;
    /** The GL preview is busy (a square-mode capture is being drawn). */
    public static boolean busy;
    /** A scene or frame effect is on the preview. */
    public static boolean sceneOrFrameEffect;
    /** A local effect was applied and not yet cleared. */
    public static boolean effectActive;
    public static boolean stickerSelected;
    /** The current effect needs no face detection. */
    public static boolean noNeedFace;
    public static boolean shutterSoundOff;
    /** Skip waiting for billing before the self-timer. */
    public static boolean skipTimer;
    public static boolean adLoading;
    public static boolean adShowing;
    /** An app update is known; it is offered when allowed or forced. */
    public static boolean pendingUpdate;
    public static boolean updateAllowed;
    public static boolean updateForced;
    /** The video size setting changed; the camera screen applies it when it resumes. */
    public static boolean videoSizeChanged;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        registerReceiver(new CamCam12PixelActivity.ScreenOffReceiver(), new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Total RAM of the device in MB.
     */
    public static long getTotalMemoryMb() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        return info.totalMem / (1024 * 1024);
    }
}
