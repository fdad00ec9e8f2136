/*
 * Opens the sticker view of the bottom panel after logging and the guard check. It closes the more
 * menu and the bottom panel, hides filterList and beautyLayout, and shows beautyScroll and
 * recyclerBottom. showStickerPanel and refreshStickerTab then fill in the sticker content.
 */
package com.drarivio.iphone.camera.ui;

import android.view.View;

import com.drarivio.iphone.camera.util.GuardUtils;
import com.drarivio.iphone.camera.util.FileUtil;
import com.umeng.analytics.MobclickAgent;

final class MainActivity$113 implements View.OnClickListener {
   final MainActivity activity;

   MainActivity$113(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      MobclickAgent.onEvent(this.activity, "main_click_sealsticker");
      if (!GuardUtils.isBlocked(CameraApplication.getContext())) {
         if (this.activity.isFlashSelected()) {
            this.activity.hideMoreMenu();
         }

         this.activity.hideBottomPanel();
         this.activity.filterList.setVisibility(4);
         this.activity.beautyScroll.setVisibility(0);
         this.activity.beautyLayout.setVisibility(4);
         this.activity.showFilterPanel();
         MainActivity.showStickerPanel(this.activity);
         this.activity.effectRecycler.setVisibility(4);
         this.activity.recyclerBottom.setVisibility(0);
         MainActivity.refreshStickerTab(this.activity);
         // burstEnabled takes precedence: it shows the camera panel and hides the beauty
         // container. Otherwise, only a true filterActive hides the beauty container.
         if (this.activity.burstEnabled) {
            this.activity.cameraPanel.setVisibility(0);
            this.activity.beautyContainer.setVisibility(4);
         } else if (this.activity.filterActive) {
            this.activity.beautyContainer.setVisibility(4);
         }
      }

   }
}
