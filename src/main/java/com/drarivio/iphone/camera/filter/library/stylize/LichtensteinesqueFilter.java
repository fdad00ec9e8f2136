package com.drarivio.iphone.camera.filter.library.stylize;

import android.content.Context;

import com.drarivio.iphone.camera.filter.effect.ShaderFilter;

/**
 * Comic print: halftone dots and bold flat colours.
 */
public final class LichtensteinesqueFilter extends ShaderFilter {
    public LichtensteinesqueFilter(Context context) {
        super(context, "filter/fsh/stylize/lichtensteinesque.glsl");
    }

    @Override
    public final void clearScreen() {
        super.clearScreen();
        // The shader works in pixels, so it gets the output size on every draw.
        setUniform2fv(program.programId, "resolution", new float[]{width, height});
    }
}
