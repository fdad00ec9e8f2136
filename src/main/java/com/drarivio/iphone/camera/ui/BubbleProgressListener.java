/*
 * Handles seek bar moves by scanning every position for the one whose exposure value (startIndex +
 * position) * exposureStep lies within 0.01 of the reported progress. It applies that compensation
 * index to the camera engine and shows the value in exposureLabel, printing zero as "0". Every
 * call schedules a HideHintTask through the activity, whether or not a position matched.
 */
package com.drarivio.iphone.camera.ui;

import com.drarivio.iphone.camera.ui.seekbar.BubbleSeekBar;

final class BubbleProgressListener implements BubbleSeekBar.OnProgressChangedListener {
    final int maxIndex;
    final int startIndex;
    final MainActivity activity;

    BubbleProgressListener(MainActivity mainActivity, int i, int i2) {
        this.activity = mainActivity;
        this.maxIndex = i;
        this.startIndex = i2;
    }

    @Override
    public final void onProgressChanged(float f) {
        int i = 0;
        while (i <= this.maxIndex) {
            // An exception at one position is caught and ignored, so later positions are still
            // checked and the hide task below is still scheduled.
            try {
                // Progress is compared as an exposure value, not an index. With step 0.5 and
                // startIndex -4, progress -1.0 matches position 2 and sets compensation -2.
                if (this.activity.cameraController != null && Math.abs(f - ((float) (this.startIndex + i)) * this.activity.cameraController.exposureStep) < 0.01f) {
                    this.activity.cameraController.engine.setExposureCompensation(this.startIndex + i);
                    String valueOf = String.valueOf(MainActivity.roundToOneDecimal(((float) (this.startIndex + i)) * this.activity.cameraController.exposureStep));
                    if (valueOf.equals("0.0")) {
                        valueOf = "0";
                    }
                    if (this.activity.exposureLabel != null) {
                        this.activity.exposureLabel.setText(valueOf);
                    }
                    if (this.activity.exposureLabel != null) {
                        this.activity.exposureLabel.setText(valueOf);
                    }
                }
            } catch (Exception e) {
            }
            i++;
        }
        // A HideHintTask is submitted on every progress change, whether or not an index matched.
        this.activity.scheduleSeekBarHide(this.activity.new HideHintTask((byte) 0));
    }
}
