package com.drarivio.iphone.camera.filter.library.stylize;

import android.content.Context;

import com.drarivio.iphone.camera.filter.effect.ShaderFilter;

/**
 * A quick 3x3 blur with a two-pixel step.
 */
public final class FastBlurFilter extends ShaderFilter {
    public FastBlurFilter(Context context) {
        super(context, "filter/fsh/stylize/fast_blur.glsl");
    }

    @Override
    public final void clearScreen() {
        super.clearScreen();
        // The shader works in pixels, so it gets the output size on every draw.
        setUniform2fv(program.programId, "resolution", new float[]{width, height});
    }
}
