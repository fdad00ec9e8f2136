/*
 * Handles the more button: the interstitial is requested on every click before any check. A click
 * then either opens the more view, by hiding the bottom panel, possibly showing an ad and
 * refreshing the camera helper 100 ms later, or closes the menu when the button is already
 * selected.
 */
package com.drarivio.iphone.camera.ui;

import android.view.View;

import com.blankj.utilcode.util.Utils;
import com.drarivio.iphone.camera.util.GuardUtils;
import com.drarivio.iphone.camera.util.FileUtil;

final class MainActivity$123 implements View.OnClickListener {
    /**
     * Both fields hold the same activity passed to the constructor.
     */
    final MainActivity val$activity;
    final MainActivity this$0;

    MainActivity$123(MainActivity activity) {
        val$activity = activity;
        this$0 = activity;
    }

    @Override
    public final void onClick(View view) {
        this$0.showInterstitial();
        val$activity.cancelToast();
        val$activity.hideTextView();
        if (GuardUtils.isBlocked(Utils.getApp())) {
            return;
        }
        if (!val$activity.moreButton.isSelected()) {
            val$activity.hideBottomPanel();
            MainActivity.maybeShowAd(val$activity);
            val$activity.moreButton.postDelayed(new MainActivity$123$1(this), 100L);
            return;
        }
        val$activity.hideMoreMenu();
    }
}
