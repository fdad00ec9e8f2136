package com.drarivio.iphone.camera.ui;

import android.view.View;

import com.drarivio.iphone.camera.engine.CameraController;
import com.senju.ios.camera.iphone.icamera.R;

/**
 * Rear 2x button: highlights the 2x icon, clears the 1x and 3x highlights and sets focus level 15.
 */
final class MainActivity$45 implements View.OnClickListener {
    final /* synthetic */ MainActivity this$0;

    MainActivity$45(MainActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final void onClick(View view) {
        // While isAvailable is false, taps change neither icons nor level.
        if (MainActivity.isAvailable) {
            this.this$0.rearZoom1xImage.setImageResource(R.drawable.ic_rear_camera_faous_1x);
            this.this$0.rearZoom1xImage.setBackgroundResource(0);
            this.this$0.rearZoom2xImage.setImageResource(R.drawable.ic_rear_camera_faous_2x_select);
            this.this$0.rearZoom2xImage.setBackgroundResource(R.drawable.ic_camera_focus_btn_bg);
            this.this$0.rearZoom3xImage.setImageResource(R.drawable.ic_rear_camera_faous_3x);
            this.this$0.rearZoom3xImage.setBackgroundResource(0);
            CameraController controller = this.this$0.cameraController.engine;
            // Icons change even without a controller; only the level call is skipped.
            if (controller != null) {
                controller.setFocusLevel(15);
            }
        }
    }
}
