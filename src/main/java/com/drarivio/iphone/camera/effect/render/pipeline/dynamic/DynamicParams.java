package com.drarivio.iphone.camera.effect.render.pipeline.dynamic;

import java.util.ArrayList;
import java.util.List;

/**
 * An animated sticker: its frames (images of the pack, shown in turn, each for frameDuration ms)
 * drawn by the pack's own fragment shader (the file glsl), optionally following faces.
 */
public final class DynamicParams {
    public final List<String> frames = new ArrayList<>();
    public int frameDuration;
    public boolean needFace;
    public int preset;
    /** The pack's glsl, read by the caller. */
    public String shaderSource;
}
