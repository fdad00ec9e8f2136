package com.drarivio.iphone.camera.effect.render.pipeline.shader;

import com.drarivio.iphone.camera.effect.render.pipeline.base.BaseFilter;

/**
 * The "original" effect: shows the picture as it is (a pack that reads no files).
 */
public class PlainShaderFilter extends BaseFilter {

    public PlainShaderFilter() {
        super(VERTEX_SHADER, FRAGMENT_SHADER);
    }
}
