package com.drarivio.iphone.camera.ui;

import android.widget.RelativeLayout;

import com.drarivio.iphone.camera.indicator.IndicatorState;
import com.senju.ios.camera.iphone.icamera.R;

/**
 * Runnable that lays out the pro or normal mode views for the current indicator index.
 */
final class MainActivity$94$2$1 implements Runnable {
    final MainActivity$94$2 parent;

    MainActivity$94$2$1(MainActivity$94$2 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        if (parent.parent.activity.pendingReset) {
            // The flag is cleared before resetPreview, so one pending request causes one reset.
            parent.parent.activity.pendingReset = false;
            parent.parent.activity.resetPreview();
        }
        // At index 1, the pro layout is shown. proBarHidden decides between putting the tab bar
        // back at rest or showing the collapsed view.
        if (IndicatorState.getCurrentIndex() == 1) {
            ((RelativeLayout) parent.parent.activity.findViewById(R.id.pro_mode)).setVisibility(0);
            if (!parent.parent.activity.isProMode) {
                // A duration of 0 applies the position immediately, with no visible animation.
                parent.parent.activity.horizontalScrollLayout.animate().translationY(0.0f).setDuration(0).start();
                parent.parent.activity.hintIcon.setVisibility(8);
            } else {
                parent.parent.activity.proModeToggleLayout.animate().alpha(1.0f).setDuration((long) 0).start();
                parent.parent.activity.hintIcon.setVisibility(0);
            }
            if (parent.parent.activity.normalModeView != null) {
                parent.parent.activity.normalModeView.setVisibility(8);
                return;
            }
            return;
        }
        if (parent.parent.activity.normalModeView != null) {
            parent.parent.activity.normalModeView.setVisibility(0);
        }
        // The click is replayed only when the flag is set and a target view exists. The flag is
        // not cleared here.
        if (parent.parent.activity.autoClickPending && parent.parent.activity.autoClickView != null) {
            parent.parent.activity.autoClickView.performClick();
        }
    }
}
