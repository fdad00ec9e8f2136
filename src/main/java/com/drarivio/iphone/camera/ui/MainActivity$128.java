/*
 * Gives a permission dialog button a pressed look while a finger is on it, swapping the text
 * colour and background drawable at each touch phase.
 */
package com.drarivio.iphone.camera.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.senju.ios.camera.iphone.icamera.R;

final class MainActivity$128 implements View.OnTouchListener {
    final MainActivity this$0;
    final TextView val$button;

    MainActivity$128(MainActivity this$0, TextView textView) {
        this.this$0 = this$0;
        this.val$button = textView;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Down (0) and move (2) show the pressed style, and up (1) and cancel (3) restore the
        // normal colour and background.
        switch (event.getAction()) {
            case 0:
            case 2:
                this.val$button.setTextColor(-1);
                this.val$button.setBackgroundResource(R.drawable.permission_btn_pressed_bg);
                break;
            case 1:
            case 3:
                this.val$button.setTextColor(-4374626);
                this.val$button.setBackgroundResource(R.drawable.permission_btn_normal_bg);
                break;
        }
        // Returning false leaves the event to the button's own handling, so its click listener
        // still fires after the style changes.
        return false;
    }
}
