/*
 * Copies a 2D texture onto the current EGL surface as a quad filling the viewport. onPrepare
 * builds the default shader pair and its handles, and onSizeChanged stores the viewport size.
 * onFrame clears to black and draws, and onRelease deletes the program. The program and handles
 * belong to the context current in onPrepare, so onFrame must run after it on that same context.
 */
package com.drarivio.iphone.camera.overlay.filter;

import android.content.Context;
import android.opengl.GLES20;

import com.drarivio.iphone.camera.player.BaseRenderPipeline;
import com.drarivio.iphone.camera.util.FloatBufferUtil;
import com.drarivio.iphone.camera.video.EglRenderThread;

import java.nio.FloatBuffer;

/**
 * Draws the preview's finished texture (shared from the preview's GL context) into the video
 * encoder's input surface, on the encoder's render thread, the same way up as on screen.
 */
public class RecordingSourceFilter implements EglRenderThread.RenderCallback {

    // full-screen quad as a triangle strip, and the texture corners that go with it
    private static final float[] VERTICES = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    /**
     * Each pair matches the VERTICES pair at the same position, e.g. (0,0) with (-1,-1), so the
     * texture is drawn without any flip.
     */
    private static final float[] TEXTURE_COORDS = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};

    private final FloatBuffer vertexBuffer = FloatBufferUtil.toFloatBuffer(VERTICES);
    private final FloatBuffer textureBuffer = FloatBufferUtil.toFloatBuffer(TEXTURE_COORDS);
    private int program;
    private int positionHandle;
    private int textureCoordHandle;
    private int textureHandle;
    private int width;
    private int height;

    public RecordingSourceFilter(Context context) {
    }

    @Override
    public void onPrepare() {
        program = BaseRenderPipeline.createProgram(BaseRenderPipeline.DEFAULT_VERTEX_SHADER,
                BaseRenderPipeline.DEFAULT_FRAGMENT_SHADER);
        positionHandle = GLES20.glGetAttribLocation(program, "aPosition");
        textureCoordHandle = GLES20.glGetAttribLocation(program, "aTextureCoord");
        textureHandle = GLES20.glGetUniformLocation(program, "sTexture");
    }

    @Override
    public void onSizeChanged(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void onFrame(int textureId) {
        // Width and height stay 0 until onSizeChanged runs, which gives an empty viewport.
        GLES20.glViewport(0, 0, width, height);
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glUseProgram(program);
        GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);
        GLES20.glEnableVertexAttribArray(positionHandle);
        GLES20.glVertexAttribPointer(textureCoordHandle, 2, GLES20.GL_FLOAT, false, 0, textureBuffer);
        GLES20.glEnableVertexAttribArray(textureCoordHandle);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        // The sampler reads texture unit 0, the unit the texture was bound to just above.
        GLES20.glUniform1i(textureHandle, 0);
        // Four vertices in strip order make two triangles covering the whole viewport.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        // Disabling the arrays and unbinding leaves no state behind for other drawing on this
        // context.
        GLES20.glDisableVertexAttribArray(positionHandle);
        GLES20.glDisableVertexAttribArray(textureCoordHandle);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    @Override
    public void onRelease() {
        // The check makes a second release do nothing, and zeroing program marks it deleted.
        if (program != 0) {
            GLES20.glDeleteProgram(program);
            program = 0;
        }
    }
}
