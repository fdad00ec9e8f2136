/*
 * Drives the compare button: holding it shows the unfiltered image with the pressed icon, and
 * lifting restores the filter and the normal icon.
 */
package com.drarivio.iphone.camera.ui;

import android.view.MotionEvent;
import android.view.View;

import com.senju.ios.camera.iphone.icamera.R;

final class MainActivity$133 implements View.OnTouchListener {
    final MainActivity this$0;

    MainActivity$133(MainActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case 0:
                MainActivity.showOriginal(this.this$0);
                this.this$0.beautyIndicator.setImageResource(R.drawable.ic_compare_pressed);
                break;
            case 1:
                MainActivity.restoreFilter(this.this$0);
                this.this$0.beautyIndicator.setImageResource(R.drawable.ic_compare);
                break;
        }
        // Returning true claims the gesture from the down event on, so the matching up event
        // reaches this listener.
        return true;
    }
}
