package com.drarivio.iphone.camera.filter.library.stylize;

import android.content.Context;

import com.drarivio.iphone.camera.filter.effect.ShaderFilter;

/**
 * Square tiles with dark grout between them.
 */
public final class TileMosaicFilter extends ShaderFilter {
    public TileMosaicFilter(Context context) {
        super(context, "filter/fsh/stylize/tile_mosaic.glsl");
    }

    @Override
    public final void clearScreen() {
        super.clearScreen();
        // The shader works in pixels, so it gets the output size on every draw.
        setUniform2fv(program.programId, "resolution", new float[]{width, height});
    }
}
