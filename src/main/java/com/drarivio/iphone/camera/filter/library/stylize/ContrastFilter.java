/*
 * Runs the contrast shader as a plain ShaderFilter: the constructor names the asset, and no
 * uniforms are set here.
 */
package com.drarivio.iphone.camera.filter.library.stylize;

import android.content.Context;

import com.drarivio.iphone.camera.filter.effect.ShaderFilter;

/**
 * Strong contrast.
 */
public final class ContrastFilter extends ShaderFilter {
    public ContrastFilter(Context context) {
        super(context, "filter/fsh/stylize/contrast.glsl");
    }
}
