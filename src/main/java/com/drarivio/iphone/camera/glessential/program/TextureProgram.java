/*
 * Adds a uMVPMatrix lookup to ShaderProgram; the public constructor picks the base MVP and texture
 * shaders, and subclasses pass their own paths.
 */
package com.drarivio.iphone.camera.glessential.program;

import android.content.Context;
import android.opengl.GLES20;

/**
 * Draws a 2D texture with the quad transformed by uMVPMatrix.
 */
public class TextureProgram extends ShaderProgram {
    public int mvpMatrixHandle;

    public TextureProgram(Context context) {
        this(context, "filter/vsh/base/mvp.glsl", "filter/fsh/base/texture.glsl");
    }

    protected TextureProgram(Context context, String vertexShaderPath, String fragmentShaderPath) {
        super(context, vertexShaderPath, fragmentShaderPath);
    }

    @Override
    public void create() {
        super.create();
        // Runs after super.create() so the lookup targets the created program; GL returns -1 when
        // no active uMVPMatrix exists.
        mvpMatrixHandle = GLES20.glGetUniformLocation(programId, "uMVPMatrix");
    }
}
