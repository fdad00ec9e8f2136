package com.drarivio.iphone.camera.ui.filter;

import com.drarivio.iphone.camera.core.util.detect.FaceTracker;
import com.drarivio.iphone.camera.glessential.GLRender;
import com.drarivio.iphone.camera.player.EffectPipeline;

/**
 * Puts the chosen face effect on the preview: the effect's pipeline replaces the renderer's on
 * the GL thread. {@link #faceTracker} follows the faces the effect reacts to, {@link #presetView}
 * shows the preset the effect asked for, {@link #levelController} the effect's strength.
 */
public class FilterSelector {
    /** GLRender's command that swaps in a new pipeline (a EffectPipeline in its data). */
    static final int COMMAND_SWAP_PIPELINE = 2;

    public final GLRender glRender;
    public final FaceTracker faceTracker = new FaceTracker();
    public EffectLevelBar presetView;
    public EffectLevelBar levelController;

    public FilterSelector(GLRender glRender) {
        this.glRender = glRender;
    }

    public void applyEffect(EffectPipeline effect) {
        glRender.enqueueCommand(COMMAND_SWAP_PIPELINE, effect, null);
    }
}
