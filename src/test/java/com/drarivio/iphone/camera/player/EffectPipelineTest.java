/*
 * Checks the effect packs: ParamsParser reads the JSON params of each pack kind, every shipped
 * pack builds a pipeline of the expected classes, the face detection listener is told what each
 * pipeline needs, and broken packs are refused. The create helper picks the filter from the pack's
 * type number: 0 dynamic, 1 image, 2 shader, 3 group, 4 lookup, 5 plain shader and 6 default
 * shader.
 */
package com.drarivio.iphone.camera.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.drarivio.iphone.camera.effect.camera.state.LocalEffect;
import com.drarivio.iphone.camera.effect.render.pipeline.base.BaseFilter;
import com.drarivio.iphone.camera.effect.render.pipeline.base.ParamsParser;
import com.drarivio.iphone.camera.effect.render.pipeline.dynamic.DynamicFilter;
import com.drarivio.iphone.camera.effect.render.pipeline.dynamic.DynamicParams;
import com.drarivio.iphone.camera.effect.render.pipeline.group.DefaultRenderPipeline;
import com.drarivio.iphone.camera.effect.render.pipeline.group.GroupParams;
import com.drarivio.iphone.camera.effect.render.pipeline.group.GroupPipeline;
import com.drarivio.iphone.camera.effect.render.pipeline.image.ImageFilter;
import com.drarivio.iphone.camera.effect.render.pipeline.image.ImageParams;
import com.drarivio.iphone.camera.effect.render.pipeline.lookup.LookupFilter;
import com.drarivio.iphone.camera.effect.render.pipeline.lookup.LookupParams;
import com.drarivio.iphone.camera.effect.render.pipeline.shader.DefaultShaderFilter;
import com.drarivio.iphone.camera.effect.render.pipeline.shader.PlainShaderFilter;
import com.drarivio.iphone.camera.effect.render.pipeline.shader.ShaderFilter;
import com.drarivio.iphone.camera.effect.render.pipeline.shader.ShaderParams;
import com.drarivio.iphone.camera.effect.storage.FilterCatalog;
import com.drarivio.iphone.camera.effect.storage.FilterThumbCache;
import com.drarivio.iphone.camera.effect.storage.StoragePaths;
import com.drarivio.iphone.camera.effect.util.io.IoUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EffectPipelineTest {

    @Test
    public void paramsParserReadsEachKind() throws Exception {
        // Dynamic params map "duration" to frameDuration and "face" to needFace, and keep the
        // frame list and preset.
        DynamicParams dynamic = ParamsParser.parseDynamicParams("{\"type\":0,\"frames\":[\"a.png\",\"b.png\"],\"duration\":80,\"face\":true,\"preset\":2}");
        assertEquals(2, dynamic.frames.size());
        assertEquals(80, dynamic.frameDuration);
        assertTrue(dynamic.needFace);
        assertEquals(2, dynamic.preset);
        // Without "duration" the frame duration defaults to 100.
        assertEquals(100, ParamsParser.parseDynamicParams("{\"frames\":[]}").frameDuration);
        ImageParams image = ParamsParser.parseImageParams("{\"type\":1,\"image\":\"frame.png\"}");
        assertEquals("frame.png", image.image);
        // Without "alpha" an image pack is fully opaque, 1.0.
        assertEquals(1.0f, image.alpha, 0);
        ShaderParams shader = ParamsParser.parseShaderParams("{\"type\":2,\"uniforms\":{\"strength\":0.5},\"textures\":[\"n.png\"]}");
        assertEquals(0.5f, shader.uniforms.get("strength"), 0);
        assertEquals("n.png", shader.textures.get(0));
        LookupParams lookup = ParamsParser.parseLookupParams("{\"type\":4,\"lut\":\"lut.png\",\"intensity\":0.25}");
        assertEquals("lut.png", lookup.lut);
        assertEquals(0.25f, lookup.intensity, 0);
        // parseType reads just the "type" field, here a group with no members.
        assertEquals(3, ParamsParser.parseType("{\"type\":3,\"filters\":[]}"));
        try {
            // An image pack without its "image" key throws JSONException.
            ParamsParser.parseImageParams("{\"type\":1}");
            fail("an image pack without its image");
        } catch (JSONException expected) {
        }
    }

    @Test
    public void eachShippedPackBuildsItsPipeline() throws Exception {
        // refreshLocalEffects fills FilterCatalog.localEffects with the shipped packs and their
        // folder names under the lut directory.
        FilterThumbCache.refreshLocalEffects(RuntimeEnvironment.getApplication());
        List<String> built = new ArrayList<>();
        for (LocalEffect effect : FilterCatalog.localEffects) {
            EffectPipeline pipeline = create(effect.filterId, StoragePaths.getLutDirectory() + "/" + effect.fileName);
            List<BaseFilter> chain = chain(pipeline);
            // create puts a plain BaseFilter at the head of every pipeline, so the pack's own
            // filters start at index 1.
            assertEquals(BaseFilter.class, chain.get(0).getClass());
            StringBuilder names = new StringBuilder(pipeline.getClass().getSimpleName());
            for (BaseFilter filter : chain.subList(1, chain.size())) {
                names.append(' ').append(filter.getClass().getSimpleName());
            }
            built.add(names.toString());
        }
        // One entry per shipped pack, in catalog order; for the group pack the chain lists its
        // BaseFilter first and then its member filters.
        assertEquals("[DefaultRenderPipeline PlainShaderFilter, DefaultRenderPipeline LookupFilter,"
                + " DefaultRenderPipeline ShaderFilter, DefaultRenderPipeline ImageFilter,"
                + " DefaultRenderPipeline DynamicFilter, GroupPipeline ImageFilter ShaderFilter]", built.toString());

        final List<String> told = new ArrayList<>();
        EffectPipeline.FaceDetectionListener listener = new EffectPipeline.FaceDetectionListener() {
            @Override
            public void setFaceDetectionMode(int preset, String whatToSave) {
                told.add(preset + " " + whatToSave);
            }
        };
        // setResultListener tells the listener at once: the sparkle pack reports preset 3 and
        // need_face, and the type-6 pipeline reports 0 and no_need_face.
        create(0, StoragePaths.getLutDirectory() + "/sparkle").setResultListener(listener);
        // Types 5 and 6 never read params.txt, so the "unused" folder need not exist.
        create(6, "unused").setResultListener(listener);
        assertEquals("[3 need_face, 0 no_need_face]", told.toString());
        assertEquals(DefaultShaderFilter.class, chain(create(6, "unused")).get(1).getClass());
    }

    @Test
    public void aPackWithAMissingOrBadFileIsRefused() throws Exception {
        // An empty pack folder under the lut directory: reading its params.txt throws
        // FileNotFoundException.
        File pack = new File(StoragePaths.getLutDirectory(), "broken");
        pack.mkdirs();
        try {
            IoUtil.readText(new FileInputStream(new File(pack, "params.txt")));
            fail("no params.txt");
        } catch (FileNotFoundException expected) {
        }
        new File(pack, "inner").mkdirs();
        // The inner member is itself a group, and a group inside a group throws JSONException.
        write(new File(pack, "inner/params.txt"), "{\"type\":3,\"filters\":[]}");
        try {
            ParamsParser.parseGroupParams(pack.getAbsolutePath(), "{\"type\":3,\"filters\":[\"inner\"]}");
            fail("a group inside a group");
        } catch (JSONException expected) {
        }
        try {
            // A member folder that does not exist throws FileNotFoundException rather than
            // JSONException.
            ParamsParser.parseGroupParams(pack.getAbsolutePath(), "{\"type\":3,\"filters\":[\"absent\"]}");
            fail("a missing member pack");
        } catch (FileNotFoundException expected) {
        }
    }

    /** Builds the pipeline the way MainActivity.createFilter does. */
    private static EffectPipeline create(int type, String dir) throws Exception {
        // The pipeline gets a BaseFilter first; for type 3 it is replaced by a GroupPipeline that
        // gets a BaseFilter of its own.
        EffectPipeline render = new DefaultRenderPipeline();
        render.addFilter(new BaseFilter());
        // params.txt is read only for types 0 to 4; types 5 and 6 need no pack files, and any
        // other type returns just the BaseFilter.
        String params = type >= 0 && type <= 4 ? IoUtil.readText(new FileInputStream(new File(dir, "params.txt"))) : null;
        if (type == 0) {
            DynamicParams p = ParamsParser.parseDynamicParams(params);
            // Dynamic and shader packs also carry a "glsl" file, whose text becomes the shader
            // source before the filter is built.
            p.shaderSource = IoUtil.readText(new FileInputStream(new File(dir, "glsl")));
            render.addFilter(new DynamicFilter(dir, p));
        } else if (type == 1) {
            render.addFilter(new ImageFilter(dir, ParamsParser.parseImageParams(params)));
        } else if (type == 2) {
            ShaderParams p = ParamsParser.parseShaderParams(params);
            p.shaderSource = IoUtil.readText(new FileInputStream(new File(dir, "glsl")));
            render.addFilter(new ShaderFilter(dir, p));
        } else if (type == 3) {
            GroupParams p = ParamsParser.parseGroupParams(dir, params);
            render = new GroupPipeline(dir, p);
            render.addFilter(new BaseFilter());
        } else if (type == 4) {
            render.addFilter(new LookupFilter(dir, ParamsParser.parseLookupParams(params)));
        } else if (type == 5) {
            render.addFilter(new PlainShaderFilter());
        } else if (type == 6) {
            render.addFilter(new DefaultShaderFilter());
        }
        return render;
    }

    private static List<BaseFilter> chain(EffectPipeline pipeline) {
        return pipeline.chain();
    }

    private static void write(File file, String text) throws Exception {
        FileOutputStream out = new FileOutputStream(file);
        out.write(text.getBytes("UTF-8"));
        out.close();
    }
}
