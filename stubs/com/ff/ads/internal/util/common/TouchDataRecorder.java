/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the recorder of the touches on an ad and of its impression time.
 */
package com.ff.ads.internal.util.common;

import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class TouchDataRecorder {
    public long impressionTimestamp = -1L;
    private int touchCount;
    private float lastX;
    private float lastY;

    public boolean isImpressionLogged() {
        return impressionTimestamp >= 0;
    }

    public Map<String, String> getTouchData() {
        Map<String, String> data = new HashMap<>();
        data.put("count", String.valueOf(touchCount));
        data.put("x", String.valueOf(lastX));
        data.put("y", String.valueOf(lastY));
        return data;
    }

    public void recordTouch(MotionEvent event, View source, View root) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchCount++;
            lastX = event.getX();
            lastY = event.getY();
        }
    }
}
