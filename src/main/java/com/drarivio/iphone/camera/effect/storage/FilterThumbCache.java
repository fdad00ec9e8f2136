package com.drarivio.iphone.camera.effect.storage;

import android.content.Context;
import android.content.res.AssetManager;

import com.drarivio.iphone.camera.effect.camera.state.FaceShapeConfig;
import com.drarivio.iphone.camera.effect.camera.state.LocalEffect;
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
     * Copies each local effect's and face-shape config's pack from assets effects/NAME
     * (sub-folders too) into the LUT folder, replacing what was there. A pack with no files in
     * assets (one that reads none) gets an empty folder.
     */
    public static void refreshLocalEffects(Context context) throws IOException {
        for (LocalEffect effect : FilterCatalog.localEffects) {
            File dir = new File(StoragePaths.getLutDirectory(), effect.fileName);
            clearDir(dir.getAbsolutePath());
            copyAssets(context.getAssets(), "effects/" + effect.fileName, dir);
        }
        for (FaceShapeConfig shape : FilterCatalog.faceShapes) {
            File dir = new File(StoragePaths.getLutDirectory(), shape.fileName);
            clearDir(dir.getAbsolutePath());
            copyAssets(context.getAssets(), "effects/" + shape.fileName, dir);
            // the face-shape packs without a shader of their own share one warp shader
            File shader = new File(dir, "glsl");
            if (!shader.exists()) {
                copyAsset(context.getAssets(), "effects/faces/glsl", shader);
            }
        }
    }

    private static void copyAssets(AssetManager assets, String folder, File dir) throws IOException {
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        for (String name : assets.list(folder)) {
            String path = folder + "/" + name;
            // Only a folder lists entries; a file lists none.
            if (assets.list(path).length > 0) {
                copyAssets(assets, path, new File(dir, name));
                continue;
            }
            // Some asset managers list the files of sub-folders too ("sub/file"): their folders
            // are made here.
            File target = new File(dir, name);
            target.getParentFile().mkdirs();
            copyAsset(assets, path, target);
        }
    }

    private static void copyAsset(AssetManager assets, String path, File target) throws IOException {
        InputStream in = assets.open(path);
        FileOutputStream out = new FileOutputStream(target);
        try {
            IoUtil.copy(in, out);
        } finally {
            in.close();
            out.close();
        }
    }
}
