/*
 * Runnable that updates the activity reached through ModeHandler$2. It first runs a pending
 * noise-reduction enable once. At indicator index 1, it shows the pro_mode layout, sets up the
 * scroll layout or the toggle according to isProMode, and hides the filter button. At any other
 * index, it shows the filter button and, when burst is enabled, clicks the camera panel.
 */
package com.drarivio.iphone.camera.ui;

import android.widget.RelativeLayout;

import com.drarivio.iphone.camera.indicator.IndicatorState;
import com.senju.ios.camera.iphone.icamera.R;

final class MainActivity$94$2$1 implements Runnable {
    final ModeHandler$2 parent;

    MainActivity$94$2$1(ModeHandler$2 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        if (parent.handler.activity.pendingReset) {
            // The flag is cleared first, so enableNoiseReduction() runs only once for each pending
            // reset.
            parent.handler.activity.pendingReset = false;
            parent.handler.activity.enableNoiseReduction();
        }
        if (IndicatorState.getCurrentIndex() == 1) {
            ((RelativeLayout) parent.handler.activity.findViewById(R.id.pro_mode)).setVisibility(0);
            // Duration 0 applies the new translation or alpha immediately rather than animating
            // it.
            if (!parent.handler.activity.isProMode) {
                parent.handler.activity.horizontalScrollLayout.animate().translationY(0.0f).setDuration(0).start();
                parent.handler.activity.hintIcon.setVisibility(8);
            } else {
                parent.handler.activity.proModeToggleLayout.animate().alpha(1.0f).setDuration((long) 0).start();
                parent.handler.activity.hintIcon.setVisibility(0);
            }
            if (parent.handler.activity.filterButton != null) {
                parent.handler.activity.filterButton.setVisibility(8);
                return;
            }
            return;
        }
        if (parent.handler.activity.filterButton != null) {
            parent.handler.activity.filterButton.setVisibility(0);
        }
        if (parent.handler.activity.burstEnabled && parent.handler.activity.cameraPanel != null) {
            parent.handler.activity.cameraPanel.performClick();
        }
    }
}
