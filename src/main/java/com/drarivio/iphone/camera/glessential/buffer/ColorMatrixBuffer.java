package com.drarivio.iphone.camera.glessential.buffer;

import android.opengl.GLES20;

import com.drarivio.iphone.camera.util.FloatBufferUtil;

import java.nio.FloatBuffer;

/**
 * A filter's quad: x, y, z corners top-left, bottom-left, top-right, bottom-right (a triangle
 * strip) and their texture coordinates. A filter may replace vertexBuffer to draw a smaller quad.
 */
public final class ColorMatrixBuffer {
    public float[] vertices = {-1.0f, 1.0f, 0.0f, -1.0f, -1.0f, 0.0f, 1.0f, 1.0f, 0.0f, 1.0f, -1.0f, 0.0f};
    public FloatBuffer vertexBuffer = FloatBufferUtil.toFloatBuffer(vertices);
    private final FloatBuffer textureCoordBuffer = FloatBufferUtil.toFloatBuffer(new float[]{0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f, 0.0f});

    public void bindPosition(int attribute) {
        vertexBuffer.position(0);
        GLES20.glVertexAttribPointer(attribute, 3, GLES20.GL_FLOAT, false, 12, vertexBuffer);
        GLES20.glEnableVertexAttribArray(attribute);
    }

    public void bindTextureCoord(int attribute) {
        textureCoordBuffer.position(0);
        GLES20.glVertexAttribPointer(attribute, 2, GLES20.GL_FLOAT, false, 8, textureCoordBuffer);
        GLES20.glEnableVertexAttribArray(attribute);
    }
}
