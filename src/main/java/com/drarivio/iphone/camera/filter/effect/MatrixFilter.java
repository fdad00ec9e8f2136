/*
 * Draws a 2D texture over the full viewport with a TextureProgram. Its matrix is reset to identity
 * on every draw, so the output is the input copied unchanged.
 */
package com.drarivio.iphone.camera.filter.effect;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.Matrix;

import com.drarivio.iphone.camera.glessential.program.TextureProgram;
import com.drarivio.iphone.camera.ui.CameraApplication;
import com.drarivio.iphone.camera.util.TextureUtil;

public class MatrixFilter extends GLFilter {
    protected float[] mvpMatrix = new float[16];
    protected TextureProgram program;
    protected Context context;

    public MatrixFilter(Context context) {
        // The stored context comes from CameraApplication.getContext(), while the constructor's
        // parameter goes only to TextureProgram.
        this.context = CameraApplication.getContext();
        program = new TextureProgram(context);
    }

    @Override
    public final void onInit() {
        program.create();
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
    }

    @Override
    public void onDraw(int texture) {
        clearScreen();
        program.use();
        // Resetting here wipes any value written to mvpMatrix before onDraw; a subclass must
        // override onDraw to apply a different transform.
        Matrix.setIdentityM(mvpMatrix, 0);
        geometry.bindPosition(program.positionHandle);
        geometry.bindTextureCoord(program.textureCoordHandle);
        GLES20.glUniformMatrix4fv(program.mvpMatrixHandle, 1, false, mvpMatrix, 0);
        // The input goes to texture unit 0 (33984), and the sampler reads from unit 0.
        TextureUtil.bindTexture(texture, 33984, program.samplerHandle, 0);
        GLES20.glViewport(0, 0, width, height);
        GLES20.glDrawArrays(5, 0, 4);
    }

    @Override
    public final void onDestroy() {
        GLES20.glDeleteProgram(program.programId);
    }

    @Override
    public final void setSize(int width, int height) {
        super.setSize(width, height);
    }
}
