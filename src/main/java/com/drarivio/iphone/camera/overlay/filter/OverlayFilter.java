package com.drarivio.iphone.camera.overlay.filter;

import android.content.Context;
import android.opengl.GLES20;

import com.drarivio.iphone.camera.filter.effect.GLFilter;
import com.drarivio.iphone.camera.filter.effect.PassThroughFilter;
import com.drarivio.iphone.camera.filter.effect.RenderTarget;

/**
 * The last stage of the preview chain: draws the chain's picture into a texture of its own
 * (outputTexture), which GLRender's render pipeline then draws, with the face effects, into its
 * render target. inputTexture is the texture last given to it; GLRender points it at that render
 * target, which the recording reads.
 */
public class OverlayFilter extends GLFilter {
    public int inputTexture;
    public int outputTexture;
    private final PassThroughFilter copyFilter;
    private RenderTarget target;

    public OverlayFilter(Context context) {
        copyFilter = new PassThroughFilter(context);
    }

    @Override
    public void onInit() {
        copyFilter.onInit();
    }

    @Override
    public void setSize(int width, int height) {
        super.setSize(width, height);
        copyFilter.setSize(width, height);
        if (target != null) {
            target.release();
        }
        target = new RenderTarget().create(width, height);
        outputTexture = target.texture;
    }

    @Override
    public void onDraw(int texture) {
        inputTexture = texture;
        if (target == null) {
            return;
        }
        // The group may have bound its own output target; it is bound again afterwards.
        int[] framebuffer = new int[1];
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, framebuffer, 0);
        target.bind();
        copyFilter.onDraw(texture);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer[0]);
    }

    @Override
    public void onDestroy() {
        copyFilter.onDestroy();
        if (target != null) {
            target.release();
            target = null;
        }
    }
}
