package com.drarivio.iphone.camera.effect.storage;

import android.os.Environment;

import java.io.File;

/**
 * Where the effect and sticker packs live on the device. Downloads of the sticker tabs unpack
 * into the root (root/emojis, root/other); the online effect lists unpack into the effects
 * folder; the packs shipped in the app are copied into the LUT folder.
 */
public final class StoragePaths {

    public static final String filterThumbDir = getRootDir() + File.separator + "thumbs" + File.separator + "filter";
    public static final String stickerThumbDir = getRootDir() + File.separator + "thumbs" + File.separator + "sticker";
    public static final String effectThumbDir = getRootDir() + File.separator + "thumbs" + File.separator + "effect";

    private StoragePaths() {
    }

    public static String getRootDir() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Xcamera";
    }

    /** The downloaded effect packs, one folder each. */
    public static String getEffectsPath() {
        return getRootDir() + File.separator + "effects";
    }

    /** The local effect packs, copied from the app's assets. */
    public static String getLutDirectory() {
        return getRootDir() + File.separator + "lut";
    }
}
