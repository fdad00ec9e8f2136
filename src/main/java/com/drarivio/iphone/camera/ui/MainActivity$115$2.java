/*
 * Makes the activity's hint icon visible when the 300 ms panel slide-down started by a preview
 * gesture ends, just as the single-tap listener does.
 */
package com.drarivio.iphone.camera.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class MainActivity$115$2 extends AnimatorListenerAdapter {
    final MainActivity$115 this$1;

    MainActivity$115$2(MainActivity$115 listener) {
        this$1 = listener;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        this$1.this$0.hintIcon.setVisibility(0);
    }
}
