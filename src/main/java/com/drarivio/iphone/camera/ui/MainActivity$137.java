/*
 * Makes the capture controls visible again. The shutter, thumbnail, camera switch and bottom bar
 * are each shown only when their field is set, while the indicator row is looked up by id every
 * time.
 */
package com.drarivio.iphone.camera.ui;

import com.senju.ios.camera.iphone.icamera.R;

final class MainActivity$137 implements Runnable {
    final MainActivity this$0;

    MainActivity$137(MainActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final void run() {
        if (this.this$0.takePhotoButton != null) {
            this.this$0.takePhotoButton.setVisibility(0);
        }
        if (this.this$0.thumbnailView != null) {
            this.this$0.thumbnailView.setVisibility(0);
        }
        if (this.this$0.switchCameraButton != null) {
            this.this$0.switchCameraButton.setVisibility(0);
        }
        if (this.this$0.bottomBar != null) {
            this.this$0.bottomBar.setVisibility(0);
        }
        this.this$0.findViewById(R.id.indicator_layout).setVisibility(0);
    }
}
