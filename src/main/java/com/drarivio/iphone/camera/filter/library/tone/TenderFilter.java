/*
 * Hands ShaderFilter the tender fragment shader's path; everything else about drawing is
 * inherited, as no method is overridden here.
 */
package com.drarivio.iphone.camera.filter.library.tone;

import android.content.Context;

import com.drarivio.iphone.camera.filter.effect.ShaderFilter;

/**
 * Tender: soft, slightly desaturated, warm.
 */
public final class TenderFilter extends ShaderFilter {
    public TenderFilter(Context context) {
        super(context, "filter/fsh/tone/tender.glsl");
    }
}
