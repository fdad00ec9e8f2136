package com.drarivio.iphone.camera.filter.library.tone;

import android.content.Context;

import com.drarivio.iphone.camera.filter.effect.ShaderFilter;

/**
 * Pencil sketch: dark strokes along edges on white paper.
 */
public final class SketchFilter extends ShaderFilter {
    public SketchFilter(Context context) {
        super(context, "filter/fsh/tone/sketch.glsl");
    }

    @Override
    public final void clearScreen() {
        super.clearScreen();
        // The shader works in pixels, so it gets the output size on every draw.
        setUniform2fv(program.programId, "resolution", new float[]{width, height});
    }
}
