package com.drarivio.iphone.camera.indicator;

/**
 * Shared state of the mode indicator: which mode (0, 1, 2 ...) the camera screen shows.
 */
public final class IndicatorState {
    /**
     * Set by the indicator when the mode changes; 2 is the square mode.
     */
    public static int currentIndex;

    public static int getCurrentIndex() {
        return currentIndex;
    }
}
