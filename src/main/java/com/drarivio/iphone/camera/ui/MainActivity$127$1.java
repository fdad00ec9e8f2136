/*
 * Stops a video recording after a delay. The release handler posts it, and it repeats the same
 * reset, timer, progress and stop steps that run inline when no delay is needed.
 */
package com.drarivio.iphone.camera.ui;

final class MainActivity$127$1 implements Runnable {
    final MainActivity$127 this$1;

    MainActivity$127$1(MainActivity$127 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public final void run() {
        MainActivity.resetRecordState();
        this.this$1.this$0.stopTimers();
        this.this$1.this$0.resetCircleProgress();
        if (this.this$1.this$0.cameraController != null) {
            this.this$1.this$0.cameraController.stopRecording();
            this.this$1.this$0.enableMoreButton();
        }
    }
}
