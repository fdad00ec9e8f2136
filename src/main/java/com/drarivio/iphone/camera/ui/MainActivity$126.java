/*
 * Applies zoom values from the shutter button to the camera engine and shows the resulting ratio
 * as "x" and a value. The thumbnail and switch-camera buttons are hidden during zoom and shown
 * again when it ends.
 */
package com.drarivio.iphone.camera.ui;

import com.drarivio.iphone.camera.engine.CameraController;
import com.drarivio.iphone.camera.ui.module.TakePhotoButton;
import com.drarivio.iphone.camera.util.FileUtil;

final class MainActivity$126 implements TakePhotoButton.OnZoomListener {
    final MainActivity this$0;

    MainActivity$126(MainActivity activity) {
        this$0 = activity;
    }

    @Override
    public final void onZoom(float zoom) {
        CameraController cameraDevice = this$0.cameraController.engine;
        if (cameraDevice != null) {
            cameraDevice.setZoom(zoom);
            this$0.showMessage("x " + FileUtil.formatZoom(this$0.cameraController.getZoomRatio()));
        }
        this$0.thumbnailView.setVisibility(4);
        this$0.switchCameraButton.setVisibility(4);
    }

    @Override
    public final void onZoomEnd() {
        // While the activity is busy the two buttons stay hidden after zooming.
        if (!this$0.busy) {
            this$0.thumbnailView.setVisibility(0);
            this$0.switchCameraButton.setVisibility(0);
        }
    }
}
