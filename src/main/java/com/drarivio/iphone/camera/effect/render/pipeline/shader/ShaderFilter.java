/*
 * Runs a pack's own shader: onInit loads its listed images as textures in order, onDraw binds them
 * and sets every uniform before each draw, and destroy frees the textures.
 */
package com.drarivio.iphone.camera.effect.render.pipeline.shader;

import com.drarivio.iphone.camera.effect.render.pipeline.base.BaseFilter;

import java.io.File;
import java.util.Map;

/**
 * The pack's own fragment shader, with its float uniforms and its images bound as sTexture1,
 * sTexture2, ... (units 1 and up).
 */
public class ShaderFilter extends BaseFilter {

    private final String dir;
    private final ShaderParams params;
    private int[] textures;

    public ShaderFilter(String dir, ShaderParams params) {
        super(VERTEX_SHADER, params.shaderSource);
        this.dir = dir;
        this.params = params;
        this.needFace = params.needFace;
    }

    @Override
    protected void onInit() {
        textures = new int[params.textures.size()];
        for (int i = 0; i < textures.length; i++) {
            textures[i] = loadTexture(new File(dir, params.textures.get(i)));
        }
    }

    @Override
    protected void onDraw() {
        for (int i = 0; i < textures.length; i++) {
            // Texture i goes to sampler sTexture(i+1) on unit i+1, so two images bind as sTexture1
            // on unit 1 and sTexture2 on unit 2.
            bindTexture("sTexture" + (i + 1), textures[i], i + 1);
        }
        // Uniforms are set again on every draw, in the map's insertion order.
        for (Map.Entry<String, Float> uniform : params.uniforms.entrySet()) {
            setFloat(uniform.getKey(), uniform.getValue());
        }
    }

    @Override
    public void destroy() {
        if (textures != null) {
            deleteTextures(textures);
            textures = null;
        }
    }
}
