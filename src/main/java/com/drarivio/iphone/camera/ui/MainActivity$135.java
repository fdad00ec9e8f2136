/*
 * Starts a capture when the floating camera button is clicked, by calling the activity's
 * startCapture.
 */
package com.drarivio.iphone.camera.ui;

final class MainActivity$135 implements FloatingCameraButton.FloatingButtonListener {
    final MainActivity this$0;

    MainActivity$135(MainActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final void onFloatingClick() {
        this.this$0.startCapture();
    }
}
