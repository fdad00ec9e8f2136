/*
 * When the animation ends, makes overlayView INVISIBLE, which keeps its layout space. A null
 * overlay is skipped.
 */
package com.drarivio.iphone.camera.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class HideOverlayListener extends AnimatorListenerAdapter {
    final MainActivity activity;

    public HideOverlayListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        if (this.activity.overlayView != null) {
            this.activity.overlayView.setVisibility(4);
        }
    }
}
