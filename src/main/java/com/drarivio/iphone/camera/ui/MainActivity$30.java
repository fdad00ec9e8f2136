/*
 * Finishes a cover animation by hiding the left and right covers with View.GONE and repainting two
 * bars. bayerPattern gets the translucent_bar_background colour resource and bottomBar gets a
 * fixed ARGB integer. Both callbacks do the same work, so the bars reach their final colours
 * whether the animation completes or is cancelled.
 */
package com.drarivio.iphone.camera.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.senju.ios.camera.iphone.icamera.R;

final class MainActivity$30 extends AnimatorListenerAdapter {
    final /* synthetic */ MainActivity this$0;
    final /* synthetic */ View val$bayerPattern;
    final /* synthetic */ View val$bottomBar;
    final /* synthetic */ View val$leftCoverView;
    final /* synthetic */ View val$rightCoverView;

    MainActivity$30(MainActivity this$0, View val$leftCoverView, View val$rightCoverView, View val$bayerPattern, View val$bottomBar) {
        this.this$0 = this$0;
        this.val$leftCoverView = val$leftCoverView;
        this.val$rightCoverView = val$rightCoverView;
        this.val$bayerPattern = val$bayerPattern;
        this.val$bottomBar = val$bottomBar;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        this.val$leftCoverView.setVisibility(8);
        this.val$rightCoverView.setVisibility(8);
        // The colour is looked up through the activity's resources on each call, so it follows the
        // current configuration.
        this.val$bayerPattern.setBackgroundColor(this.this$0.getResources().getColor(R.color.translucent_bar_background));
        // A literal colour int, not a resource, so it does not vary with themes or resource
        // qualifiers.
        this.val$bottomBar.setBackgroundColor(542724685);
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        super.onAnimationCancel(animator);
        this.val$leftCoverView.setVisibility(8);
        this.val$rightCoverView.setVisibility(8);
        this.val$bayerPattern.setBackgroundColor(this.this$0.getResources().getColor(R.color.translucent_bar_background));
        this.val$bottomBar.setBackgroundColor(542724685);
    }
}
