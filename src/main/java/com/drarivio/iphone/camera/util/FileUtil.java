package com.drarivio.iphone.camera.util;

import android.content.Context;
import android.os.Environment;

import java.util.Locale;

/**
 * Display forms of camera values, and whether the external storage can be used.
 */
public final class FileUtil {

    private FileUtil() {
    }

    /**
     * The label shown for a camera parameter value: dashes and underscores become spaces and the
     * first letter is upper case ("cloudy-daylight" gives "Cloudy daylight").
     */
    public static String toDisplayName(String value) {
        if (value == null || value.isEmpty()) {
            return "";
        }
        String text = value.replace('-', ' ').replace('_', ' ');
        return text.substring(0, 1).toUpperCase(Locale.US) + text.substring(1);
    }

    /** A zoom ratio with one decimal, e.g. 1.5 gives "1.5". */
    public static String formatZoom(double ratio) {
        return String.format(Locale.US, "%.1f", ratio);
    }

    /** True when the external storage, where photos are saved, is not mounted for writing. */
    public static boolean isStorageUnavailable(Context context) {
        return !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
