/*
 * Refreshes the filter list, hides the compare mask and moves the filter auxiliary layout upward
 * at once, with zero duration. The distance depends on the screen aspect ratio.
 */
package com.drarivio.iphone.camera.ui;

import com.drarivio.singleselector.util.DensityUtil;
import com.senju.ios.camera.iphone.icamera.R;

final class FilterAuxLayoutTask implements Runnable {
    final MainActivity activity;

    FilterAuxLayoutTask(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        this.activity.filterAdapter.notifyDataSetChanged();
        // Above a ratio of 1.9 the shift scales with the bottom bar: a 100 px bar gives 100 * 2.7
        // = 270, so translationY is -270. Both ratio branches apply the same shift.
        if (MainActivity.aspectRatio > 2.05d) {
            this.activity.findViewById(R.id.compare_mask_view).setVisibility(8);
            this.activity.findViewById(R.id.filter_auxiliary_layout).animate().translationY((float) (-Math.round(((float) this.activity.bottomBar.getHeight()) * 2.7f))).setDuration(0).start();
            return;
        }
        if (MainActivity.aspectRatio > 1.9d && MainActivity.aspectRatio <= 2.05d) {
            this.activity.findViewById(R.id.compare_mask_view).setVisibility(8);
            this.activity.findViewById(R.id.filter_auxiliary_layout).animate().translationY((float) (-Math.round(((float) this.activity.bottomBar.getHeight()) * 2.7f))).setDuration(0).start();
            return;
        }
        // At a ratio of 1.9 or below, the shift is a fixed 180 dp converted to pixels, independent
        // of the bottom bar height.
        this.activity.findViewById(R.id.compare_mask_view).setVisibility(8);
        this.activity.findViewById(R.id.filter_auxiliary_layout).animate().translationY((float) (-DensityUtil.dp2px(this.activity, 180.0f))).setDuration(0).start();
    }
}
