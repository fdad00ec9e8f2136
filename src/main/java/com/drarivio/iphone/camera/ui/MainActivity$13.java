/*
 * Consumes every touch on the view it is attached to by returning true, so the view's own touch
 * and click handling never runs.
 */
package com.drarivio.iphone.camera.ui;

import android.view.MotionEvent;
import android.view.View;

final class MainActivity$13 implements View.OnTouchListener {
    final MainActivity this$0;

    MainActivity$13(MainActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
