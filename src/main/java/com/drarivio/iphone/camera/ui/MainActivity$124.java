/*
 * Handles the pro-mode button. Recording is stopped first. The click then either leaves a visible
 * pro mode, toggles night scene when cameraSettings entry 12 is night_on, or, on the back camera
 * at indicator index 1, hides the beauty, filter and sticker buttons and opens pro mode.
 */
package com.drarivio.iphone.camera.ui;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.RelativeLayout;

import com.drarivio.iphone.camera.indicator.IndicatorState;
import com.senju.ios.camera.iphone.icamera.R;

final class MainActivity$124 implements View.OnClickListener {
    final MainActivity this$0;

    MainActivity$124(MainActivity activity) {
        this$0 = activity;
    }

    @Override
    public final void onClick(View view) {
        this$0.stopVideoRecording();
        if (this$0.isProModeVisible()) {
            this$0.exitProMode();
            return;
        }
        if (((String) this$0.cameraSettings.get(12)).equals("night_on")) {
            MainActivity.toggleNightScene(this$0);
            return;
        }
        if (MainActivity.isBackCamera()) {
            this$0.disableFoodMode();
            if (IndicatorState.getCurrentIndex() == 1) {
                this$0.beautyButton.setVisibility(4);
                this$0.filterButton.setVisibility(8);
                this$0.stickerButton.setVisibility(4);
                MainActivity.openProMode(this$0);
                ((RelativeLayout) this$0.findViewById(R.id.pro_mode)).setVisibility(0);
                float height = this$0.horizontalScrollLayout.getHeight();
                // With isProMode false the scroll layout slides from its own height to 0 over 600
                // ms and the hint icon is hidden; when a preview tap has set isProMode true, the
                // toggle layout fades in instead and the hint icon comes back at the end.
                if (!this$0.isProMode) {
                    ObjectAnimator animator = ObjectAnimator.ofFloat(this$0.horizontalScrollLayout, "translationY",
                            new float[]{height, 0.0F});
                    animator.setDuration(600L);
                    animator.start();
                    this$0.hintIcon.setVisibility(8);
                    return;
                }
                ObjectAnimator animator = ObjectAnimator.ofFloat(this$0.proModeToggleLayout, "alpha",
                        new float[]{0.0F, 1.0F});
                animator.setDuration(400L);
                animator.start();
                animator.addListener(new MainActivity$124$1(this));
            }
        }
    }
}
