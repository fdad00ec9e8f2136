/*
 * Closes the camera effects panel once storage is available. Effects are reset, the panel and
 * compare indicator are hidden, and the indicator is shown again if a filter or beauty mode is
 * still active.
 */
package com.drarivio.iphone.camera.ui;

import android.view.View;

import com.blankj.utilcode.util.Utils;
import com.drarivio.iphone.camera.util.FileUtil;

final class MainActivity$132 implements View.OnClickListener {
    final MainActivity this$0;

    MainActivity$132(MainActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final void onClick(View v) {
        if (!FileUtil.isStorageUnavailable(Utils.getApp())) {
            this.this$0.resetEffects();
            this.this$0.cameraPanel.setVisibility(4);
            this.this$0.beautyIndicator.setVisibility(4);
            if (this.this$0.filterActive || this.this$0.beautyActive) {
                this.this$0.beautyIndicator.setVisibility(0);
            }
        }
    }
}
