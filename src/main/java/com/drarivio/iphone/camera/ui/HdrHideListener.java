/*
 * When the animation ends, hides overlayView as INVISIBLE, which keeps its layout space. It then
 * shows hdrView and calls show on hdrHint, skipping each view that is null.
 */
package com.drarivio.iphone.camera.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class HdrHideListener extends AnimatorListenerAdapter {
    final MainActivity activity;

    public HdrHideListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        if (this.activity.overlayView != null) {
            this.activity.overlayView.setVisibility(4);
        }
        if (this.activity.hdrView != null) {
            this.activity.hdrView.setVisibility(0);
        }
        if (this.activity.hdrHint != null) {
            this.activity.hdrHint.show();
        }
    }
}
