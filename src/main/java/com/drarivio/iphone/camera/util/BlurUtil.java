package com.drarivio.iphone.camera.util;

import android.graphics.Bitmap;

/**
 * Blurs a bitmap with a box blur run three times (close to a Gaussian), horizontally then
 * vertically. The source is left as it is.
 */
public final class BlurUtil {

    private BlurUtil() {
    }

    /** A blurred copy of the bitmap; a radius below 1 gives an unblurred copy. */
    public static Bitmap blur(Bitmap source, int radius) {
        Bitmap result = source.copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1) {
            return result;
        }
        int w = result.getWidth();
        int h = result.getHeight();
        int[] pixels = new int[w * h];
        int[] buffer = new int[w * h];
        result.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, buffer, w, h, radius, true);
            boxBlur(buffer, pixels, w, h, radius, false);
        }
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    /** One box blur pass along rows (horizontal) or columns, from src into dst. */
    private static void boxBlur(int[] src, int[] dst, int w, int h, int radius, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            long a = 0, r = 0, g = 0, b = 0;
            int count = 0;
            for (int i = -radius; i <= radius; i++) {
                if (i >= 0 && i < length) {
                    int p = src[index(line, i, w, horizontal)];
                    a += p >>> 24; r += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff;
                    count++;
                }
            }
            for (int i = 0; i < length; i++) {
                dst[index(line, i, w, horizontal)] = (int) (a / count) << 24 | (int) (r / count) << 16
                        | (int) (g / count) << 8 | (int) (b / count);
                int out = i - radius;
                if (out >= 0) {
                    int p = src[index(line, out, w, horizontal)];
                    a -= p >>> 24; r -= (p >> 16) & 0xff; g -= (p >> 8) & 0xff; b -= p & 0xff;
                    count--;
                }
                int in = i + radius + 1;
                if (in < length) {
                    int p = src[index(line, in, w, horizontal)];
                    a += p >>> 24; r += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff;
                    count++;
                }
            }
        }
    }

    private static int index(int line, int i, int w, boolean horizontal) {
        return horizontal ? line * w + i : i * w + line;
    }
}
