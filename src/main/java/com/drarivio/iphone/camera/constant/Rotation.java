package com.drarivio.iphone.camera.constant;

/**
 * Rotation of the camera image against the screen, in quarter turns clockwise.
 */
public enum Rotation {
    NORMAL,
    ROTATION_90,
    ROTATION_180,
    ROTATION_270
}
