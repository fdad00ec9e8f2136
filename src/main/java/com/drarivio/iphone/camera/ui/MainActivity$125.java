/*
 * Handles the shutter button: every press dismisses toasts and text and, unless recording, logs a
 * selfie or rear shutter event; it then starts a capture unless ClickGuard treats the press as a
 * repeat click.
 */
package com.drarivio.iphone.camera.ui;

import com.drarivio.iphone.camera.ui.module.TakePhotoButton;
import com.drarivio.iphone.camera.util.ClickGuard;
import com.senju.ios.camera.iphone.icamera.R;
import com.umeng.analytics.MobclickAgent;

final class MainActivity$125 implements TakePhotoButton.OnShutterListener {
    final MainActivity this$0;

    MainActivity$125(MainActivity activity) {
        this$0 = activity;
    }

    @Override
    public final void onShutter() {
        this$0.cancelToast();
        this$0.hideTextView();
        if (!this$0.isRecording) {
            if (this$0.glRender != null) {
                if (this$0.glRender.isFrontCamera) {
                    MobclickAgent.onEvent(this$0, "main_click_selfieshutter");
                } else {
                    MobclickAgent.onEvent(this$0, "main_click_shutter");
                }
            } else {
                MobclickAgent.onEvent(this$0, "main_click_shutter");
            }
        }
        // The analytics event is logged before the repeat-click check, so filtered presses are
        // still counted.
        if (!ClickGuard.isFastClick(R.id.tpb)) {
            this$0.startCapture();
        }
    }
}
