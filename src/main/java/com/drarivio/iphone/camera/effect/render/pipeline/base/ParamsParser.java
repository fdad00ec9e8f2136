/*
 * Turns the JSON of a pack's params.txt into the params object of its kind, with the number from
 * parseType choosing which parse method applies. Keys read with get (type, frames, image, lut,
 * filters) are required and throw JSONException when missing or of the wrong kind, while the rest
 * fall back to defaults. parseGroupParams drives the others: for each listed sub-folder it reads
 * params.txt and dispatches on its type. For the two kinds that carry a shader it also reads the
 * glsl file, then it constructs the filter itself, so a group ends up holding filters, not params.
 */
package com.drarivio.iphone.camera.effect.render.pipeline.base;

import com.drarivio.iphone.camera.effect.render.pipeline.dynamic.DynamicFilter;
import com.drarivio.iphone.camera.effect.render.pipeline.dynamic.DynamicParams;
import com.drarivio.iphone.camera.effect.render.pipeline.group.GroupParams;
import com.drarivio.iphone.camera.effect.render.pipeline.image.ImageFilter;
import com.drarivio.iphone.camera.effect.render.pipeline.image.ImageParams;
import com.drarivio.iphone.camera.effect.render.pipeline.lookup.LookupFilter;
import com.drarivio.iphone.camera.effect.render.pipeline.lookup.LookupParams;
import com.drarivio.iphone.camera.effect.render.pipeline.shader.DefaultShaderFilter;
import com.drarivio.iphone.camera.effect.render.pipeline.shader.PlainShaderFilter;
import com.drarivio.iphone.camera.effect.render.pipeline.shader.ShaderFilter;
import com.drarivio.iphone.camera.effect.render.pipeline.shader.ShaderParams;
import com.drarivio.iphone.camera.effect.util.io.IoUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Iterator;

/**
 * Reads a pack's params.txt, a JSON object. Every kind has "type" (the pipeline kind:
 * 0 dynamic, 1 image, 2 shader, 3 group, 4 lookup, 5 plain shader, 6 default shader); the other
 * keys are the kind's own:
 * dynamic {"frames": [file...], "duration": ms, "face": bool, "preset": n},
 * image {"image": file, "alpha": 0..1 (1)},
 * shader {"uniforms": {name: number}, "textures": [file...], "face": bool},
 * group {"filters": [sub-folder...]}, lookup {"lut": file, "intensity": 0..1 (1)}.
 */
public final class ParamsParser {

    /**
     * Only static methods, so no instances are made.
     */
    private ParamsParser() {
    }

    public static int parseType(String text) throws JSONException {
        return new JSONObject(text).getInt("type");
    }

    public static DynamicParams parseDynamicParams(String text) throws JSONException {
        JSONObject json = new JSONObject(text);
        DynamicParams params = new DynamicParams();
        // Frame names are kept as given and are resolved against the pack folder when
        // DynamicFilter loads them.
        JSONArray frames = json.getJSONArray("frames");
        for (int i = 0; i < frames.length(); i++) {
            params.frames.add(frames.getString(i));
        }
        // Missing keys give 100 ms per frame, no face tracking and preset 0.
        params.frameDuration = json.optInt("duration", 100);
        params.needFace = json.optBoolean("face", false);
        params.preset = json.optInt("preset", 0);
        return params;
    }

    public static ImageParams parseImageParams(String text) throws JSONException {
        JSONObject json = new JSONObject(text);
        ImageParams params = new ImageParams();
        params.image = json.getString("image");
        // The value is not clamped, so one outside 0..1 reaches the shader as it is.
        params.alpha = (float) json.optDouble("alpha", 1.0);
        return params;
    }

    public static ShaderParams parseShaderParams(String text) throws JSONException {
        JSONObject json = new JSONObject(text);
        ShaderParams params = new ShaderParams();
        // When uniforms is missing or not an object, no uniforms are set; any value that is not a
        // number makes getDouble throw, which fails the whole parse.
        JSONObject uniforms = json.optJSONObject("uniforms");
        if (uniforms != null) {
            Iterator<String> names = uniforms.keys();
            while (names.hasNext()) {
                String name = names.next();
                params.uniforms.put(name, (float) uniforms.getDouble(name));
            }
        }
        JSONArray textures = json.optJSONArray("textures");
        // The null test in the loop condition lets a pack with no textures key end with an empty
        // list.
        for (int i = 0; textures != null && i < textures.length(); i++) {
            params.textures.add(textures.getString(i));
        }
        params.needFace = json.optBoolean("face", false);
        return params;
    }

    public static LookupParams parseLookupParams(String text) throws JSONException {
        JSONObject json = new JSONObject(text);
        LookupParams params = new LookupParams();
        params.lut = json.getString("lut");
        params.intensity = (float) json.optDouble("intensity", 1.0);
        return params;
    }

    /**
     * Builds each listed sub-folder of dir (its own params.txt, and glsl where its kind has one)
     * into a filter. A group inside a group is refused.
     */
    public static GroupParams parseGroupParams(String dir, String text) throws JSONException, IOException {
        JSONArray children = new JSONObject(text).getJSONArray("filters");
        GroupParams params = new GroupParams();
        for (int i = 0; i < children.length(); i++) {
            // Names are resolved under dir in the order listed, and that order becomes the draw
            // order of the group.
            File child = new File(dir, children.getString(i));
            // A missing params.txt throws FileNotFoundException and the whole group fails,
            // dropping the filters built so far along with params.
            String childText = IoUtil.readText(new FileInputStream(new File(child, "params.txt")));
            String path = child.getAbsolutePath();
            // childText is parsed once here and again by the kind's own parse method.
            switch (parseType(childText)) {
                case 0: {
                    DynamicParams dynamic = parseDynamicParams(childText);
                    dynamic.shaderSource = IoUtil.readText(new FileInputStream(new File(child, "glsl")));
                    params.filters.add(new DynamicFilter(path, dynamic));
                    break;
                }
                case 1:
                    params.filters.add(new ImageFilter(path, parseImageParams(childText)));
                    break;
                case 2: {
                    ShaderParams shader = parseShaderParams(childText);
                    shader.shaderSource = IoUtil.readText(new FileInputStream(new File(child, "glsl")));
                    params.filters.add(new ShaderFilter(path, shader));
                    break;
                }
                case 4:
                    params.filters.add(new LookupFilter(path, parseLookupParams(childText)));
                    break;
                // These two kinds read nothing from the folder, so path is not passed to them.
                case 5:
                    params.filters.add(new PlainShaderFilter());
                    break;
                case 6:
                    params.filters.add(new DefaultShaderFilter());
                    break;
                // Type 3, a group, lands here along with any unknown code, so groups never nest;
                // the message names the child folder.
                default:
                    throw new JSONException("Unsupported filter type in group: " + child);
            }
        }
        return params;
    }
}
