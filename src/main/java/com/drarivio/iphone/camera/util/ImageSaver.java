package com.drarivio.iphone.camera.util;

import android.graphics.Bitmap;

import com.drarivio.iphone.camera.engine.PhotoCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes photos: a drawn bitmap as a JPEG, or the camera's own JPEG bytes unchanged (which keeps
 * their EXIF). The callback, when given, is told the outcome.
 */
public final class ImageSaver {

    static final int JPEG_QUALITY = 95;

    private ImageSaver() {
    }

    /** Saves the bitmap as a JPEG at the path, on the calling thread. */
    public static void saveBitmap(Bitmap bitmap, String path, PhotoCallback callback) {
        Exception failure = null;
        try {
            prepareFile(path);
            OutputStream out = new FileOutputStream(path);
            try {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out)) {
                    failure = new IOException("JPEG encoding failed: " + path);
                }
            } finally {
                out.close();
            }
        } catch (Exception e) {
            failure = e;
        }
        if (callback != null) {
            callback.onSaveComplete(failure);
        }
    }

    /** Makes the folder of the path and an empty file there, so the file can be scanned at once. */
    public static void prepareFile(String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try {
            file.createNewFile();
        } catch (IOException ignored) {
            // the write that follows reports the failure
        }
    }

    /** Writes JPEG bytes to a path, for a worker thread. */
    public static class PhotoWriteTask implements Runnable {
        private final String path;
        private final byte[] jpeg;
        private final PhotoCallback callback;

        public PhotoWriteTask(String path, byte[] jpeg, PhotoCallback callback) {
            this.path = path;
            this.jpeg = jpeg;
            this.callback = callback;
        }

        @Override
        public void run() {
            Exception failure = null;
            try {
                OutputStream out = new FileOutputStream(path);
                try {
                    out.write(jpeg);
                } finally {
                    out.close();
                }
            } catch (Exception e) {
                failure = e;
            }
            if (callback != null) {
                callback.onSaveComplete(failure);
            }
        }
    }
}
