package com.drarivio.iphone.camera.filter.library.stylize;

import android.content.Context;

import com.drarivio.iphone.camera.filter.effect.ShaderFilter;

/**
 * Electromagnetic interference: rows jump sideways, colour channels split and noise flickers.
 */
public final class EmInterferenceFilter extends ShaderFilter {
    /**
     * The shader animates with the seconds since construction.
     */
    private final long startTime = System.currentTimeMillis();

    public EmInterferenceFilter(Context context) {
        super(context, "filter/fsh/stylize/em_interference.glsl");
    }

    @Override
    public final void clearScreen() {
        super.clearScreen();
        setUniform1f(program.programId, "iGlobalTime", (System.currentTimeMillis() - startTime) / 1000.0f);
        setUniform2fv(program.programId, "resolution", new float[]{width, height});
    }
}
