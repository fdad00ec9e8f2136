/*
 * Click handler that acts only while isProMode is true. It slides the scroll layout and the pro
 * mode toggle up by the scroll layout's height over 200 ms at full alpha, hides the hint icon and
 * clears isProMode.
 */
package com.drarivio.iphone.camera.ui;

import android.view.View;

final class MainActivity$91 implements View.OnClickListener {
    final MainActivity activity;

    MainActivity$91(MainActivity activity) {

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
