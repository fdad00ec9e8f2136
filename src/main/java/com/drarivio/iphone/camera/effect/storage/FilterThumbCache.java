package com.drarivio.iphone.camera.effect.storage;

import android.content.Context;
import android.content.res.AssetManager;

import com.drarivio.iphone.camera.effect.camera.state.CameraState;
import com.drarivio.iphone.camera.effect.util.io.IoUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Keeps the on-device copies of the shipped effect packs and the thumbnail folders.
 */
public final class FilterThumbCache {

    private FilterThumbCache() {
    }

    /** Deletes everything inside the folder, keeping the folder. A missing folder is left alone. */
    public static void clearDir(String path) {
        File[] files = new File(path).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                clearDir(file.getAbsolutePath());
            }
            file.delete();
        }
    }

    /**
     * Copies each local effect's pack from assets effects/NAME into the LUT folder, replacing what
     * was there. A pack with no files in assets (such as one that reads none) gets an empty folder.
     */
    public static void refreshLocalEffects(Context context) throws IOException {
        AssetManager assets = context.getAssets();
        for (CameraState effect : FilterCatalog.localEffects) {
            File dir = new File(StoragePaths.getLutDirectory(), effect.fileName);
            clearDir(dir.getAbsolutePath());
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("Cannot create " + dir);
            }
            String folder = "effects/" + effect.fileName;
            for (String name : assets.list(folder)) {
                InputStream in = assets.open(folder + "/" + name);
                FileOutputStream out = new FileOutputStream(new File(dir, name));
                try {
                    IoUtil.copy(in, out);
                } finally {
                    in.close();
                    out.close();
                }
            }
        }
    }
}
