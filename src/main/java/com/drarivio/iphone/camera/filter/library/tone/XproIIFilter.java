package com.drarivio.iphone.camera.filter.library.tone;

import android.content.Context;

import com.drarivio.iphone.camera.filter.effect.ShaderFilter;

/**
 * Cross-processed: strong contrast, yellow highlights, blue shadows, vignette.
 */
public final class XproIIFilter extends ShaderFilter {
    public XproIIFilter(Context context) {
        super(context, "filter/fsh/tone/xpro_ii.glsl");
    }
}
