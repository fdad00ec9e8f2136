/*
 * Runnable that cancels the activity's animators, turns off IndicatorState auto-scroll and enables
 * the capture button. It also fades the mask view out over 100 ms and drops every pending callback
 * and message on delayHandler. At indicator index 0 it also enables tilt shift.
 */
package com.drarivio.iphone.camera.ui;

import com.drarivio.iphone.camera.indicator.IndicatorState;
import com.senju.ios.camera.iphone.icamera.R;

final class MainActivity$94$2$2 implements Runnable {
    final ModeHandler$2 parent;

    MainActivity$94$2$2(ModeHandler$2 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        parent.handler.activity.cancelAnimators();
        IndicatorState.autoScrollEnabled = false;
        com.drarivio.iphone.camera.ui.panel.FilterPanel filterPanel = parent.handler.activity.filterPanel;
        parent.handler.activity.enableCaptureButton();
        parent.handler.activity.findViewById(R.id.mask_view).animate().alpha(0.0f).setDuration(100).start();
        parent.handler.activity.delayHandler.removeCallbacksAndMessages(null);
        if (IndicatorState.getCurrentIndex() == 0) {
            parent.handler.activity.enableTiltShift();
        }
    }
}
