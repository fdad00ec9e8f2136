/*
 * Opens the more-options panel. It logs the click, hides the collage indicator and filter panel
 * when they are in use, and hides the pro-mode cancel view when setting 12 is "night_on". It then
 * shows the more layout and filter panel and marks the more button selected.
 */
package com.drarivio.iphone.camera.ui;

import android.widget.FrameLayout;

import com.senju.ios.camera.iphone.icamera.R;
import com.umeng.analytics.MobclickAgent;

final class MainActivity$138 implements Runnable {
    final MainActivity this$0;

    MainActivity$138(MainActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final void run() {
        MobclickAgent.onEvent(this.this$0, "main_click_more");
        if (this.this$0.collageActive) {
            this.this$0.collageIndicator.setVisibility(8);
        }
        if (this.this$0.busy) {
            this.this$0.hideFilterPanel();
        }
        if (((String) this.this$0.cameraSettings.get(12)).equals("night_on")) {
            this.this$0.cancelProModeView.setVisibility(8);
        }
        ((FrameLayout) this.this$0.findViewById(R.id.rl_more)).setVisibility(0);
        this.this$0.filterPanel.setVisibility(0);
        this.this$0.moreButton.setSelected(true);
        this.this$0.moreButton.setImageResource(R.drawable.ic_more);
    }
}
