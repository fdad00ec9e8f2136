/*
 * Filters button handler. It logs the click, and if the guard allows, a busy activity just hides
 * the filter panel. Otherwise it closes the more menu and the bottom panel. If filterDirty is
 * false, it posts the filter opening to the decor view, sometimes after an ad; if filterDirty is
 * true, it hides the panel instead.
 */
package com.drarivio.iphone.camera.ui;

import android.preference.PreferenceManager;
import android.view.View;

import com.drarivio.iphone.camera.util.GuardUtils;
import com.drarivio.iphone.camera.util.CameraSettings;
import com.ioscamera.common.analytics.EventTracker;
import com.sdkauta.ad.AdManager;
import com.umeng.analytics.MobclickAgent;

final class MainActivity$110 implements View.OnClickListener {
   final MainActivity activity;

   MainActivity$110(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      MobclickAgent.onEvent(this.activity, "main_click_filters");
      if (!GuardUtils.isBlocked(CameraApplication.getContext())) {
         if (this.activity.busy) {
            this.activity.hideFilterPanel();
            return;
         } else {
            if (this.activity.isFlashSelected()) {
               this.activity.hideMoreMenu();
            }

            this.activity.hideBottomPanel();
            if (!this.activity.filterDirty) {
               // The stored interval is parsed from a string, and nextInt needs a value of at
               // least 1. With intervalTimes n, a roll of 0 comes about once in n clicks, and the
               // default "1" always rolls 0.
               int intervalTimes = Integer.valueOf(PreferenceManager.getDefaultSharedPreferences(this.activity).getString("fb_show_interval_times", "1"));
               int roll = this.activity.random.nextInt(intervalTimes);
               // Opening the filters waits a little when the ad is ready.
               long delay = 0L;
               // No ad is attempted when either is_remove_ad or is_prime_month is true.
               if (roll == 0 && !PreferenceManager.getDefaultSharedPreferences(this.activity).getBoolean("is_remove_ad", false) && !PreferenceManager.getDefaultSharedPreferences(this.activity).getBoolean("is_prime_month", false)) {
                  // A loaded chaye3 placement is shown as an interstitial and the opening waits
                  // 500 ms; otherwise showAd is called and the opening is not delayed.
                  if (AdManager.getInstance(this.activity.getApplicationContext()).isLoaded("chaye3")) {
                     delay = 500L;
                     com.ioscamera.common.util.AdUtil.showInterstitial(this.activity, "chaye3", "open_filter");
                  } else {
                     AdManager.getInstance(this.activity.getApplicationContext()).showAd(this.activity, "chaye3");
                  }
               }

               // The runnable always goes through postDelayed, even with 0 ms, so it runs later
               // from the main thread's queue rather than inside this click.
               this.activity.getWindow().getDecorView().postDelayed(new MainActivity$110$1(this), delay);
               return;
            }

            this.activity.hideFilterPanel();
         }
      }

   }
}
