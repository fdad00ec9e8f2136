/*
 * Whenever isProMode is set, a click moves both the horizontal scroll layout and the pro mode
 * toggle up by the scroll layout's height in a 200 ms animation, hides the hint icon and resets
 * the flag.
 */
package com.drarivio.iphone.camera.ui;

import android.view.View;

final class MainActivity$92 implements View.OnClickListener {
    final MainActivity activity;

    MainActivity$92(MainActivity activity) {
        this.activity = activity;

    }

    @Override
    public final void onClick(View view) {
        float height = activity.horizontalScrollLayout.getHeight();
        if (activity.isProMode) {
            activity.horizontalScrollLayout.animate().translationYBy(-height).alpha(1).setDuration(200).start();
            activity.proModeToggleLayout.animate().translationYBy(-height).alpha(1).setDuration(200).start();
            activity.hintIcon.setVisibility(View.GONE);
            activity.isProMode = false;
        }
    }
}
