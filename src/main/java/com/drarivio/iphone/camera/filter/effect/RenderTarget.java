/*
 * Wraps an offscreen framebuffer with a texture attached as its color buffer. FilterGroup renders
 * a child into it and then reads the texture field as the next child's input.
 */
package com.drarivio.iphone.camera.filter.effect;

import android.opengl.GLES20;

public final class RenderTarget {
    public int framebuffer;
    public int texture;

    // Creates a framebuffer with an RGBA texture of the given size attached as its color buffer.
    public final RenderTarget create(int width, int height) {
        int[] framebuffers = new int[1];
        int[] textures = new int[1];
        GLES20.glGenFramebuffers(1, framebuffers, 0);
        GLES20.glGenTextures(1, textures, 0);
        GLES20.glBindTexture(3553, textures[0]);
        // Passing null allocates width × height RGBA unsigned-byte storage without uploading any
        // pixels.
        GLES20.glTexImage2D(3553, 0, 6408, width, height, 0, 6408, 5121, null);
        // Linear filtering in both directions (10240, 10241) and clamp-to-edge wrapping on s and t
        // (10242, 10243, 33071).
        GLES20.glTexParameterf(3553, 10240, 9729.0f);
        GLES20.glTexParameterf(3553, 10241, 9729.0f);
        GLES20.glTexParameterf(3553, 10242, 33071.0f);
        GLES20.glTexParameterf(3553, 10243, 33071.0f);
        GLES20.glBindFramebuffer(36160, framebuffers[0]);
        GLES20.glFramebufferTexture2D(36160, 36064, 3553, textures[0], 0);
        // Unbinds both objects so that creating a target does not change what the caller later
        // draws into.
        GLES20.glBindTexture(3553, 0);
        GLES20.glBindFramebuffer(36160, 0);
        framebuffer = framebuffers[0];
        texture = textures[0];
        return this;
    }

    /**
     * The framebuffer and texture fields keep their old ids after deletion, so bind must not be
     * called after release.
     */
    public final void release() {
        GLES20.glDeleteTextures(1, new int[]{texture}, 0);
        GLES20.glDeleteFramebuffers(1, new int[]{framebuffer}, 0);
    }

    public final void bind() {
        GLES20.glBindFramebuffer(36160, framebuffer);
    }
}
