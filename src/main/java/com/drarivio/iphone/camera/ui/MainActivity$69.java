/*
 * Ends a recording. It always resets the record state, timers and circular progress, but stops
 * recording and re-enables the more button only when cameraController is present.
 */
package com.drarivio.iphone.camera.ui;

final class MainActivity$69 implements Runnable {
    final /* synthetic */ MainActivity this$0;

    MainActivity$69(MainActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final void run() {
        MainActivity.resetRecordState();
        this.this$0.stopTimers();
        this.this$0.resetCircleProgress();
        if (this.this$0.cameraController != null) {
            this.this$0.cameraController.stopRecording();
            this.this$0.enableMoreButton();
        }
    }
}
