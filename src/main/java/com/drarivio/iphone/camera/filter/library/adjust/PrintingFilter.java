package com.drarivio.iphone.camera.filter.library.adjust;

import android.content.Context;

import com.drarivio.iphone.camera.filter.effect.ShaderFilter;

/**
 * Printed look: tones reduced to a few ink levels on warm paper.
 */
public final class PrintingFilter extends ShaderFilter {
    public PrintingFilter(Context context) {
        super(context, "filter/fsh/adjust/printing.glsl");
    }
}
