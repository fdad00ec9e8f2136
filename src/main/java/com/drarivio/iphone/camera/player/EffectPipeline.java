package com.drarivio.iphone.camera.player;

import android.graphics.PointF;
import android.opengl.GLES20;

import com.drarivio.iphone.camera.effect.render.pipeline.base.BaseFilter;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * The face-effect stage at the end of the preview, and an effect pipeline: it gets the face
 * landmarks found in the current frame and draws the frame's texture through its effect filters,
 * each filter reading the previous one's output (two off-screen buffers taken in turn) and the
 * last one drawing into the given framebuffer. With no filters it draws the frame unchanged.
 * Built on the UI thread (MainActivity.createFilter), then initialised, sized, drawn and
 * destroyed on the GL thread.
 */
public class EffectPipeline extends BaseRenderPipeline {

    protected final List<BaseFilter> filters = new ArrayList<>();
    protected FaceDetectionListener resultListener;
    protected int frameId = -1;
    protected PointF[][] landmarks;
    protected int landmarkWidth;
    protected int landmarkHeight;
    private int[] frameBuffers;
    private int[] frameTextures;

    public EffectPipeline() {
    }

    public EffectPipeline(String vs, String fs) {
        super(vs, fs);
    }

    public void addFilter(BaseFilter filter) {
        filters.add(filter);
    }

    /** The filters in drawing order. */
    protected List<BaseFilter> chain() {
        return filters;
    }

    /**
     * Tells the listener at once what the pipeline needs: the largest preset its filters ask for,
     * and whether any of them follows faces ("need_face") or none does ("no_need_face").
     */
    public void setResultListener(FaceDetectionListener listener) {
        resultListener = listener;
        int preset = 0;
        boolean needFace = false;
        for (BaseFilter filter : chain()) {
            preset = Math.max(preset, filter.preset);
            needFace |= filter.needFace;
        }
        listener.setFaceDetectionMode(preset, needFace ? "need_face" : "no_need_face");
    }

    /** The device orientation in degrees, handed to every filter (stickers stay upright). */
    public void setOrientation(int orientation) {
        for (BaseFilter filter : chain()) {
            filter.orientation = orientation;
        }
    }

    /**
     * Takes the landmarks of frame frameId, in a width x height frame. The array stays the
     * caller's; the next renderFrame hands it to each filter.
     */
    public void feedLandmarks(int frameId, PointF[][] points, int width, int height) {
        this.frameId = frameId;
        this.landmarks = points;
        this.landmarkWidth = width;
        this.landmarkHeight = height;
    }

    @Override
    public void onInit() {
        super.onInit();
        for (BaseFilter filter : chain()) {
            filter.init();
        }
    }

    @Override
    public void setSize(int width, int height) {
        super.setSize(width, height);
        deleteBuffers();
        if (chain().isEmpty()) {
            return;
        }
        frameBuffers = new int[2];
        frameTextures = new int[2];
        GLES20.glGenFramebuffers(2, frameBuffers, 0);
        GLES20.glGenTextures(2, frameTextures, 0);
        for (int i = 0; i < 2; i++) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, frameTextures[i]);
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
                    GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffers[i]);
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                    GLES20.GL_TEXTURE_2D, frameTextures[i], 0);
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        for (BaseFilter filter : chain()) {
            filter.setSize(width, height);
        }
    }

    /** Draws inputTexture into framebuffer (0 = the window) over the whole output size. */
    public void renderFrame(int inputTexture, int framebuffer, FloatBuffer vertices, FloatBuffer texCoords) {
        runPendingEvents();
        List<BaseFilter> chain = chain();
        if (!chain.isEmpty() && frameBuffers != null) {
            int input = inputTexture;
            for (int i = 0; i < chain.size(); i++) {
                boolean last = i == chain.size() - 1;
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, last ? framebuffer : frameBuffers[i % 2]);
                GLES20.glViewport(0, 0, width, height);
                chain.get(i).setLandmarks(landmarks, landmarkWidth, landmarkHeight);
                chain.get(i).draw(input, vertices, texCoords);
                input = last ? input : frameTextures[i % 2];
            }
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer);
            return;
        }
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

    @Override
    public void onDestroy() {
        for (BaseFilter filter : chain()) {
            filter.destroy();
        }
        deleteBuffers();
        super.onDestroy();
    }

    private void deleteBuffers() {
        if (frameBuffers != null) {
            GLES20.glDeleteFramebuffers(2, frameBuffers, 0);
            GLES20.glDeleteTextures(2, frameTextures, 0);
            frameBuffers = null;
            frameTextures = null;
        }
    }

    /**
     * Told which effect preset is active and whether it needs faces ("need_face" /
     * "no_need_face"); the camera screen implements it.
     */
    public interface FaceDetectionListener {
        void setFaceDetectionMode(int preset, String whatToSave);
    }
}
