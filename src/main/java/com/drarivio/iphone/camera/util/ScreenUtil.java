package com.drarivio.iphone.camera.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.DisplayCutout;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowInsets;

import com.drarivio.iphone.camera.ui.CameraApplication;

/**
 * Screen sizes and the screen's shape (navigation bar, notch, tablet), plus a click debounce.
 */
public final class ScreenUtil {

    /** Set by the camera screen once it has measured the device; read where layouts differ. */
    public static boolean isTablet;
    /** Whether the status bar is drawn over (the camera screen sets it). */
    public static boolean immersiveStatusBar;
    /** Whether the navigation bar is currently shown (the camera screen sets it). */
    public static boolean navigationBarVisible;
    /** Whether the layout should leave room for a notch (the camera screen sets it). */
    public static boolean notchEnabled;

    /** Two clicks closer than this are one click. */
    private static final long FAST_CLICK_MS = 500L;

    private ScreenUtil() {
    }

    private static DisplayMetrics metrics() {
        return CameraApplication.getContext().getResources().getDisplayMetrics();
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    /** Height over width, e.g. 2160/1080 = 2.0. */
    public static float getScreenRatio() {
        return (float) getScreenHeight() / (float) getScreenWidth();
    }

    /** True when the device draws a software navigation bar (no hardware menu/back keys). */
    public static boolean hasNavigationBar(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            return res.getBoolean(id);
        }
        return !ViewConfiguration.get(context).hasPermanentMenuKey();
    }

    /** True when the activity's window reports a display cutout (API 28+). */
    public static boolean hasNotch(Activity activity) {
        if (Build.VERSION.SDK_INT < 28) {
            return false;
        }
        View decor = activity.getWindow().getDecorView();
        WindowInsets insets = decor.getRootWindowInsets();
        if (insets == null) {
            return false;
        }
        DisplayCutout cutout = insets.getDisplayCutout();
        return cutout != null && !cutout.getBoundingRects().isEmpty();
    }

    /** A large or extra-large screen counts as a tablet. */
    public static boolean isTabletDevice(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** True when less than 500 ms have passed since the given click time. */
    public static boolean isFastClick(long lastClickTime) {
        return System.currentTimeMillis() - lastClickTime < FAST_CLICK_MS;
    }
}
