/*
 * Points ShaderFilter at the sakura fragment shader and keeps every inherited method as it is,
 * since it overrides none.
 */
package com.drarivio.iphone.camera.filter.library.tone;

import android.content.Context;

import com.drarivio.iphone.camera.filter.effect.ShaderFilter;

/**
 * Cherry-blossom pink, bright and soft.
 */
public final class SakuraFilter extends ShaderFilter {
    public SakuraFilter(Context context) {
        super(context, "filter/fsh/tone/sakura.glsl");
    }
}
