/*
 * Runs the past_time shader as a plain ShaderFilter: the constructor names the asset, and no
 * uniforms are set here.
 */
package com.drarivio.iphone.camera.filter.library.adjust;

import android.content.Context;

import com.drarivio.iphone.camera.filter.effect.ShaderFilter;

/**
 * Faded sepia of an old photograph.
 */
public final class PastTimeFilter extends ShaderFilter {
    public PastTimeFilter(Context context) {
        super(context, "filter/fsh/adjust/past_time.glsl");
    }
}
