/*
 * Toggles exposure lock from a button whose selected state marks the lock. A click on an already
 * selected button only shows the exposure controls. A first click locks exposure, swaps in the
 * locked icon, hides the seek bar and its icons, and shows a message.
 */
package com.drarivio.iphone.camera.ui;

import android.view.View;

import com.senju.ios.camera.iphone.icamera.R;

final class MainActivity$136 implements View.OnClickListener {
    final MainActivity this$0;

    MainActivity$136(MainActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final void onClick(View v) {
        if (this.this$0.exposureButton2.isSelected()) {
            this.this$0.showExposureControls();
            return;
        }
        this.this$0.exposureButton2.setImageResource(R.drawable.exposure_locked);
        this.this$0.exposureButton2.setSelected(true);
        if (!this.this$0.glRender.isFrontCamera) {
            // Only the back camera cancels the pending controls timer; both cameras hide the same
            // three views.
            if (this.this$0.isControlsTimerActive()) {
                this.this$0.cancelControlsTimer();
            }
            this.this$0.exposureSeekBar.setVisibility(4);
            this.this$0.exposureMinIcon.setVisibility(4);
            this.this$0.bottomIcon.setVisibility(4);
        } else {
            this.this$0.exposureSeekBar.setVisibility(4);
            this.this$0.exposureMinIcon.setVisibility(4);
            this.this$0.bottomIcon.setVisibility(4);
        }
        this.this$0.cameraController.lockExposure();
        this.this$0.showMessage(this.this$0.getResources().getString(R.string.exposure_lock));
    }
}
