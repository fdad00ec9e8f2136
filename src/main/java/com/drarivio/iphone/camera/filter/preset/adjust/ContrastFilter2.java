package com.drarivio.iphone.camera.filter.preset.adjust;

import android.content.Context;

import com.drarivio.iphone.camera.filter.effect.ShaderFilter;

/**
 * Contrast around mid-grey. On its own it raises the contrast; as the first stage of a group
 * (CompositeFilter's blurred background) it lowers it, so the sharp layer on top stands out.
 */
public final class ContrastFilter2 extends ShaderFilter {
    public boolean inGroup;

    public ContrastFilter2(Context context) {
        super(context, "filter/fsh/adjust/contrast2.glsl");
    }

    @Override
    public final void clearScreen() {
        super.clearScreen();
        setUniform1f(program.programId, "contrast", inGroup ? 0.8f : 1.2f);
    }
}
