/*
 * Mirrors a horizontal offset from GLRootView onto previewContainer by setting its left margin to
 * the negated offset. An offset of 40 moves the container 40 px to the left.
 */
package com.drarivio.iphone.camera.ui;

import android.widget.RelativeLayout;

import com.drarivio.iphone.camera.glessential.GLRootView;

final class OffsetListener implements GLRootView.OnOffsetChangedListener {
    final MainActivity activity;

    OffsetListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onOffsetChanged(int i) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.activity.previewContainer.getLayoutParams();
        layoutParams.leftMargin = -i;
        this.activity.previewContainer.setLayoutParams(layoutParams);
    }
}
