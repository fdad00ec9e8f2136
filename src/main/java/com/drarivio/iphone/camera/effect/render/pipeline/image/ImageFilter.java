/*
 * Overlays one pack image: onInit loads it from the pack folder as a texture, onDraw binds it to
 * unit 1 and sets the alpha, and destroy frees it.
 */
package com.drarivio.iphone.camera.effect.render.pipeline.image;

import com.drarivio.iphone.camera.effect.render.pipeline.base.BaseFilter;

import java.io.File;

/**
 * Lays the pack's image over the picture, by the image's own alpha times params.alpha.
 */
public class ImageFilter extends BaseFilter {

    /**
     * The overlay is sampled at the picture's own coordinates, so it stretches over the whole
     * frame. Its weight is overlay.a * uAlpha: for example, 0.5 * 0.8 = 0.4 keeps 60% of the
     * picture. The output alpha is the picture's.
     */
    static final String FRAGMENT =
            "precision mediump float;\n"
            + "varying vec2 vTextureCoord;\n"
            + "uniform sampler2D sTexture;\n"
            + "uniform sampler2D sImage;\n"
            + "uniform float uAlpha;\n"
            + "void main() {\n"
            + "    vec4 color = texture2D(sTexture, vTextureCoord);\n"
            + "    vec4 overlay = texture2D(sImage, vTextureCoord);\n"
            + "    gl_FragColor = vec4(mix(color.rgb, overlay.rgb, overlay.a * uAlpha), color.a);\n"
            + "}\n";

    private final String dir;
    private final ImageParams params;
    private int[] image;

    public ImageFilter(String dir, ImageParams params) {
        super(VERTEX_SHADER, FRAGMENT);
        this.dir = dir;
        this.params = params;
    }

    @Override
    protected void onInit() {
        image = new int[] {loadTexture(new File(dir, params.image))};
    }

    @Override
    protected void onDraw() {
        bindTexture("sImage", image[0], 1);
        setFloat("uAlpha", params.alpha);
    }

    @Override
    public void destroy() {
        if (image != null) {
            deleteTextures(image);
            image = null;
        }
    }
}
