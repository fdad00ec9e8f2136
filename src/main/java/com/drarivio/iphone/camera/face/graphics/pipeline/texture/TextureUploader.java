package com.drarivio.iphone.camera.face.graphics.pipeline.texture;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

/**
 * Puts a bitmap into a GL texture (on the GL thread).
 */
public final class TextureUploader {

    private TextureUploader() {
    }

    /**
     * Uploads bitmap into texture oldTexId, or into a new texture when oldTexId is -1, and returns
     * the texture id. With recycle set, the bitmap is recycled after the upload.
     */
    public static int uploadBitmap(Bitmap bitmap, int oldTexId, boolean recycle) {
        int textureId = oldTexId;
        if (textureId == -1) {
            int[] ids = new int[1];
            GLES20.glGenTextures(1, ids, 0);
            textureId = ids[0];
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        } else {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        }
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        if (recycle) {
            bitmap.recycle();
        }
        return textureId;
    }
}
