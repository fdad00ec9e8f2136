package com.drarivio.iphone.camera.filter.preset;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.drarivio.iphone.camera.filter.effect.TextureFilter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * A texture filter whose images come packed in one data file. The index asset has one line per
 * image, "offset length", giving where its PNG bytes lie in the data asset; the images become
 * sTexture2, sTexture3, ... in that order.
 */
public abstract class TextureFilter2 extends TextureFilter {
    private final String dataPath;
    private final List<int[]> entries = new ArrayList<>();

    public TextureFilter2(Context context, String fragmentShaderPath, String indexPath, String dataPath) {
        super(context, fragmentShaderPath);
        this.dataPath = dataPath;
        // The index is read here, since TextureFilter.onInit sizes its arrays from textureCount.
        for (String line : new String(readAsset(context, indexPath)).split("\n")) {
            String[] parts = line.trim().split("\\s+");
            if (parts.length == 2) {
                entries.add(new int[]{Integer.parseInt(parts[0]), Integer.parseInt(parts[1])});
            }
        }
        textureCount = entries.size();
    }

    @Override
    public void onInit() {
        super.onInit();
        byte[] data = readAsset(context, dataPath);
        for (int i = 0; i < textureCount; i++) {
            int[] entry = entries.get(i);
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, entry[0], entry[1]);
            textures[i].setBitmap(bitmap);
            bitmap.recycle();
        }
    }

    private static byte[] readAsset(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException("texture asset " + path, e);
        }
    }
}
