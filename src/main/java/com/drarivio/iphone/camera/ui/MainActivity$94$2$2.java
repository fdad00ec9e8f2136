package com.drarivio.iphone.camera.ui;

import com.drarivio.iphone.camera.indicator.IndicatorState;
import com.senju.ios.camera.iphone.icamera.R;

/**
 * Runnable that finishes a mode switch: it updates the buttons and fades out the mask.
 */
final class MainActivity$94$2$2 implements Runnable {
    final MainActivity$94$2 parent;

    MainActivity$94$2$2(MainActivity$94$2 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        parent.parent.activity.onModeSwitchFinished();
        IndicatorState.autoScrollEnabled = false;
        com.drarivio.iphone.camera.ui.panel.FilterPanel filterPanel = parent.parent.activity.filterPanel;
        parent.parent.activity.updateModeButtons();
        parent.parent.activity.findViewById(R.id.mask_view).animate().alpha(0.0f).setDuration(100).start();
        // Passing null removes every pending callback and message on uiHandler, not just this
        // switch's.
        parent.parent.activity.uiHandler.removeCallbacksAndMessages(null);
        // onNormalModeShown is called only when the indicator ends at index 0.
        if (IndicatorState.getCurrentIndex() == 0) {
            parent.parent.activity.onNormalModeShown();
        }
    }
}
