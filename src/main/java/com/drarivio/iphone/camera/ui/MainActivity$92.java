package com.drarivio.iphone.camera.ui;

import android.view.View;

/**
 * Second tap target with the same reveal behaviour.
 */
final class MainActivity$92 implements View.OnClickListener {
    final MainActivity activity;

    MainActivity$92(MainActivity activity) {
        this.activity = activity;

    }

    @Override
    public final void onClick(View view) {
        float height = activity.proTabBar.getHeight();
        // The flag guard stops repeated taps from applying the relative upward shift again.
        if (activity.proBarHidden) {
            activity.proTabBar.animate().translationYBy(-height).alpha(1).setDuration(200).start();
            activity.proOptionsLayout.animate().translationYBy(-height).alpha(1).setDuration(200).start();
            activity.proCollapsedView.setVisibility(View.GONE);
            activity.proBarHidden = false;
        }
    }
}
