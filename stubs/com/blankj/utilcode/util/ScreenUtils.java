// Small working replacement for AndroidUtilCode's ScreenUtils: full-screen windows and the
// physical screen width.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

public final class ScreenUtils {

    private ScreenUtils() {
    }

    /** Hides the status bar of the activity's window. */
    public static void setFullScreen(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /** Width of the whole display in pixels, system bars included. */
    public static int getScreenWidth() {
        Context app = Utils.getApp();
        WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return app.getResources().getDisplayMetrics().widthPixels;
        }
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getRealSize(size);
        } else {
            display.getSize(size);
        }
        return size.x;
    }
}
