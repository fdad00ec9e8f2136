package com.drarivio.iphone.camera.util;

import android.content.Context;
import android.media.MediaScannerConnection;

/**
 * Makes a saved video known to the media store, so galleries list it.
 */
public final class VideoFileHelper {

    private VideoFileHelper() {
    }

    public static void scanFile(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
