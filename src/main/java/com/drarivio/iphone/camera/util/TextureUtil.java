package com.drarivio.iphone.camera.util;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

/**
 * Binds textures for a draw: the texture goes to a texture unit and the sampler uniform is pointed
 * at that unit.
 */
public final class TextureUtil {

    /**
     * glTextureUnit is the GL constant (GL_TEXTURE0 + n) and unitIndex the same n, which is the
     * value the sampler takes.
     */
    public static void bindTexture(int texture, int glTextureUnit, int samplerLocation, int unitIndex) {
        GLES20.glActiveTexture(glTextureUnit);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        GLES20.glUniform1i(samplerLocation, unitIndex);
    }

    /**
     * Binds a camera (GL_TEXTURE_EXTERNAL_OES) texture on unit 0.
     */
    public static void bindExternalTexture(int texture, int samplerLocation) {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, texture);
        GLES20.glUniform1i(samplerLocation, 0);
    }
}
