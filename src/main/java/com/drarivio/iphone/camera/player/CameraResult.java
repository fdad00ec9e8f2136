package com.drarivio.iphone.camera.player;

import android.graphics.PointF;
import android.opengl.GLES20;

import java.nio.FloatBuffer;

/**
 * The face-effect stage at the end of the preview: it gets the face landmarks found in the
 * current frame and draws the frame's texture into the given framebuffer.
 */
public class CameraResult extends BaseRenderPipeline {

    protected CameraResultListener resultListener;
    protected int frameId = -1;
    protected PointF[][] landmarks;
    protected int landmarkWidth;
    protected int landmarkHeight;

    public CameraResult() {
    }

    public CameraResult(String vs, String fs) {
        super(vs, fs);
    }

    public void setResultListener(CameraResultListener listener) {
        resultListener = listener;
    }

    /**
     * Takes the landmarks of frame frameId, in a width x height frame. The array stays the
     * caller's; it is read during the next renderFrame.
     */
    public void feedLandmarks(int frameId, PointF[][] points, int width, int height) {
        this.frameId = frameId;
        this.landmarks = points;
        this.landmarkWidth = width;
        this.landmarkHeight = height;
    }

    /** Draws inputTexture into framebuffer (0 = the window) over the whole output size. */
    public void renderFrame(int inputTexture, int framebuffer, FloatBuffer vertices, FloatBuffer texCoords) {
        runPendingEvents();
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer);
        GLES20.glViewport(0, 0, width, height);
        if (disabled || program == 0) {
            return;
        }
        GLES20.glUseProgram(program);
        vertices.position(0);
        GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 0, vertices);
        GLES20.glEnableVertexAttribArray(positionHandle);
        texCoords.position(0);
        GLES20.glVertexAttribPointer(textureCoordHandle, 2, GLES20.GL_FLOAT, false, 0, texCoords);
        GLES20.glEnableVertexAttribArray(textureCoordHandle);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, inputTexture);
        GLES20.glUniform1i(textureHandle, 0);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(positionHandle);
        GLES20.glDisableVertexAttribArray(textureCoordHandle);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    /**
     * Told which effect preset is active and whether it needs faces ("need_face" /
     * "no_need_face"); the camera screen implements it.
     */
    public interface CameraResultListener {
        void setFaceDetectionMode(int preset, String whatToSave);
    }
}
