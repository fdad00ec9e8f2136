package com.drarivio.iphone.camera.util;

import android.util.SparseArray;

/**
 * Debounces clicks per button: a second click on the same id within 500 ms is too fast.
 */
public final class ClickGuard {

    private static final long FAST_CLICK_MS = 500L;
    private static final SparseArray<Long> lastClicks = new SparseArray<>();

    private ClickGuard() {
    }

    /**
     * Records the click on the given id and returns true when the previous click on that id was
     * less than 500 ms ago (such a click is not recorded, so the window is not stretched).
     */
    public static synchronized boolean isFastClick(int id) {
        long now = System.currentTimeMillis();
        Long last = lastClicks.get(id);
        if (last != null && now - last < FAST_CLICK_MS) {
            return true;
        }
        lastClicks.put(id, now);
        return false;
    }
}
