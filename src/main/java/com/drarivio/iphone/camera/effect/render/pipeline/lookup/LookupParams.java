package com.drarivio.iphone.camera.effect.render.pipeline.lookup;

/**
 * A colour lookup table image of the pack (512x512, 8x8 cells of 64x64) and how strongly it is
 * applied (0 none, 1 fully).
 */
public final class LookupParams {
    public String lut;
    public float intensity;
}
