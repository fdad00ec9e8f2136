package com.ioscamera.common.analytics;

/**
 * Counters the camera screen keeps for the session: ad closes (every tenth may offer prime) and
 * events since the screen was created.
 */
public final class EventTracker {

    public static int closeCount;
    public static int eventCount;

    private EventTracker() {
    }
}
