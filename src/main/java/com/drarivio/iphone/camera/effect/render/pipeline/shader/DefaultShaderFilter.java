/*
 * A fixed look with no files or uniforms, drawn by one built-in fragment shader.
 */
package com.drarivio.iphone.camera.effect.render.pipeline.shader;

import com.drarivio.iphone.camera.effect.render.pipeline.base.BaseFilter;

/**
 * The default look (a pack that reads no files): a little more contrast and saturation.
 */
public class DefaultShaderFilter extends BaseFilter {

    /**
     * mix with 1.15 pushes each channel 15% further from luma, so luma 0.5 with red 0.7 gives
     * 0.73. Contrast then scales by 1.1 around 0.5, turning 0.73 into 0.753, and clamp keeps the
     * result in 0..1.
     */
    static final String FRAGMENT =
            "precision mediump float;\n"
            + "varying vec2 vTextureCoord;\n"
            + "uniform sampler2D sTexture;\n"
            + "void main() {\n"
            + "    vec4 color = texture2D(sTexture, vTextureCoord);\n"
            + "    float luma = dot(color.rgb, vec3(0.299, 0.587, 0.114));\n"
            + "    vec3 saturated = mix(vec3(luma), color.rgb, 1.15);\n"
            + "    gl_FragColor = vec4(clamp((saturated - 0.5) * 1.1 + 0.5, 0.0, 1.0), color.a);\n"
            + "}\n";

    public DefaultShaderFilter() {
        super(VERTEX_SHADER, FRAGMENT);
    }
}
