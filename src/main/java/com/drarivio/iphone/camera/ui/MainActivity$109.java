/*
 * Click handler that opens the beauty panel. It always logs an analytics event, split by front or
 * rear camera. Only when the guard allows does it cancel a running controls timer, close the more
 * menu and the bottom panel, and leave beautyLayout as the only list shown. It also hides the
 * beauty container, the camera panel and the three dividers.
 */
package com.drarivio.iphone.camera.ui;

import android.view.View;

import com.drarivio.iphone.camera.util.GuardUtils;
import com.drarivio.iphone.camera.util.ScreenUtil;
import com.senju.ios.camera.iphone.icamera.R;
import com.umeng.analytics.MobclickAgent;

final class MainActivity$109 implements View.OnClickListener {
   final MainActivity activity;

   MainActivity$109(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      if (this.activity.glRender.isFrontCamera) {
         MobclickAgent.onEvent(this.activity, "main_click_beauty_front");
      } else {
         MobclickAgent.onEvent(this.activity, "main_click_beauty_rear");
      }

      if (!GuardUtils.isBlocked(this.activity.cacheDirPath)) {
         // The timer is cancelled only while it is active, so cancelControlsTimer is never called
         // on an idle timer.
         if (this.activity.isControlsTimerActive()) {
            this.activity.cancelControlsTimer();
         }

         if (this.activity.isFlashSelected()) {
            this.activity.hideMoreMenu();
         }

         this.activity.hideBottomPanel();
         this.activity.beautyScroll.setVisibility(4);
         this.activity.effectList.setVisibility(4);
         this.activity.effectDetailList.setVisibility(4);
         this.activity.filterList.setVisibility(4);
         this.activity.effectRecycler.setVisibility(4);
         this.activity.recyclerBottom.setVisibility(4);
         // Every other list is set to INVISIBLE rather than GONE, so those views keep their layout
         // space while beautyLayout shows.
         this.activity.beautyLayout.setVisibility(0);
         this.activity.showFilterPanel();
         this.activity.beautyContainer.setVisibility(4);
         this.activity.cameraPanel.setVisibility(4);
         this.activity.findViewById(R.id.sticker_tab_divider).setVisibility(8);
         this.activity.findViewById(R.id.effect_top_divider).setVisibility(8);
         this.activity.findViewById(R.id.effect_bottom_divider).setVisibility(8);
         // Preset 10001 is applied only on the rear camera, on first launch, with burst off.
         // Clearing isFirstLaunch stops later opens from applying it again.
         if (!this.activity.glRender.isFrontCamera && this.activity.isFirstLaunch && !this.activity.burstEnabled) {
            this.activity.applyBeautyPreset(10001);
            this.activity.isFirstLaunch = false;
         }

         // The tabs refresh after every visibility change above.
         this.activity.refreshBeautyTabs();
      }
   }
}
