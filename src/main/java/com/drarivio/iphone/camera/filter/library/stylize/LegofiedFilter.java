package com.drarivio.iphone.camera.filter.library.stylize;

import android.content.Context;

import com.drarivio.iphone.camera.filter.effect.ShaderFilter;

/**
 * Builds the picture from toy bricks: 16-pixel cells, each with a round stud.
 */
public final class LegofiedFilter extends ShaderFilter {
    public LegofiedFilter(Context context) {
        super(context, "filter/fsh/stylize/legofied.glsl");
    }

    @Override
    public final void clearScreen() {
        super.clearScreen();
        // The shader works in pixels, so it gets the output size on every draw.
        setUniform2fv(program.programId, "resolution", new float[]{width, height});
    }
}
