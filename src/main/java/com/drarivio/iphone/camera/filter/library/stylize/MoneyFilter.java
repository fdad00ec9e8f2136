package com.drarivio.iphone.camera.filter.library.stylize;

import android.content.Context;

import com.drarivio.iphone.camera.filter.effect.ShaderFilter;

/**
 * Banknote engraving: green wavy lines whose weight follows brightness.
 */
public final class MoneyFilter extends ShaderFilter {
    public MoneyFilter(Context context) {
        super(context, "filter/fsh/stylize/money.glsl");
    }

    @Override
    public final void clearScreen() {
        super.clearScreen();
        // The shader works in pixels, so it gets the output size on every draw.
        setUniform2fv(program.programId, "resolution", new float[]{width, height});
    }
}
