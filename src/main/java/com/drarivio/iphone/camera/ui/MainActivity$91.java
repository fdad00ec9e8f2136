package com.drarivio.iphone.camera.ui;

import android.view.View;

/**
 * Tap handler that brings the hidden pro tab bar and options back up.
 */
final class MainActivity$91 implements View.OnClickListener {
    final MainActivity activity;

    MainActivity$91(MainActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        float height = activity.proTabBar.getHeight();
        // translationYBy is relative, so clearing proBarHidden keeps repeated taps from shifting
        // the bars further up.
        if (activity.proBarHidden) {
            activity.proTabBar.animate().translationYBy(-height).alpha(1).setDuration(200).start();
            activity.proOptionsLayout.animate().translationYBy(-height).alpha(1).setDuration(200).start();
            activity.proCollapsedView.setVisibility(View.GONE);
            activity.proBarHidden = false;
        }
    }
}
