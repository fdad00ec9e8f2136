/*
 * Forwards every click on its view to the activity's showInterstitial and does nothing else.
 */
package com.drarivio.iphone.camera.ui;

import android.view.View;

class InterstitialClickListener implements View.OnClickListener {
    final MainActivity activity;

    InterstitialClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showInterstitial();
    }
}
