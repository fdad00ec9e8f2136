/*
 * Lowers the running thread to background priority (10), then loads the activity's initial data
 * through loadInitialData.
 */
package com.drarivio.iphone.camera.ui;

import android.os.Process;

final class MainActivity$14 implements Runnable {
    final MainActivity this$0;

    MainActivity$14(MainActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final void run() {
        Process.setThreadPriority(10);
        MainActivity.loadInitialData(this.this$0);
    }
}
