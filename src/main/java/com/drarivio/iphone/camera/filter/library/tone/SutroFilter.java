/*
 * Supplies the sutro fragment shader to ShaderFilter; the corner darkening must come from that
 * shader, as this class adds no code.
 */
package com.drarivio.iphone.camera.filter.library.tone;

import android.content.Context;

import com.drarivio.iphone.camera.filter.effect.ShaderFilter;

/**
 * Dark, muted purple-brown with heavy corners.
 */
public final class SutroFilter extends ShaderFilter {
    public SutroFilter(Context context) {
        super(context, "filter/fsh/tone/sutro.glsl");
    }
}
