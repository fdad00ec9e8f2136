package com.drarivio.iphone.camera.effect.render.pipeline.group;

import com.drarivio.iphone.camera.player.CameraResult;

/**
 * The pipeline of a one-filter pack: its filters drawn in the order they were added.
 */
public class DefaultRenderPipeline extends CameraResult {
}
