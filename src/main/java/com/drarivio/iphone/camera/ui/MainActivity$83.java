/*
 * Touch listener that restarts the hide countdown for the hint each time the view is touched,
 * returning false so the touch is not consumed.
 */
package com.drarivio.iphone.camera.ui;

import android.view.MotionEvent;
import android.view.View;

final class MainActivity$83 implements View.OnTouchListener {
    final MainActivity activity;

    MainActivity$83(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        activity.scheduleSeekBarHide(activity.new HideHintTask());
        return false;
    }
}
