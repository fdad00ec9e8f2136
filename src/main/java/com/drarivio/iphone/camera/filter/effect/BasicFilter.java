/*
 * Draws an ordinary 2D texture over the whole viewport as a quad, using a BasicProgram and a
 * model-view-projection matrix that callers can change.
 */
package com.drarivio.iphone.camera.filter.effect;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.Matrix;

import com.drarivio.iphone.camera.glessential.program.BasicProgram;
import com.drarivio.iphone.camera.util.FloatBufferUtil;
import com.drarivio.iphone.camera.util.TextureUtil;

public final class BasicFilter extends GLFilter {
    /**
     * Set to identity in the constructor and public, so callers can replace it; each onDraw
     * uploads whatever values it holds at that moment.
     */
    public float[] mvpMatrix = new float[16];
    private BasicProgram program;

    public BasicFilter(Context context) {
        geometry.vertexBuffer = FloatBufferUtil.toFloatBuffer(VERTICES);
        program = new BasicProgram(context);
        Matrix.setIdentityM(mvpMatrix, 0);
    }

    @Override
    public final void onInit() {
        program.create();
    }

    @Override
    public final void onDraw(int texture) {
        program.use();
        geometry.bindPosition(program.positionHandle);
        geometry.bindTextureCoord(program.textureCoordHandle);
        GLES20.glUniformMatrix4fv(program.mvpMatrixHandle, 1, false, mvpMatrix, 0);
        // 33984 is GL_TEXTURE0: the input texture goes to unit 0 and the sampler uniform is
        // pointed at unit 0.
        TextureUtil.bindTexture(texture, 33984, program.samplerHandle, 0);
        GLES20.glViewport(0, 0, width, height);
        // Mode 5 is a triangle strip, so the four VERTICES form two triangles that fill the
        // viewport.
        GLES20.glDrawArrays(5, 0, 4);
    }

    @Override
    public final void onDestroy() {
        GLES20.glDeleteProgram(program.programId);
    }

    /**
     * Four x, y, z corners in clip space, in the order top-left, bottom-left, top-right,
     * bottom-right, which a triangle strip turns into a full quad.
     */
    public final static float[] VERTICES = {-1.0f, 1.0f, 0.0f, -1.0f, -1.0f, 0.0f, 1.0f, 1.0f, 0.0f, 1.0f, -1.0f, 0.0f};
}
