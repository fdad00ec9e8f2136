package com.drarivio.iphone.camera.effect.render.pipeline.image;

/**
 * An image laid over the picture (a frame or a border), blended by its own alpha times alpha.
 */
public final class ImageParams {
    public String image;
    public float alpha;
}
