/*
 * Selects the front 2x zoom button. The 2x icon switches to its selected image with the
 * focus-button background, 1x goes back to its plain image with no background, and the engine's
 * focus level is set to 15.
 */
package com.drarivio.iphone.camera.ui;

import android.view.View;

import com.drarivio.iphone.camera.engine.CameraController;
import com.senju.ios.camera.iphone.icamera.R;

final class MainActivity$70 implements View.OnClickListener {
    final /* synthetic */ MainActivity this$0;

    MainActivity$70(MainActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final void onClick(View view) {
        // When MainActivity.isAvailable is false the click has no effect.
        if (MainActivity.isAvailable) {
            this.this$0.frontZoom1xImage.setImageResource(R.drawable.ic_front_camera_faous_1x);
            this.this$0.frontZoom1xImage.setBackgroundResource(0);
            this.this$0.frontZoom2xImage.setImageResource(R.drawable.ic_front_camera_faous_2x_select);
            this.this$0.frontZoom2xImage.setBackgroundResource(R.drawable.ic_camera_focus_btn_bg);
            // If there is no engine yet, only the icons change.
            CameraController controller = this.this$0.cameraController.engine;
            if (controller != null) {
                controller.setFocusLevel(15);
            }
        }
    }
}
