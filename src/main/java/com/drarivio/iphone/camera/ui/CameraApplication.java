package com.drarivio.iphone.camera.ui;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

/**
 * The app's Application: hands out the application context and the device's total memory.
 */
public class CameraApplication extends Application {

    private static Context context;

    /**
     * When set, the blurred-frame effect skips its square-mode (indicator index 2) reshaping and
     * draws as in the other modes.
     */
    public static boolean ignoreAspectRatio;

    /** Set by settings once the user has picked a video size. */
    public static boolean videoSizeChanged;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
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
