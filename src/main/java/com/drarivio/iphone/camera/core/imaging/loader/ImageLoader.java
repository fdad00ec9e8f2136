package com.drarivio.iphone.camera.core.imaging.loader;

import android.graphics.Bitmap;

/**
 * Loads a bitmap from a source name ("file://", "assets://" ...) or from encoded bytes, and hands
 * it to the callback (null when it cannot be loaded).
 */
public interface ImageLoader {

    void load(String source, LoadCallback callback);

    void decode(String source, byte[] data, int offset, int size, LoadCallback callback);

    interface LoadCallback {
        void onLoaded(String source, Bitmap bitmap);
    }
}
