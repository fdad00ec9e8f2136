/*
 * Makes the hint icon visible when the 400 ms fade-in of the pro-mode toggle layout ends;
 * MainActivity$124 starts that fade when isProMode is true.
 */
package com.drarivio.iphone.camera.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class MainActivity$124$1 extends AnimatorListenerAdapter {
    final MainActivity$124 this$1;

    MainActivity$124$1(MainActivity$124 listener) {
        this$1 = listener;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        this$1.this$0.hintIcon.setVisibility(0);
    }
}
