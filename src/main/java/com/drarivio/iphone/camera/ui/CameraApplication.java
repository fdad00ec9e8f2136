package com.drarivio.iphone.camera.ui;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

/**
 * The app's Application: hands out the application context and the device's total memory.
 */
public class CameraApplication extends Application {

    private static Context context;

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
