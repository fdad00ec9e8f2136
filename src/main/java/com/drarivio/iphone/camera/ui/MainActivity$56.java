/*
 * Selects the rear 3x zoom button. The 3x icon switches to its selected image and gets the
 * focus-button background, while 1x and 2x go back to plain images with their backgrounds removed.
 * The engine's focus level is set to 30, the highest of the rear values 0, 15 and 30.
 */
package com.drarivio.iphone.camera.ui;

import android.view.View;

import com.drarivio.iphone.camera.engine.CameraController;
import com.senju.ios.camera.iphone.icamera.R;

final class MainActivity$56 implements View.OnClickListener {
    final /* synthetic */ MainActivity this$0;

    MainActivity$56(MainActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final void onClick(View view) {
        // When MainActivity.isAvailable is false the click has no effect.
        if (MainActivity.isAvailable) {
            this.this$0.rearZoom1xImage.setImageResource(R.drawable.ic_rear_camera_faous_1x);
            this.this$0.rearZoom1xImage.setBackgroundResource(0);
            this.this$0.rearZoom2xImage.setImageResource(R.drawable.ic_rear_camera_faous_2x);
            this.this$0.rearZoom2xImage.setBackgroundResource(0);
            this.this$0.rearZoom3xImage.setImageResource(R.drawable.ic_rear_camera_faous_3x_select);
            this.this$0.rearZoom3xImage.setBackgroundResource(R.drawable.ic_camera_focus_btn_bg);
            // If there is no engine yet, only the icons change.
            CameraController controller = this.this$0.cameraController.engine;
            if (controller != null) {
                controller.setFocusLevel(30);
            }
        }
    }
}
