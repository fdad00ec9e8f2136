/*
 * Handles taps on the camera-switch button: after dismissing any toast and text view it drops
 * rapid repeat taps, captures a photo instead when billing is ready and indicator index 4 is
 * selected, and otherwise flips the button icon while asking the activity to switch cameras.
 */
package com.drarivio.iphone.camera.ui;

import android.animation.ObjectAnimator;
import android.view.View;

import com.drarivio.iphone.camera.indicator.IndicatorState;
import com.drarivio.iphone.camera.util.ClickGuard;
import com.senju.ios.camera.iphone.icamera.R;

final class MainActivity$114 implements View.OnClickListener {
    final MainActivity this$0;

    MainActivity$114(MainActivity activity) {
        this$0 = activity;
    }

    @Override
    public final void onClick(View view) {
        this$0.cancelToast();
        this$0.hideTextView();
        if (!ClickGuard.isFastClick(R.id.switch_camera)) {
            // In this state the button acts as a shutter, so no switch animation runs.
            if (this$0.isBillingReady && IndicatorState.getCurrentIndex() == 4) {
                this$0.capturePhoto();
                return;
            }
            if (MainActivity.isAvailable) {
                this$0.switchCameraButton.setImageResource(R.drawable.switch_camera_icon);
                // Flip the switch button while the camera changes
                ObjectAnimator animator = ObjectAnimator.ofFloat(this$0.switchCameraButton, "rotationX",
                        new float[]{180.0F, 120.0F, 60.0F, 0.0F});
                animator.setDuration(300L);
                animator.start();
                animator.addListener(new MainActivity$114$1(this));
                try {
                    // Any exception from the switch is swallowed, and the flip animation still
                    // runs to its end.
                    MainActivity.onCameraSwitchClicked(this$0, 0);
                    return;
                } catch (Exception e) {
                    return;
                }
            }
        }
    }
}
