/*
 * Closes the filter panel. Unless storage is unavailable, it resets the filter, hides the panel
 * and the compare indicator, then brings the indicator back when burst or beauty is on.
 */
package com.drarivio.iphone.camera.ui;

import android.view.View;

import com.drarivio.iphone.camera.util.FileUtil;

final class MainActivity$131 implements View.OnClickListener {
    final MainActivity this$0;

    MainActivity$131(MainActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final void onClick(View v) {
        if (FileUtil.isStorageUnavailable(CameraApplication.getContext())) {
            return;
        }
        this.this$0.resetFilter();
        this.this$0.beautyContainer.setVisibility(4);
        this.this$0.beautyIndicator.setVisibility(4);
        if (this.this$0.burstEnabled || this.this$0.beautyActive) {
            this.this$0.beautyIndicator.setVisibility(0);
        }
        // Jumping to position 6 first keeps the animated scroll back to 0 short, however far away
        // the random filter was.
        if (this.this$0.randomFilterPicked) {
            this.this$0.randomFilterPicked = false;
            this.this$0.filterList.scrollToPosition(6);
            this.this$0.filterList.smoothScrollToPosition(0);
        }
    }
}
