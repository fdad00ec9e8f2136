package com.drarivio.iphone.camera.effect.storage;

import com.drarivio.iphone.camera.effect.camera.state.CameraEvent;
import com.drarivio.iphone.camera.effect.camera.state.CameraState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The effect packs shipped in the app (assets effects/NAME, copied to the LUT folder by
 * FilterThumbCache.refreshLocalEffects): the local effects list, whose entry 0 is the original
 * picture, and the face-shape configs: entry 0 the plain picture, then one for each pair of
 * big-eyes and face-lift levels N and M ("eyesNfaceM", the name the beauty panel asks for; assets
 * effects/faces/eyesNfaceM).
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
            new CameraEvent("face_sparkle", 0, "sparkle"),
            new CameraEvent("eyes0face1", 2, "faces/eyes0face1"),
            new CameraEvent("eyes0face2", 2, "faces/eyes0face2"),
            new CameraEvent("eyes0face3", 2, "faces/eyes0face3"),
            new CameraEvent("eyes0face4", 2, "faces/eyes0face4"),
            new CameraEvent("eyes0face5", 2, "faces/eyes0face5"),
            new CameraEvent("eyes1face0", 2, "faces/eyes1face0"),
            new CameraEvent("eyes1face1", 2, "faces/eyes1face1"),
            new CameraEvent("eyes1face2", 2, "faces/eyes1face2"),
            new CameraEvent("eyes1face3", 2, "faces/eyes1face3"),
            new CameraEvent("eyes1face4", 2, "faces/eyes1face4"),
            new CameraEvent("eyes1face5", 2, "faces/eyes1face5"),
            new CameraEvent("eyes2face0", 2, "faces/eyes2face0"),
            new CameraEvent("eyes2face1", 2, "faces/eyes2face1"),
            new CameraEvent("eyes2face2", 2, "faces/eyes2face2"),
            new CameraEvent("eyes2face3", 2, "faces/eyes2face3"),
            new CameraEvent("eyes2face4", 2, "faces/eyes2face4"),
            new CameraEvent("eyes2face5", 2, "faces/eyes2face5"),
            new CameraEvent("eyes3face0", 2, "faces/eyes3face0"),
            new CameraEvent("eyes3face1", 2, "faces/eyes3face1"),
            new CameraEvent("eyes3face2", 2, "faces/eyes3face2"),
            new CameraEvent("eyes3face3", 2, "faces/eyes3face3"),
            new CameraEvent("eyes3face4", 2, "faces/eyes3face4"),
            new CameraEvent("eyes3face5", 2, "faces/eyes3face5"),
            new CameraEvent("eyes4face0", 2, "faces/eyes4face0"),
            new CameraEvent("eyes4face1", 2, "faces/eyes4face1"),
            new CameraEvent("eyes4face2", 2, "faces/eyes4face2"),
            new CameraEvent("eyes4face3", 2, "faces/eyes4face3"),
            new CameraEvent("eyes4face4", 2, "faces/eyes4face4"),
            new CameraEvent("eyes4face5", 2, "faces/eyes4face5"),
            new CameraEvent("eyes5face0", 2, "faces/eyes5face0"),
            new CameraEvent("eyes5face1", 2, "faces/eyes5face1"),
            new CameraEvent("eyes5face2", 2, "faces/eyes5face2"),
            new CameraEvent("eyes5face3", 2, "faces/eyes5face3"),
            new CameraEvent("eyes5face4", 2, "faces/eyes5face4"),
            new CameraEvent("eyes5face5", 2, "faces/eyes5face5")));

    private FilterCatalog() {
    }
}
