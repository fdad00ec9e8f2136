/*
 * Selects beauty tab 3 (logged as enlarge). It makes bigEyesSelected the only one of the four tab
 * flags that is true, redraws the tabs, moves beautyPager to page 3 and logs an event.
 */
package com.drarivio.iphone.camera.ui;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class MainActivity$36 implements View.OnClickListener {
    final /* synthetic */ MainActivity this$0;

    MainActivity$36(MainActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final void onClick(View view) {
        // Clicking the tab that is already selected does nothing, so no repeat event is logged.
        if (!this.this$0.bigEyesSelected) {
            this.this$0.beautyUpdating = false;
            this.this$0.isCapturing = false;
            this.this$0.faceliftMode = false;
            this.this$0.bigEyesSelected = true;
            this.this$0.refreshBeautyTabs();
            this.this$0.beautyPager.setCurrentItem(3);
            MobclickAgent.onEvent(this.this$0, "beauty_click_enlarge");
        }
    }
}
