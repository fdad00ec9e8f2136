/*
 * Briefly shows a camera-mode label. It picks the selfie or auto text from glRender.isFrontCamera,
 * makes the label visible, fades its alpha from 1 to 0 over 1000 ms, and then hides it.
 */
package com.drarivio.iphone.camera.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.widget.TextView;

import com.senju.ios.camera.iphone.icamera.R;

final class MainActivity$31 implements Runnable {
    final /* synthetic */ MainActivity this$0;
    final /* synthetic */ TextView val$label;

    MainActivity$31(MainActivity this$0, TextView val$label) {
        this.this$0 = this$0;
        this.val$label = val$label;
    }

    @Override
    public void run() {
        // With no renderer the label keeps its previous text but still appears and fades.
        if (this.this$0.glRender != null) {
            if (this.this$0.glRender.isFrontCamera) {
                this.val$label.setText(this.this$0.getResources().getString(R.string.camera_selfie));
            } else {
                this.val$label.setText(this.this$0.getResources().getString(R.string.camera_auto));
            }
        }
        this.val$label.setVisibility(0);
        // Starting explicitly at alpha 1 means each run restarts at full opacity, even if an
        // earlier fade left the label transparent.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this.val$label, "alpha", new float[]{1.0f, 0.0f});
        animator.setDuration(1000);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public final void onAnimationStart(Animator animator) {
            }

            @Override
            public final void onAnimationEnd(Animator animator) {
                // Animator.cancel() is followed by an end callback, so the label is hidden whether
                // the fade finishes or is cancelled.
                MainActivity$31.this.val$label.setVisibility(8);
            }

            @Override
            public final void onAnimationCancel(Animator animator) {
            }

            @Override
            public final void onAnimationRepeat(Animator animator) {
            }
        });
        animator.start();
    }
}
