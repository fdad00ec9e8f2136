package com.drarivio.iphone.camera.ui;

import android.view.View;

import com.drarivio.iphone.camera.indicator.IndicatorState;
import com.senju.ios.camera.iphone.icamera.R;

/**
 * Ratio button. It acts only at indicator index 3 while the activity is available.
 */
final class MainActivity$121 implements View.OnClickListener {
    final MainActivity this$0;

    MainActivity$121(MainActivity activity) {
        this$0 = activity;
    }

    @Override
    public final void onClick(View view) {
        if (IndicatorState.getCurrentIndex() == 3 && MainActivity.isAvailable) {
            if (this$0.isFlashSelected()) {
                this$0.hideMoreMenu();
            }
            // performClick runs cameraPanel's own click listener before the ratio changes.
            if (this$0.burstEnabled && this$0.cameraPanel != null) {
                this$0.cameraPanel.performClick();
            }
            // Toggle between full screen and 4:3
            if (!MainActivity.isActive) {
                this$0.ratioButton.setImageResource(R.drawable.ic_ratio_fs);
                // isActive is static, so the chosen ratio is shared beyond this instance. Both
                // branches clear fastSwitching before the chosen ratio is applied.
                MainActivity.isActive = true;
                this$0.fastSwitching = false;
                MainActivity.applyAspectRatio(this$0, "fs");
                return;
            }
            this$0.ratioButton.setImageResource(R.drawable.ic_ratio_4x3);
            MainActivity.isActive = false;
            this$0.fastSwitching = false;
            MainActivity.applyAspectRatio(this$0, "4x3");
        }
    }
}
