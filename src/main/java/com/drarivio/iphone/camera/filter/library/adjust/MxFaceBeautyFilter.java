package com.drarivio.iphone.camera.filter.library.adjust;

import android.content.Context;

import com.drarivio.iphone.camera.filter.effect.ShaderFilter;

/**
 * Smooths skin: a small blur mixed back in where neighbouring pixels are alike, then a slight
 * brightening.
 */
public final class MxFaceBeautyFilter extends ShaderFilter {
    public MxFaceBeautyFilter(Context context) {
        super(context, "filter/fsh/adjust/mx_face_beauty.glsl");
    }

    @Override
    public final void clearScreen() {
        super.clearScreen();
        // The shader works in pixels, so it gets the output size on every draw.
        setUniform2fv(program.programId, "resolution", new float[]{width, height});
    }
}
