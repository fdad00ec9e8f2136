/*
 * Draws a texture sampled through the external OES target onto a full-viewport quad with an
 * OesProgram. onInit compiles the program and creates the GL texture for inputTexture once,
 * guarded by its created flag. onDraw first calls clearScreen, which clears and then sets up the
 * program, geometry and matrix. It then binds the given texture id and draws. onDestroy deletes
 * both the program and inputTexture's GL texture, so that texture belongs to this filter.
 */
package com.drarivio.iphone.camera.filter.effect;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.Matrix;

import com.drarivio.iphone.camera.glessential.program.OesProgram;
import com.drarivio.iphone.camera.glessential.texture.ExternalTexture;
import com.drarivio.iphone.camera.util.FloatBufferUtil;
import com.drarivio.iphone.camera.util.TextureUtil;

public final class ExternalTextureFilter extends GLFilter {
    public float[] mvpMatrix = new float[16];
    /**
     * Holds the GL texture id created in onInit; onDraw samples whichever id it is passed, which
     * need not be this one.
     */
    public ExternalTexture inputTexture;

    public ExternalTextureFilter(Context context) {
        geometry.vertexBuffer = FloatBufferUtil.toFloatBuffer(VERTICES);
        program = new OesProgram(context);
        inputTexture = new ExternalTexture();
        Matrix.setIdentityM(mvpMatrix, 0);
    }

    @Override
    public final void onInit() {
        program.create();
        ExternalTexture texture = inputTexture;
        // The created flag keeps a second onInit from generating another texture and leaving the
        // first one undeleted.
        if (!texture.created) {
            int[] textureIds = new int[1];
            GLES20.glGenTextures(1, textureIds, 0);
            texture.id = textureIds[0];
            // 36197 is GL_TEXTURE_EXTERNAL_OES; external textures must be bound to this target
            // rather than GL_TEXTURE_2D.
            GLES20.glBindTexture(36197, texture.id);
            // Drain pending GL errors before setting the texture parameters.
            while (GLES20.glGetError() != 0) {
            }
            // Minification filter is set to nearest (9728) and magnification filter to linear
            // (9729).
            GLES20.glTexParameterf(36197, 10241, 9728.0f);
            GLES20.glTexParameterf(36197, 10240, 9729.0f);
            texture.created = true;
        }
    }

    /**
     * Besides clearing, this override binds the program, vertex attributes and matrix, so onDraw
     * only has to bind the texture and draw.
     */
    @Override
    public final void clearScreen() {
        super.clearScreen();
        program.use();
        geometry.bindPosition(program.positionHandle);
        geometry.bindTextureCoord(program.textureCoordHandle);
        GLES20.glUniformMatrix4fv(program.mvpMatrixHandle, 1, false, mvpMatrix, 0);
    }

    @Override
    public final void onDraw(int texture) {
        clearScreen();
        TextureUtil.bindExternalTexture(texture, program.samplerHandle);
        GLES20.glViewport(0, 0, width, height);
        GLES20.glDrawArrays(5, 0, 4);
    }

    @Override
    public final void onDestroy() {
        GLES20.glDeleteProgram(program.programId);
        // Deletes the texture made in onInit; the created flag stays true, so a later onInit would
        // not make a new one.
        GLES20.glDeleteTextures(1, new int[]{inputTexture.id}, 0);
    }

    private OesProgram program;

    public final static float[] VERTICES = {-1.0f, 1.0f, 0.0f, -1.0f, -1.0f, 0.0f, 1.0f, 1.0f, 0.0f, 1.0f, -1.0f, 0.0f};
}
