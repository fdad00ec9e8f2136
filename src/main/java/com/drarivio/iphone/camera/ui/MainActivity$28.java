/*
 * Recomputes, when an animation ends or is cancelled, where a square as tall as the screen is wide
 * sits, and how tall the bands above and below it are. The results go into three
 * RelativeLayout.LayoutParams captured from MainActivity: marginLp is the square, topMarginLp runs
 * from under headSpaceView to the square, and bottomMarginLp runs from the square's bottom to the
 * screen bottom. Both callbacks run the same steps, so the layout ends up the same either way.
 */
package com.drarivio.iphone.camera.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.RelativeLayout;

import com.drarivio.iphone.camera.util.ScreenUtil;

final class MainActivity$28 extends AnimatorListenerAdapter {
    final /* synthetic */ MainActivity this$0;
    final /* synthetic */ View val$bottomHeightView;
    final /* synthetic */ RelativeLayout.LayoutParams val$bottomMarginLp;
    final /* synthetic */ View val$headSpaceView;
    /**
     * Screen size and top offset, in pixels, are copies taken when the listener was built and are
     * not re-read later.
     */
    final /* synthetic */ int val$mScreenHeight;
    final /* synthetic */ int val$mScreenWidth;
    final /* synthetic */ int val$topOffset;
    final /* synthetic */ RelativeLayout.LayoutParams val$marginLp;
    final /* synthetic */ RelativeLayout.LayoutParams val$topMarginLp;
    final /* synthetic */ View val$topWidthView;

    MainActivity$28(MainActivity this$0, View val$topWidthView, View val$bottomHeightView, int val$mScreenHeight, int val$mScreenWidth, int val$topOffset, RelativeLayout.LayoutParams val$marginLp, RelativeLayout.LayoutParams val$topMarginLp, View val$headSpaceView, RelativeLayout.LayoutParams val$bottomMarginLp) {
        this.this$0 = this$0;
        this.val$topWidthView = val$topWidthView;
        this.val$bottomHeightView = val$bottomHeightView;
        this.val$mScreenHeight = val$mScreenHeight;
        this.val$mScreenWidth = val$mScreenWidth;
        this.val$topOffset = val$topOffset;
        this.val$marginLp = val$marginLp;
        this.val$topMarginLp = val$topMarginLp;
        this.val$headSpaceView = val$headSpaceView;
        this.val$bottomMarginLp = val$bottomMarginLp;
    }

    /**
     * The square is centred in a 4:3 area as wide as the screen. The test below compares
     * (topWidthView height + half of bottomHeightView height) doubled against the height left
     * under that area after topOffset.
     */
    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Shift the square preview down by the top offset when there is enough room below the 4:3 area
        if ((this.val$topWidthView.getHeight() + this.val$bottomHeightView.getHeight() / 2) * 2 < this.val$mScreenHeight - this.val$mScreenWidth * 4 / 3 - this.val$topOffset) {
            // For a 1080-wide screen, 1080*4/3 is 1440, so the square starts (1440-1080)/2 = 180
            // px plus topOffset down and is 1080 tall. Multiplying before dividing keeps 4/3 from
            // truncating to 1.
            this.val$marginLp.topMargin = this.val$topOffset + (this.val$mScreenWidth * 4 / 3 - this.val$mScreenWidth) / 2;
            this.val$marginLp.height = this.val$mScreenWidth;
        } else {
            this.val$marginLp.topMargin = (this.val$mScreenWidth * 4 / 3 - this.val$mScreenWidth) / 2;
            this.val$marginLp.height = this.val$mScreenWidth;
        }
        // The top band's height goes negative if headSpaceView is taller than the square's top
        // margin.
        this.val$topMarginLp.topMargin = this.val$headSpaceView.getHeight();
        this.val$topMarginLp.height = this.val$marginLp.topMargin - this.val$topMarginLp.topMargin;
        // The bottom band starts where the square ends, for example 180 + 1080 = 1260, and fills
        // to ScreenUtil's screen height.
        this.val$bottomMarginLp.topMargin = this.val$marginLp.topMargin + this.val$mScreenWidth;
        this.val$bottomMarginLp.height = ScreenUtil.getScreenHeight() - this.val$bottomMarginLp.topMargin;
    }

    /**
     * Same steps as onAnimationEnd, so an interrupted animation still leaves the final positions.
     */
    @Override
    public final void onAnimationCancel(Animator animator) {
        super.onAnimationCancel(animator);
        if ((this.val$topWidthView.getHeight() + this.val$bottomHeightView.getHeight() / 2) * 2 < this.val$mScreenHeight - this.val$mScreenWidth * 4 / 3 - this.val$topOffset) {
            this.val$marginLp.topMargin = this.val$topOffset + (this.val$mScreenWidth * 4 / 3 - this.val$mScreenWidth) / 2;
            this.val$marginLp.height = this.val$mScreenWidth;
        } else {
            this.val$marginLp.topMargin = (this.val$mScreenWidth * 4 / 3 - this.val$mScreenWidth) / 2;
            this.val$marginLp.height = this.val$mScreenWidth;
        }
        this.val$topMarginLp.topMargin = this.val$headSpaceView.getHeight();
        this.val$topMarginLp.height = this.val$marginLp.topMargin - this.val$topMarginLp.topMargin;
        this.val$bottomMarginLp.topMargin = this.val$marginLp.topMargin + this.val$mScreenWidth;
        this.val$bottomMarginLp.height = ScreenUtil.getScreenHeight() - this.val$bottomMarginLp.topMargin;
    }
}
