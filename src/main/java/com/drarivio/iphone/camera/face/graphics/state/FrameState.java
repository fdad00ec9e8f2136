package com.drarivio.iphone.camera.face.graphics.state;

import android.os.SystemClock;

/**
 * Counts the camera frames handed to face tracking and their rate over the last second.
 */
public class FrameState {

    public long frameCount;
    public float fps;
    private long windowStart = -1;
    private int windowFrames;

    /** Records one frame. */
    public void update() {
        long now = SystemClock.elapsedRealtime();
        frameCount++;
        if (windowStart < 0) {
            windowStart = now;
        }
        windowFrames++;
        long elapsed = now - windowStart;
        if (elapsed >= 1000) {
            fps = windowFrames * 1000f / elapsed;
            windowStart = now;
            windowFrames = 0;
        }
    }
}
