/*
 * Animated sticker filter: onInit loads every frame as a texture and starts the clock, onDraw
 * binds the frame due for the elapsed time, and destroy frees the textures.
 */
package com.drarivio.iphone.camera.effect.render.pipeline.dynamic;

import com.drarivio.iphone.camera.effect.render.pipeline.base.BaseFilter;

import java.io.File;

/**
 * An animated sticker: the pack's shader draws over the input with the current frame bound as
 * sFrame; frames change every frameDuration ms and loop.
 */
public class DynamicFilter extends BaseFilter {

    private final String dir;
    private final DynamicParams params;
    private int[] frameTextures;
    private long startTime;

    public DynamicFilter(String dir, DynamicParams params) {
        super(VERTEX_SHADER, params.shaderSource);
        this.dir = dir;
        this.params = params;
        this.needFace = params.needFace;
        this.preset = params.preset;
    }

    @Override
    protected void onInit() {
        frameTextures = new int[params.frames.size()];
        for (int i = 0; i < frameTextures.length; i++) {
            frameTextures[i] = loadTexture(new File(dir, params.frames.get(i)));
        }
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void onDraw() {
        // With no frames nothing is bound, and without this return the modulo below would divide
        // by zero.
        if (frameTextures.length == 0) {
            return;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        // For example, 100 ms frames, 3 frames and 450 ms elapsed give 450 / 100 = 4, then 4 % 3 =
        // frame 1; max(1, ...) stops a zero duration from dividing by zero.
        int frame = (int) (elapsed / Math.max(1, params.frameDuration) % frameTextures.length);
        bindTexture("sFrame", frameTextures[frame], 1);
    }

    @Override
    public void destroy() {
        if (frameTextures != null) {
            deleteTextures(frameTextures);
            frameTextures = null;
        }
    }
}
