package com.drarivio.iphone.camera.filter.library.stylize;

import android.content.Context;

import com.drarivio.iphone.camera.filter.effect.ShaderFilter;

/**
 * Pen crosshatching: darker areas get more crossing lines.
 */
public final class CrosshatchFilter extends ShaderFilter {
    public CrosshatchFilter(Context context) {
        super(context, "filter/fsh/stylize/crosshatch.glsl");
    }

    @Override
    public final void clearScreen() {
        super.clearScreen();
        // The shader works in pixels, so it gets the output size on every draw.
        setUniform2fv(program.programId, "resolution", new float[]{width, height});
    }
}
