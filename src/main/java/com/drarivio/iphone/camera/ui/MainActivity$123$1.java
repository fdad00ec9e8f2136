/*
 * Delayed step posted 100 ms after a more-button click: it refreshes the activity's camera helper
 * and skips the call when there is none.
 */
package com.drarivio.iphone.camera.ui;

final class MainActivity$123$1 implements Runnable {
    final MainActivity$123 this$1;

    MainActivity$123$1(MainActivity$123 listener) {
        this$1 = listener;
    }

    @Override
    public final void run() {
        if (this$1.val$activity.cameraHelper != null) {
            this$1.val$activity.cameraHelper.refresh();
        }
    }
}
