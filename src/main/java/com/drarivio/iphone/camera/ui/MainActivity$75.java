/*
 * Reschedules the hint hide on every touch event and returns false, so the touched view still
 * handles the event itself.
 */
package com.drarivio.iphone.camera.ui;

import android.view.MotionEvent;
import android.view.View;

final class MainActivity$75 implements View.OnTouchListener {
    final /* synthetic */ MainActivity this$0;

    MainActivity$75(MainActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        this.this$0.scheduleSeekBarHide(this.this$0.new HideHintTask());
        return false;
    }
}
