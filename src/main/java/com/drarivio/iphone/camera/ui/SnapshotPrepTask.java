package com.drarivio.iphone.camera.ui;

import android.os.Message;

/**
 * The frame is captured once a switch. snapshotTaken stays true until the next switch starts, so
 * later runs skip the capture and redo only the UI step.
 */
final class SnapshotPrepTask implements Runnable {
    final MainActivity activity;

    SnapshotPrepTask(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        if (!this.activity.snapshotTaken) {
            this.activity.glRender.prepareSnapshot();
            this.activity.snapshotBitmap = this.activity.glRender.readSnapshot();
            this.activity.blurredSnapshot = this.activity.glRender.flipBitmap(this.activity.snapshotBitmap);
            Message obtain = Message.obtain();
            // The handler receives message 2 only after both bitmaps are stored.
            obtain.what = 2;
            this.activity.modeHandler.sendMessage(obtain);
            this.activity.snapshotTaken = true;
        }
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                // A capture in progress is marked finished before the snapshot view is shown.
                if (SnapshotPrepTask.this.activity.photoCapturing) {
                    SnapshotPrepTask.this.activity.captureFinished = true;
                    SnapshotPrepTask.this.activity.finishCapture();
                }
                SnapshotPrepTask.this.activity.snapshotView.setAlpha(1.0f);
                SnapshotPrepTask.this.activity.snapshotView.setVisibility(0);
            }
        });
    }
}
