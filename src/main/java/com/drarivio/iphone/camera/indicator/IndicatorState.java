package com.drarivio.iphone.camera.indicator;

/**
 * Shared state of the mode indicator: which mode (0, 1, 2 ...) the camera screen shows, and the
 * flags that hold off touches and auto-scrolls while a mode switch runs.
 */
public final class IndicatorState {
    /**
     * Set by the indicator when the mode changes; 2 is the square mode.
     */
    public static int currentIndex;

    /**
     * Set while a mode switch runs (from a swipe until the row is idle, or while the preview is
     * paused); the indicator ignores taps and swipes meanwhile.
     */
    public static boolean isTouchLocked;

    /**
     * Set while the indicator scrolls to a new mode for a swipe or a tap on the row, so the selection
     * callbacks apply the mode; cleared when the switch has finished.
     */
    public static boolean autoScrollEnabled;

    /**
     * Set while the user drags between modes.
     */
    public static boolean userSwitching;

    /**
     * When the last swipe switched modes, in milliseconds; two swipes 200 to 1000 ms apart count
     * as a fast switch.
     */
    public static long lastTimestamp;

    public static int getCurrentIndex() {
        return currentIndex;
    }
}
