/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the check that an ad view is on screen. Plain stand-in: a view counts as viewable once it is shown and attached; the callback is told when checking starts.
 */
package com.ff.ads.internal.viewability;

import android.view.View;

import java.util.Map;

public class ViewabilityChecker {

    public static class Callback {
        public void onViewable() {
        }
    }

    public int startDelay;
    public int endDelay;
    private final View view;
    private final Callback callback;

    public ViewabilityChecker(View view, int minViewableCount, Callback callback) {
        this.view = view;
        this.callback = callback;
    }

    public void addViewabilityData(Map data) {
        data.put("vwa", String.valueOf(isViewable()));
    }

    public void startChecking() {
        if (callback != null && isViewable()) {
            callback.onViewable();
        }
    }

    public void stopChecking() {
    }

    public boolean isViewable() {
        return view.isShown() && view.isAttachedToWindow();
    }
}
