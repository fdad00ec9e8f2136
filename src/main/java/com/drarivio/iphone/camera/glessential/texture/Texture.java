package com.drarivio.iphone.camera.glessential.texture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import java.io.IOException;
import java.io.InputStream;

/**
 * A 2D texture made from a bitmap, with linear filtering and clamped edges. Both loaders run on
 * the GL thread.
 */
public class Texture {
    public int id;

    /**
     * A missing asset throws IllegalStateException.
     */
    public void loadAsset(Context context, String assetPath) {
        Bitmap bitmap;
        try (InputStream in = context.getAssets().open(assetPath)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            throw new IllegalStateException("texture asset " + assetPath, e);
        }
        setBitmap(bitmap);
        bitmap.recycle();
    }

    /**
     * Uploads the bitmap into a new texture; the caller keeps the bitmap.
     */
    public void setBitmap(Bitmap bitmap) {
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ids[0]);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        id = ids[0];
    }
}
