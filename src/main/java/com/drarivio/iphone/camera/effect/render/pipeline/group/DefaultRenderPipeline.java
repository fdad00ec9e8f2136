package com.drarivio.iphone.camera.effect.render.pipeline.group;

import com.drarivio.iphone.camera.player.EffectPipeline;

/**
 * The face-effect stage with no effect: it passes the frame through unchanged.
 */
public class DefaultRenderPipeline extends EffectPipeline {
}
