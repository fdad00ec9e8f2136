/*
 * Colour grading by a lookup image: onInit loads the table texture, onDraw binds it to unit 1 and
 * sets the intensity, and destroy frees it.
 */
package com.drarivio.iphone.camera.effect.render.pipeline.lookup;

import com.drarivio.iphone.camera.effect.render.pipeline.base.BaseFilter;

import java.io.File;

/**
 * Maps each colour through the pack's 512x512 lookup table (blue picks one of the 8x8 cells of
 * 64x64, red and green the place in it), mixed with the original by params.intensity.
 */
public class LookupFilter extends BaseFilter {

    /**
     * Blue chooses two neighbouring cells, and fract(blue) blends them. For example, blue 0.5
     * gives 31.5: cell 31 sits at column 7, row 3 and cell 32 at column 0, row 4, mixed half and
     * half. inCell adds half a texel, so red or green 1.0 lands on the centre of a cell's last
     * texel, 63.5/512, and never in the next cell. Alpha passes through unchanged.
     */
    static final String FRAGMENT =
            "precision mediump float;\n"
            + "varying vec2 vTextureCoord;\n"
            + "uniform sampler2D sTexture;\n"
            + "uniform sampler2D sLut;\n"
            + "uniform float uIntensity;\n"
            + "void main() {\n"
            + "    vec4 color = texture2D(sTexture, vTextureCoord);\n"
            + "    float blue = color.b * 63.0;\n"
            + "    vec2 cell1 = vec2(mod(floor(blue), 8.0), floor(floor(blue) / 8.0));\n"
            + "    vec2 cell2 = vec2(mod(ceil(blue), 8.0), floor(ceil(blue) / 8.0));\n"
            + "    vec2 inCell = 0.5 / 512.0 + (63.0 / 512.0) * color.rg;\n"
            + "    vec4 lut1 = texture2D(sLut, cell1 * 0.125 + inCell);\n"
            + "    vec4 lut2 = texture2D(sLut, cell2 * 0.125 + inCell);\n"
            + "    vec4 mapped = mix(lut1, lut2, fract(blue));\n"
            + "    gl_FragColor = vec4(mix(color.rgb, mapped.rgb, uIntensity), color.a);\n"
            + "}\n";

    private final String dir;
    private final LookupParams params;
    private int[] lut;

    public LookupFilter(String dir, LookupParams params) {
        super(VERTEX_SHADER, FRAGMENT);
        this.dir = dir;
        this.params = params;
    }

    @Override
    protected void onInit() {
        lut = new int[] {loadTexture(new File(dir, params.lut))};
    }

    @Override
    protected void onDraw() {
        bindTexture("sLut", lut[0], 1);
        setFloat("uIntensity", params.intensity);
    }

    @Override
    public void destroy() {
        if (lut != null) {
            deleteTextures(lut);
            lut = null;
        }
    }
}
