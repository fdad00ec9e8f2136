package com.drarivio.iphone.camera.effect.camera.state;

/**
 * A face-shape config: a local pack picked by name from FilterCatalog.faceShapes, built
 * from StoragePaths.getLutDirectory() like the local effects.
 */
public final class FaceShapeConfig {

    public final String name;
    public final int filterId;
    public final String fileName;

    public FaceShapeConfig(String name, int filterId, String fileName) {
        this.name = name;
        this.filterId = filterId;
        this.fileName = fileName;
    }
}
