package com.drarivio.iphone.camera.filter.library.stylize;

import android.content.Context;

import com.drarivio.iphone.camera.filter.effect.ShaderFilter;

/**
 * A slow wave that bends the picture.
 */
public final class BasicDeformFilter extends ShaderFilter {
    /**
     * The shader animates with the seconds since construction.
     */
    private final long startTime = System.currentTimeMillis();

    public BasicDeformFilter(Context context) {
        super(context, "filter/fsh/stylize/basic_deform.glsl");
    }

    @Override
    public final void clearScreen() {
        super.clearScreen();
        setUniform1f(program.programId, "iGlobalTime", (System.currentTimeMillis() - startTime) / 1000.0f);
        setUniform2fv(program.programId, "resolution", new float[]{width, height});
    }
}
