/*
 * Toggles the colour-temperature control, but does nothing when the guard blocks. If the button is
 * already selected, the handler hides the control. Otherwise it logs an event, cancels a running
 * controls timer, marks the button selected with its selected image, and shows the
 * sb_color_temperature seek bar.
 */
package com.drarivio.iphone.camera.ui;

import android.view.View;

import com.drarivio.iphone.camera.ui.module.ColorTemperatureSeekBar;
import com.drarivio.iphone.camera.util.GuardUtils;
import com.drarivio.iphone.camera.util.CameraSettings;
import com.senju.ios.camera.iphone.icamera.R;
import com.umeng.analytics.MobclickAgent;

final class MainActivity$111 implements View.OnClickListener {
   final MainActivity activity;

   MainActivity$111(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      if (!GuardUtils.isBlocked(CameraApplication.getContext())) {
         if (this.activity.colorTemperatureButton.isSelected()) {
            this.activity.hideColorTemperature();
         } else {
            MobclickAgent.onEvent(this.activity, "food_click_wb");
            MainActivity mainActivity = this.activity;
            // The timer is cancelled only when active, as in the other panel handlers.
            if (mainActivity.isControlsTimerActive()) {
               mainActivity.cancelControlsTimer();
            }

            // This selected state is what the check above reads on the next click to decide
            // whether to hide.
            mainActivity.colorTemperatureButton.setSelected(true);
            mainActivity.colorTemperatureButton.setImageResource(R.drawable.selector_color_temperature_slt);
            ((ColorTemperatureSeekBar) mainActivity.findViewById(R.id.sb_color_temperature)).setVisibility(0);
         }
      }
   }
}
