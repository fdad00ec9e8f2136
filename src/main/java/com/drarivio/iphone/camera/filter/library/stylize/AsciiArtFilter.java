package com.drarivio.iphone.camera.filter.library.stylize;

import android.content.Context;

import com.drarivio.iphone.camera.filter.effect.ShaderFilter;

/**
 * Redraws the picture as text: each 8x8 cell becomes a character whose ink matches its
 * brightness.
 */
public final class AsciiArtFilter extends ShaderFilter {
    public AsciiArtFilter(Context context) {
        super(context, "filter/fsh/stylize/ascii_art.glsl");
    }

    @Override
    public final void clearScreen() {
        super.clearScreen();
        // The shader works in pixels, so it gets the output size on every draw.
        setUniform2fv(program.programId, "resolution", new float[]{width, height});
    }
}
