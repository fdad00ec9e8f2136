// Small working replacement for AndroidUtilCode's BarUtils: colours the status bar of a window
// and reads the system navigation bar height.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

public final class BarUtils {

    private BarUtils() {
    }

    /** Draws the status bar background in the given colour (Lollipop and later). */
    public static void setStatusBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /** Height of the navigation bar in pixels, 0 if the system defines none. */
    public static int getNavBarHeight() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id != 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
