package com.drarivio.iphone.camera.hdr;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.List;

/**
 * Merges two or three pictures of one scene taken at different exposures into one picture that
 * keeps the shadows of the bright one and the highlights of the dark one.
 *
 * Each picture is turned back into linear light and scaled to the exposure of the middle picture
 * (the ratio is measured on the pixels that are well exposed in both). Per pixel, the pictures are
 * averaged with weights that favour values far from black and white, which gives the scene's
 * radiance; the tone-mapping then brings that radiance back to a displayable picture.
 */
public class HDRProcessor {

    public enum TonemappingAlgorithm {
        /** Reinhard's photographic operator: key 0.18 on the log-average luminance, white point at the brightest pixel. */
        TONEMAPALGORITHM_REINHARD
    }

    private static final float GAMMA = 2.2f;
    private static final float KEY = 0.18f;
    // pixels whose brightest channel lies in this range count as well exposed
    private static final int WELL_EXPOSED_LOW = 20;
    private static final int WELL_EXPOSED_HIGH = 235;
    private static final float[] LINEAR = new float[256];
    // 8-bit values of linear light 0..1, looked up by its square root (fine steps near black)
    private static final int ENCODE_STEPS = 4096;
    private static final int[] ENCODE = new int[ENCODE_STEPS + 1];

    static {
        for (int i = 0; i < 256; i++) {
            LINEAR[i] = (float) Math.pow(i / 255.0, GAMMA);
        }
        for (int i = 0; i <= ENCODE_STEPS; i++) {
            ENCODE[i] = (int) Math.round(Math.pow((double) i / ENCODE_STEPS, 2.0 / GAMMA) * 255.0);
        }
    }

    public HDRProcessor(Context context) {
    }

    /**
     * Merges the pictures; afterwards the list holds only the result, at index 0 (the other
     * pictures are recycled). The middle picture is written into when it is mutable.
     */
    public void processHDR(List<Bitmap> bitmaps, TonemappingAlgorithm algorithm) throws HDRProcessorException {
        int n = bitmaps.size();
        if (n != 2 && n != 3) {
            throw new HDRProcessorException(HDRProcessorException.INVALID_N_IMAGES);
        }
        int width = bitmaps.get(0).getWidth();
        int height = bitmaps.get(0).getHeight();
        for (Bitmap bitmap : bitmaps) {
            if (bitmap.getWidth() != width || bitmap.getHeight() != height) {
                throw new HDRProcessorException(HDRProcessorException.UNEQUAL_SIZES);
            }
        }
        int base = (n - 1) / 2;
        // every 4th pixel of every 4th row is enough for the statistics
        int step = Math.max(1, Math.min(4, Math.min(width, height) / 8));
        float[] gains = new float[n];
        for (int i = 0; i < n; i++) {
            gains[i] = i == base ? 1f : exposureGain(bitmaps.get(base), bitmaps.get(i), step);
        }

        // scene statistics for the tone-mapping
        int[][] rows = new int[n][width];
        float[] rgb = new float[3];
        double logSum = 0;
        long count = 0;
        float maxLuminance = 0f;
        for (int y = 0; y < height; y += step) {
            for (int i = 0; i < n; i++) {
                bitmaps.get(i).getPixels(rows[i], 0, width, 0, y, width, 1);
            }
            for (int x = 0; x < width; x += step) {
                radiance(rows, x, gains, rgb);
                float l = luminance(rgb);
                logSum += Math.log(1e-4 + l);
                count++;
                maxLuminance = Math.max(maxLuminance, l);
            }
        }
        float logAverage = (float) Math.exp(logSum / Math.max(1, count));
        float scale = KEY / Math.max(1e-4f, logAverage);
        float white = Math.max(1e-4f, maxLuminance * scale);
        float white2 = white * white;

        Bitmap result = bitmaps.get(base);
        if (!result.isMutable()) {
            result = result.copy(Bitmap.Config.ARGB_8888, true);
        }
        int[] out = new int[width];
        for (int y = 0; y < height; y++) {
            for (int i = 0; i < n; i++) {
                bitmaps.get(i).getPixels(rows[i], 0, width, 0, y, width, 1);
            }
            for (int x = 0; x < width; x++) {
                radiance(rows, x, gains, rgb);
                float l = luminance(rgb) * scale;
                // Reinhard with a white point: l (1 + l / white^2) / (1 + l)
                float mapped = l * (1f + l / white2) / (1f + l);
                float factor = l > 0f ? mapped * scale / l : 0f;
                out[x] = Color.argb(255, encode(rgb[0] * factor), encode(rgb[1] * factor), encode(rgb[2] * factor));
            }
            result.setPixels(out, 0, width, 0, y, width, 1);
        }
        for (int i = 0; i < n; i++) {
            Bitmap bitmap = bitmaps.get(i);
            if (bitmap != result && bitmap != bitmaps.get(base)) {
                bitmap.recycle();
            }
        }
        bitmaps.clear();
        bitmaps.add(result);
    }

    /** The factor that brings picture's linear light to base's exposure. */
    static float exposureGain(Bitmap base, Bitmap picture, int step) {
        int width = base.getWidth();
        int[] baseRow = new int[width];
        int[] row = new int[width];
        double baseSum = 0;
        double sum = 0;
        double baseAll = 0;
        double all = 0;
        for (int y = 0; y < base.getHeight(); y += step) {
            base.getPixels(baseRow, 0, width, 0, y, width, 1);
            picture.getPixels(row, 0, width, 0, y, width, 1);
            for (int x = 0; x < width; x += step) {
                int b = maxChannel(baseRow[x]);
                int p = maxChannel(row[x]);
                baseAll += LINEAR[b];
                all += LINEAR[p];
                if (b >= WELL_EXPOSED_LOW && b <= WELL_EXPOSED_HIGH && p >= WELL_EXPOSED_LOW && p <= WELL_EXPOSED_HIGH) {
                    baseSum += LINEAR[b];
                    sum += LINEAR[p];
                }
            }
        }
        if (sum > 0) {
            return (float) (baseSum / sum);
        }
        return all > 0 && baseAll > 0 ? (float) (baseAll / all) : 1f;
    }

    /** The weighted radiance of pixel x over the pictures' rows, in linear light. */
    private static void radiance(int[][] rows, int x, float[] gains, float[] rgb) {
        float r = 0f;
        float g = 0f;
        float b = 0f;
        float weights = 0f;
        for (int i = 0; i < rows.length; i++) {
            int color = rows[i][x];
            int v = maxChannel(color);
            // hat weight: 1 at mid grey, near 0 at black and at white
            float w = Math.max(1e-3f, 1f - Math.abs(v / 127.5f - 1f));
            r += w * gains[i] * LINEAR[Color.red(color)];
            g += w * gains[i] * LINEAR[Color.green(color)];
            b += w * gains[i] * LINEAR[Color.blue(color)];
            weights += w;
        }
        rgb[0] = r / weights;
        rgb[1] = g / weights;
        rgb[2] = b / weights;
    }

    private static float luminance(float[] rgb) {
        return 0.2126f * rgb[0] + 0.7152f * rgb[1] + 0.0722f * rgb[2];
    }

    private static int maxChannel(int color) {
        return Math.max(Color.red(color), Math.max(Color.green(color), Color.blue(color)));
    }

    private static int encode(float linear) {
        float v = Math.max(0f, Math.min(1f, linear));
        return ENCODE[Math.round((float) Math.sqrt(v) * ENCODE_STEPS)];
    }
}
