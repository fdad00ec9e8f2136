// Small working replacement for AndroidUtilCode's SizeUtils: dp to pixel conversion with the
// device's display density.
package com.blankj.utilcode.util;

import android.content.res.Resources;

public final class SizeUtils {

    private SizeUtils() {
    }

    public static int dp2px(float dpValue) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }
}
