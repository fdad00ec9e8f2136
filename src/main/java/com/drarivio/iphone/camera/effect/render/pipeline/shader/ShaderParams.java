package com.drarivio.iphone.camera.effect.render.pipeline.shader;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A pack's own fragment shader (the file glsl) with its float uniforms and the images it samples
 * (sTexture1, sTexture2, ... in this order).
 */
public final class ShaderParams {
    public final Map<String, Float> uniforms = new LinkedHashMap<>();
    public final List<String> textures = new ArrayList<>();
    /** The shader follows faces (it reads the face uniforms of BaseFilter). */
    public boolean needFace;
    /** The pack's glsl, read by the caller. */
    public String shaderSource;
}
