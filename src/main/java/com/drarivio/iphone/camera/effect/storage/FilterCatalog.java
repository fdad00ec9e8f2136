package com.drarivio.iphone.camera.effect.storage;

import com.drarivio.iphone.camera.effect.camera.state.CameraEvent;
import com.drarivio.iphone.camera.effect.camera.state.CameraState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The effect packs shipped in the app (assets effects/NAME, copied to the LUT folder by
 * FilterThumbCache.refreshLocalEffects): the local effects list, whose entry 0 is the original
 * picture, and the face-shape configs.
 */
public final class FilterCatalog {

    public static final List<CameraState> localEffects = new ArrayList<>(Arrays.asList(
            new CameraState("10012_1", 5, "original", "Original"),
            new CameraState("10012_2", 4, "warm", "Warm"),
            new CameraState("10012_3", 2, "mono", "Mono"),
            new CameraState("10012_4", 1, "frame", "Frame"),
            new CameraState("10012_5", 0, "sparkle", "Sparkle"),
            new CameraState("10012_6", 3, "combo", "Combo")));

    public static final List<CameraEvent> faceShapes = new ArrayList<>(Arrays.asList(
            new CameraEvent("face_default", 6, "original"),
            new CameraEvent("face_sparkle", 0, "sparkle")));

    private FilterCatalog() {
    }
}
