/*
 * Hides the left and right cover views when their animation ends or is cancelled. setVisibility(8)
 * is View.GONE, so the covers also stop taking layout space.
 */
package com.drarivio.iphone.camera.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class MainActivity$29 extends AnimatorListenerAdapter {
    final /* synthetic */ MainActivity this$0;
    final /* synthetic */ View val$leftCoverView;
    final /* synthetic */ View val$rightCoverView;

    MainActivity$29(MainActivity this$0, View val$leftCoverView, View val$rightCoverView) {
        this.this$0 = this$0;
        this.val$leftCoverView = val$leftCoverView;
        this.val$rightCoverView = val$rightCoverView;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        this.val$leftCoverView.setVisibility(8);
        this.val$rightCoverView.setVisibility(8);
    }

    /**
     * Repeats the end handling so the covers are removed even when the animation is stopped early.
     */
    @Override
    public final void onAnimationCancel(Animator animator) {
        super.onAnimationCancel(animator);
        this.val$leftCoverView.setVisibility(8);
        this.val$rightCoverView.setVisibility(8);
    }
}
