package com.drarivio.iphone.camera.util;

import android.content.Context;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Names of the files the camera writes, and the storage check made before the preview starts.
 */
public final class FileNameUtil {

    /** Below this much free space (MB) the storage is low; the capture path uses the same 10 MB. */
    static final long LOW_STORAGE_MB = 10L;

    private FileNameUtil() {
    }

    /** Told the path of a saved recording, or null when saving failed. */
    public interface SaveCallback {
        void onSaved(String path);
    }

    /** A photo file name from the current date and time, e.g. IMG_20240131_235959_123.jpg. */
    public static String createFileName() {
        return createFileName(new Date());
    }

    static String createFileName(Date date) {
        return "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(date) + ".jpg";
    }

    /** The lower-case extension of a path without the dot, or "" when it has none. */
    public static String getExtension(String path) {
        if (path == null) {
            return "";
        }
        int slash = path.lastIndexOf(File.separatorChar);
        int dot = path.lastIndexOf('.');
        if (dot <= slash + 1 || dot == path.length() - 1) {
            return "";
        }
        return path.substring(dot + 1).toLowerCase(Locale.US);
    }

    /** True when the storage photos are saved to has less than 10 MB free. */
    public static boolean isLowStorage(Context context) {
        File folder = CameraSettings.getSaveFolder(new CameraSettings(context).getSaveLocation());
        while (folder != null && !folder.exists()) {
            folder = folder.getParentFile();
        }
        if (folder == null) {
            return true;
        }
        return folder.getUsableSpace() / (1024L * 1024L) < LOW_STORAGE_MB;
    }
}
