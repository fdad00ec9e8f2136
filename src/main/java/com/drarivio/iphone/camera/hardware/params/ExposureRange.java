package com.drarivio.iphone.camera.hardware.params;

/**
 * The camera's exposure compensation range, in its own steps (for example -12 to 12).
 */
public class ExposureRange {
    public final int min;
    public final int max;

    public ExposureRange(int min, int max) {
        this.min = min;
        this.max = max;
    }
}
