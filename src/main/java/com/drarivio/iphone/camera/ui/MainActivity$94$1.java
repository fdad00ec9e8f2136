package com.drarivio.iphone.camera.ui;

/**
 * Runnable that asks the activity's filter panel to refresh.
 * The preview that message 1 paused starts again here.
 */
final class MainActivity$94$1 implements Runnable {

    final ModeHandler parent;

    MainActivity$94$1(ModeHandler parent) {
        this.parent = parent;

    }

    @Override
    public final void run() {
        parent.activity.filterPanel.refresh();
        parent.activity.cameraController.engine.resume();
    }
}
