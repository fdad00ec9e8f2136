/*
 * Touch listener that returns true for every event without acting on it, so the view it is
 * attached to consumes all touches.
 */
package com.drarivio.iphone.camera.ui;

import android.view.MotionEvent;
import android.view.View;

final class MainActivity$98 implements View.OnTouchListener {
    final /* synthetic */ MainActivity mainActivity;

    MainActivity$98(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
