package com.drarivio.iphone.camera.player;

import android.opengl.GLES20;

import com.drarivio.iphone.camera.effect.render.pipeline.base.BaseFilter;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * An effect pipeline: the chain of effect filters that draws the camera frame, each filter
 * reading the previous one's output (two off-screen buffers taken in turn) and the last one
 * drawing into the target framebuffer. Built on the UI thread (MainActivity.createFilter), then
 * initialised, sized, drawn and destroyed on the GL thread.
 */
public class CameraResult {

    protected final List<BaseFilter> filters = new ArrayList<>();
    private int width;
    private int height;
    private int[] frameBuffers;
    private int[] frameTextures;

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
    public void setResultListener(CameraResultListener listener) {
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

    public void onInit() {
        for (BaseFilter filter : chain()) {
            filter.init();
        }
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
        deleteBuffers();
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

    /** Draws the texture through every filter; the last one draws into framebuffer. */
    public void renderFrame(int texture, int framebuffer, FloatBuffer vertices, FloatBuffer texCoords) {
        List<BaseFilter> chain = chain();
        int input = texture;
        for (int i = 0; i < chain.size(); i++) {
            boolean last = i == chain.size() - 1;
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, last ? framebuffer : frameBuffers[i % 2]);
            GLES20.glViewport(0, 0, width, height);
            chain.get(i).draw(input, vertices, texCoords);
            input = last ? input : frameTextures[i % 2];
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer);
    }

    public void onDestroy() {
        for (BaseFilter filter : chain()) {
            filter.destroy();
        }
        deleteBuffers();
    }

    private void deleteBuffers() {
        if (frameBuffers != null) {
            GLES20.glDeleteFramebuffers(2, frameBuffers, 0);
            GLES20.glDeleteTextures(2, frameTextures, 0);
            frameBuffers = null;
            frameTextures = null;
        }
    }

    /** Told what a pipeline needs when it is handed to the screen. */
    public interface CameraResultListener {
        void setFaceDetectionMode(int preset, String whatToSave);
    }
}
