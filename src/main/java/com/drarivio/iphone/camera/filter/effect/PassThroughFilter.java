/*
 * Copies a 2D texture onto the full viewport with a TextureProgram and a fixed identity matrix.
 * clearScreen also prepares the program, attributes and matrix, so onDraw only binds the input and
 * draws.
 */
package com.drarivio.iphone.camera.filter.effect;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.Matrix;

import com.drarivio.iphone.camera.glessential.program.TextureProgram;
import com.drarivio.iphone.camera.util.TextureUtil;

public final class PassThroughFilter extends GLFilter {
    /**
     * Private and set to identity once, so every draw copies the input unchanged.
     */
    private float[] mvpMatrix = new float[16];

    public PassThroughFilter(Context context) {
        program = new TextureProgram(context);
        Matrix.setIdentityM(mvpMatrix, 0);
    }

    @Override
    public final void onInit() {
        program.create();
    }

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
        // The input is bound after clearScreen has made the program current, so the sampler
        // uniform is set on this program.
        TextureUtil.bindTexture(texture, 33984, program.samplerHandle, 0);
        GLES20.glViewport(0, 0, width, height);
        GLES20.glDrawArrays(5, 0, 4);
    }

    @Override
    public final void onDestroy() {
        GLES20.glDeleteProgram(program.programId);
    }

    private TextureProgram program;
}
