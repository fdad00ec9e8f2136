/*
 * Builds the tick labels for an exposure seek bar. Each position from 0 to maxIndex maps to
 * (startIndex + position) * exposureStep, and only positions whose value is a whole number get a
 * label.
 */
package com.drarivio.iphone.camera.ui;

import android.util.SparseArray;

import com.drarivio.iphone.camera.ui.seekbar.BubbleSeekBar;

final class BubbleLabelProvider implements BubbleSeekBar.LabelProvider {
    final int maxIndex;
    final int startIndex;
    final MainActivity activity;

    BubbleLabelProvider(MainActivity mainActivity, int i, int i2) {
        this.activity = mainActivity;
        this.maxIndex = i;
        this.startIndex = i2;
    }

    @Override
    public final SparseArray<String> getLabels() {
        SparseArray<String> sparseArray = new SparseArray<>();
        for (int i = 0; i <= this.maxIndex; i++) {
            float f = ((float) (this.startIndex + i)) * this.activity.cameraController.exposureStep;
            // Truncation goes toward zero, so a value passes only when it is up to 0.01 past a
            // whole number in magnitude. With step 0.5 and startIndex -4, positions 0, 2 and 4 get
            // -2, -1 and 0, and odd positions get no label.
            if (Math.abs(f - ((float) ((int) f))) < 0.01f) {
                sparseArray.put(i, String.valueOf(MainActivity.roundToOneDecimal(f)));
            }
        }
        return sparseArray;
    }
}
