/*
 * When a panel animation ends or is cancelled, recomputes three stacked layout param blocks. The
 * first is a band one cell high, the second fills from the header's bottom down to the band, and
 * the third runs from the band's bottom to the screen bottom. The band gets the extra topOffset
 * only when the panel fits with room to spare. The params are edited in place, and nothing here
 * calls setLayoutParams or requestLayout.
 */
package com.drarivio.iphone.camera.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.RelativeLayout;

import com.drarivio.iphone.camera.util.ScreenUtil;

final class PanelAnimationListener extends AnimatorListenerAdapter {
    final MainActivity activity;
    final View anchorView;
    final int containerHeight;
    final int cellSize;
    final RelativeLayout.LayoutParams firstParams;
    final View headerView;
    final View panelView;
    final RelativeLayout.LayoutParams secondParams;
    final int topOffset;
    final RelativeLayout.LayoutParams thirdParams;

    PanelAnimationListener(MainActivity mainActivity, View view, View view2, int i, int i2, int i3, RelativeLayout.LayoutParams layoutParams, RelativeLayout.LayoutParams layoutParams2, View view3, RelativeLayout.LayoutParams layoutParams3) {
        this.activity = mainActivity;
        this.anchorView = view;
        this.panelView = view2;
        this.containerHeight = i;
        this.cellSize = i2;
        this.topOffset = i3;
        this.firstParams = layoutParams;
        this.secondParams = layoutParams2;
        this.headerView = view3;
        this.thirdParams = layoutParams3;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        // Fit test: twice (anchor height plus half the panel height) must be below the container
        // height minus a 4:3 cell and topOffset. With container 2000, cell 1080 and offset 100,
        // 2000 - 1440 - 100 = 460, so anchor 100 with panel 400 gives 600 and takes the else
        // branch.
        if ((this.anchorView.getHeight() + (this.panelView.getHeight() / 2)) * 2 < this.containerHeight - (this.cellSize * 4) / 3 - this.topOffset) {
            // Centres a cellSize band inside a 4:3 box using integer division: for a 1080 cell,
            // (1440 - 1080) / 2 = 180.
            this.firstParams.topMargin = (((this.cellSize * 4) / 3) - this.cellSize) / 2;
            this.firstParams.topMargin += this.topOffset;
            this.firstParams.height = this.cellSize;
        } else {
            this.firstParams.topMargin = (((this.cellSize * 4) / 3) - this.cellSize) / 2;
            this.firstParams.height = this.cellSize;
        }
        // The second block spans from the header's bottom down to the band. Its height is negative
        // if the header is taller than the band's topMargin.
        this.secondParams.topMargin = this.headerView.getHeight();
        this.secondParams.height = this.firstParams.topMargin - this.secondParams.topMargin;
        this.thirdParams.topMargin = this.firstParams.topMargin + this.cellSize;
        // The third block runs from the band's bottom to the screen height: with 180 + 1080 = 1260
        // on a 2400 px screen, the height is 1140.
        this.thirdParams.height = ScreenUtil.getScreenHeight() - this.thirdParams.topMargin;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        super.onAnimationCancel(animator);
        // Same computation as onAnimationEnd, so a cancelled animation leaves the same layout as a
        // finished one.
        if ((this.anchorView.getHeight() + (this.panelView.getHeight() / 2)) * 2 < this.containerHeight - (this.cellSize * 4) / 3 - this.topOffset) {
            this.firstParams.topMargin = (((this.cellSize * 4) / 3) - this.cellSize) / 2;
            this.firstParams.topMargin += this.topOffset;
            this.firstParams.height = this.cellSize;
        } else {
            this.firstParams.topMargin = (((this.cellSize * 4) / 3) - this.cellSize) / 2;
            this.firstParams.height = this.cellSize;
        }
        this.secondParams.topMargin = this.headerView.getHeight();
        this.secondParams.height = this.firstParams.topMargin - this.secondParams.topMargin;
        this.thirdParams.topMargin = this.firstParams.topMargin + this.cellSize;
        this.thirdParams.height = ScreenUtil.getScreenHeight() - this.thirdParams.topMargin;
    }
}
