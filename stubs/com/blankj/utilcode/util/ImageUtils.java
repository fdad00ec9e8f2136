// Small working replacement for AndroidUtilCode's ImageUtils: cuts a rectangle out of a bitmap.
package com.blankj.utilcode.util;

import android.graphics.Bitmap;

public final class ImageUtils {

    private ImageUtils() {
    }

    /** A new bitmap with the given region of src, or null when src is null or empty. */
    public static Bitmap clip(Bitmap src, int x, int y, int width, int height) {
        if (src == null || src.getWidth() == 0 || src.getHeight() == 0) {
            return null;
        }
        return Bitmap.createBitmap(src, x, y, width, height);
    }
}
