/*
 * Keeps the four beauty tab flags in step with swipes on beautyPager. Each page from 0 to 3 sets
 * only its own flag (beautyUpdating, isCapturing, faceliftMode, bigEyesSelected) and clears the
 * other three before redrawing the tabs. The tab click handlers set the same flags before calling
 * setCurrentItem, so when that call changes the page, this listener writes identical values again.
 */
package com.drarivio.iphone.camera.ui;

import android.support.v4.view.ViewPager;

final class MainActivity$37 implements ViewPager.OnPageChangeListener {
    final /* synthetic */ MainActivity this$0;

    MainActivity$37(MainActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        // Any position outside 0 to 3 leaves the flags and tabs unchanged, so adding a page needs
        // a new case here.
        switch (position) {
            case 0:
                this.this$0.beautyUpdating = true;
                this.this$0.isCapturing = false;
                this.this$0.faceliftMode = false;
                this.this$0.bigEyesSelected = false;
                this.this$0.refreshBeautyTabs();
                return;
            case 1:
                this.this$0.beautyUpdating = false;
                this.this$0.isCapturing = true;
                this.this$0.faceliftMode = false;
                this.this$0.bigEyesSelected = false;
                this.this$0.refreshBeautyTabs();
                return;
            case 2:
                this.this$0.beautyUpdating = false;
                this.this$0.isCapturing = false;
                this.this$0.faceliftMode = true;
                this.this$0.bigEyesSelected = false;
                this.this$0.refreshBeautyTabs();
                return;
            case 3:
                this.this$0.beautyUpdating = false;
                this.this$0.isCapturing = false;
                this.this$0.faceliftMode = false;
                this.this$0.bigEyesSelected = true;
                this.this$0.refreshBeautyTabs();
                return;
            default:
                return;
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
