package com.drarivio.iphone.camera.filter.library.stylize;

import android.content.Context;

import com.drarivio.iphone.camera.filter.effect.ShaderFilter;

/**
 * Sobel edges, bright on black.
 */
public final class EdgeDetectionFilter extends ShaderFilter {
    public EdgeDetectionFilter(Context context) {
        super(context, "filter/fsh/stylize/edge_detection.glsl");
    }

    @Override
    public final void clearScreen() {
        super.clearScreen();
        // The shader works in pixels, so it gets the output size on every draw.
        setUniform2fv(program.programId, "resolution", new float[]{width, height});
    }
}
