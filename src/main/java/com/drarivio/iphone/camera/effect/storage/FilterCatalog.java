/*
 * Static catalog of the shipped packs. refreshLocalEffects walks both lists in order and copies
 * each pack from assets into the LUT folder; a face-shape pack with no glsl of its own also gets
 * the shared warp shader. Both lists are public static mutable ArrayLists, so code that adds or
 * removes entries changes what later refreshes copy.
 */
package com.drarivio.iphone.camera.effect.storage;

import com.drarivio.iphone.camera.effect.camera.state.FaceShapeConfig;
import com.drarivio.iphone.camera.effect.camera.state.LocalEffect;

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

    /**
     * Each entry's number matches a ParamsParser type code: 5 plain shader, 4 lookup, 2 shader, 1
     * image, 0 dynamic and 3 group. The six entries therefore cover every kind except the default
     * shader.
     */
    public static final List<LocalEffect> localEffects = new ArrayList<>(Arrays.asList(
            new LocalEffect("10012_1", 5, "original", "Original"),
            new LocalEffect("10012_2", 4, "warm", "Warm"),
            new LocalEffect("10012_3", 2, "mono", "Mono"),
            new LocalEffect("10012_4", 1, "frame", "Frame"),
            new LocalEffect("10012_5", 0, "sparkle", "Sparkle"),
            new LocalEffect("10012_6", 3, "combo", "Combo")));

    /**
     * The list holds 37 entries: face_default with code 6 (the default shader), face_sparkle, and
     * then eyesNfaceM for N and M in 0..5 with every pair except eyes0face0, which makes 35. Those
     * 35 all carry shader code 2, so each needs a glsl, and refreshLocalEffects supplies one from
     * effects/faces/glsl when the pack has none. A name that is not listed here, such as
     * eyes0face0, finds no entry.
     */
    public static final List<FaceShapeConfig> faceShapes = new ArrayList<>(Arrays.asList(
            new FaceShapeConfig("face_default", 6, "original"),
            new FaceShapeConfig("face_sparkle", 0, "sparkle"),
            new FaceShapeConfig("eyes0face1", 2, "faces/eyes0face1"),
            new FaceShapeConfig("eyes0face2", 2, "faces/eyes0face2"),
            new FaceShapeConfig("eyes0face3", 2, "faces/eyes0face3"),
            new FaceShapeConfig("eyes0face4", 2, "faces/eyes0face4"),
            new FaceShapeConfig("eyes0face5", 2, "faces/eyes0face5"),
            new FaceShapeConfig("eyes1face0", 2, "faces/eyes1face0"),
            new FaceShapeConfig("eyes1face1", 2, "faces/eyes1face1"),
            new FaceShapeConfig("eyes1face2", 2, "faces/eyes1face2"),
            new FaceShapeConfig("eyes1face3", 2, "faces/eyes1face3"),
            new FaceShapeConfig("eyes1face4", 2, "faces/eyes1face4"),
            new FaceShapeConfig("eyes1face5", 2, "faces/eyes1face5"),
            new FaceShapeConfig("eyes2face0", 2, "faces/eyes2face0"),
            new FaceShapeConfig("eyes2face1", 2, "faces/eyes2face1"),
            new FaceShapeConfig("eyes2face2", 2, "faces/eyes2face2"),
            new FaceShapeConfig("eyes2face3", 2, "faces/eyes2face3"),
            new FaceShapeConfig("eyes2face4", 2, "faces/eyes2face4"),
            new FaceShapeConfig("eyes2face5", 2, "faces/eyes2face5"),
            new FaceShapeConfig("eyes3face0", 2, "faces/eyes3face0"),
            new FaceShapeConfig("eyes3face1", 2, "faces/eyes3face1"),
            new FaceShapeConfig("eyes3face2", 2, "faces/eyes3face2"),
            new FaceShapeConfig("eyes3face3", 2, "faces/eyes3face3"),
            new FaceShapeConfig("eyes3face4", 2, "faces/eyes3face4"),
            new FaceShapeConfig("eyes3face5", 2, "faces/eyes3face5"),
            new FaceShapeConfig("eyes4face0", 2, "faces/eyes4face0"),
            new FaceShapeConfig("eyes4face1", 2, "faces/eyes4face1"),
            new FaceShapeConfig("eyes4face2", 2, "faces/eyes4face2"),
            new FaceShapeConfig("eyes4face3", 2, "faces/eyes4face3"),
            new FaceShapeConfig("eyes4face4", 2, "faces/eyes4face4"),
            new FaceShapeConfig("eyes4face5", 2, "faces/eyes4face5"),
            new FaceShapeConfig("eyes5face0", 2, "faces/eyes5face0"),
            new FaceShapeConfig("eyes5face1", 2, "faces/eyes5face1"),
            new FaceShapeConfig("eyes5face2", 2, "faces/eyes5face2"),
            new FaceShapeConfig("eyes5face3", 2, "faces/eyes5face3"),
            new FaceShapeConfig("eyes5face4", 2, "faces/eyes5face4"),
            new FaceShapeConfig("eyes5face5", 2, "faces/eyes5face5")));

    private FilterCatalog() {
    }
}
