package com.drarivio.iphone.camera.filter.library.adjust;

import android.content.Context;

import com.drarivio.iphone.camera.filter.effect.ShaderFilter;

/**
 * Darkens the corners; strength sets how much.
 */
public final class VignetteFilter extends ShaderFilter {
    /**
     * 0 leaves the corners as they are, 1 darkens them fully; read on every draw.
     */
    public float strength = 0.5f;

    public VignetteFilter(Context context) {
        super(context, "filter/fsh/adjust/vignette.glsl");
    }

    @Override
    public final void clearScreen() {
        super.clearScreen();
        setUniform1f(program.programId, "strength", strength);
    }
}
