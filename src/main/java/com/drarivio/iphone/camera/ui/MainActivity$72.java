/*
 * Turns the flash off, but only when cameraController exists, reports flash_off as supported and
 * has a non-null engine; otherwise it does nothing.
 */
package com.drarivio.iphone.camera.ui;

import com.drarivio.iphone.camera.engine.CameraController;

final class MainActivity$72 implements Runnable {
    final /* synthetic */ MainActivity this$0;

    MainActivity$72(MainActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final void run() {
        if (this.this$0.cameraController != null && this.this$0.cameraController.supportsFlashMode("flash_off")) {
            CameraController controller = this.this$0.cameraController.engine;
            if (controller != null) {
                controller.setFlashMode("flash_off");
            }
        }
    }
}
