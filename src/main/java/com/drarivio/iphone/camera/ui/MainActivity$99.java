/*
 * Touch listener that, on any touch, closes the more menu if its button is selected, always hides
 * the bottom panel, and consumes the event.
 */
package com.drarivio.iphone.camera.ui;

import android.view.MotionEvent;
import android.view.View;

final class MainActivity$99 implements View.OnTouchListener {
    final /* synthetic */ MainActivity mainActivity;

    MainActivity$99(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (mainActivity.moreButton.isSelected()) {
            mainActivity.hideMoreMenu();
        }
        mainActivity.hideBottomPanel();
        return true;
    }
}
