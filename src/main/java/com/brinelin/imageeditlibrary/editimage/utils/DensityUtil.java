package com.brinelin.imageeditlibrary.editimage.utils;

import android.content.Context;

public final class DensityUtil {
    /** dip to pixels at the screen's density, rounded. */
    public static int dip2px(Context context, float dip) {
        return Math.round(dip * context.getResources().getDisplayMetrics().density);
    }
}
