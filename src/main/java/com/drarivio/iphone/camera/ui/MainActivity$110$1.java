/*
 * Shows the filter list inside the filter panel; the filters click handler posts it after any ad
 * delay. It hides the beauty and effect views, puts filterAdapter back on filterList, and shows
 * filterContainer. It then shows the beauty container or hides the camera panel, depending on
 * filterActive and burstEnabled. On the first opening it also shows a hint dialog and records that
 * the hint was shown.
 */
package com.drarivio.iphone.camera.ui;

import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;

import com.senju.ios.camera.iphone.icamera.R;

final class MainActivity$110$1 implements Runnable {
   final MainActivity$110 parent;

   MainActivity$110$1(MainActivity$110 parent) {
      this.parent = parent;
   }

   @Override
   public final void run() {
      this.parent.activity.showFilterPanel();
      this.parent.activity.beautyScroll.setVisibility(4);
      this.parent.activity.effectList.setVisibility(4);
      this.parent.activity.effectDetailList.setVisibility(4);
      // The sticker panel shows its packs in filterList (showStickerPanel): the filters come back.
      if (this.parent.activity.filterList.getAdapter() != this.parent.activity.filterAdapter) {
         this.parent.activity.filterList.setAdapter(this.parent.activity.filterAdapter);
      }
      this.parent.activity.filterList.setVisibility(0);
      this.parent.activity.effectRecycler.setVisibility(4);
      this.parent.activity.recyclerBottom.setVisibility(4);
      this.parent.activity.beautyLayout.setVisibility(4);
      this.parent.activity.filterContainer.setVisibility(0);
      this.parent.activity.findViewById(R.id.sticker_tab_divider).setVisibility(8);
      this.parent.activity.findViewById(R.id.effect_top_divider).setVisibility(8);
      this.parent.activity.findViewById(R.id.effect_bottom_divider).setVisibility(8);
      this.parent.activity.showFilterPanel();
      // filterActive takes precedence over burstEnabled. With both true, the beauty container
      // shows and the camera panel hides; with only burstEnabled true, just the camera panel
      // hides.
      if (this.parent.activity.filterActive) {
         this.parent.activity.beautyContainer.setVisibility(0);
         this.parent.activity.cameraPanel.setVisibility(4);
      } else if (this.parent.activity.burstEnabled) {
         this.parent.activity.cameraPanel.setVisibility(4);
      }

      // First opening of the filters shows a one-time hint dialog.
      if (PreferenceManager.getDefaultSharedPreferences(this.parent.activity).getBoolean("preference_first_open_filter", true)) {
         AlertDialog.Builder builder = new AlertDialog.Builder(this.parent.activity);
         builder.setTitle(this.parent.activity.getResources().getString(R.string.filter_favorite_title));
         builder.setMessage(this.parent.activity.getResources().getString(R.string.filter_favorite_msg));
         // The null listener is replaced in onShow, where the button gets its colour and a click
         // handler that only dismisses.
         builder.setPositiveButton(this.parent.activity.getResources().getString(R.string.hdr_dialog_positive), null);
         AlertDialog dialog = builder.create();
         dialog.setOnShowListener(new MainActivity$110$1$1(this, dialog));
         dialog.setCancelable(true);
         // Back still closes the dialog, but a touch outside it does not.
         dialog.setCanceledOnTouchOutside(false);

         // A failing show is ignored, and the flag below is still cleared, so the hint is not
         // tried again.
         try {
            dialog.show();
         } catch (Exception ignored) {
         }

         PreferenceManager.getDefaultSharedPreferences(this.parent.activity).edit().putBoolean("preference_first_open_filter", false).apply();
      }

   }
}
