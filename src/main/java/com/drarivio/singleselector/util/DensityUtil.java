package com.drarivio.singleselector.util;

import android.content.Context;

public final class DensityUtil {
    /** dp to pixels at the screen's density, rounded. */
    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
