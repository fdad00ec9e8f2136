/*
 * Cycles the front-camera flash button through three states, each kept in flashMode2, in the
 * preference_front_flash preference and in the button icon. The static
 * CameraApplication.frontFlashOn flag is true only in the front_flash_on state, and the activity
 * switches the LED on when entering front_led_on and off when leaving it.
 */
package com.drarivio.iphone.camera.ui;

import android.preference.PreferenceManager;
import android.view.View;

import com.drarivio.iphone.camera.util.ClickGuard;
import com.senju.ios.camera.iphone.icamera.R;
import com.umeng.analytics.MobclickAgent;

final class MainActivity$119 implements View.OnClickListener {
    final MainActivity this$0;

    MainActivity$119(MainActivity activity) {
        this$0 = activity;
    }

    @Override
    public final void onClick(View view) {
        this$0.cancelToast();
        this$0.hideTextView();
        if (ClickGuard.isFastClick(R.id.flash_button_2)) {
            return;
        }
        if (!MainActivity.isAvailable) {
            return;
        }
        // While pro mode is visible the click is ignored; when the activity is busy, its filter
        // panel is hidden before the state changes.
        if (!this$0.isProModeVisible()) {
            if (this$0.busy) {
                this$0.hideFilterPanel();
            }
            // Cycle: flash off -> flash on -> LED on -> flash off
            if (this$0.flashMode2.equals("front_flash_off")) {
                CameraApplication.frontFlashOn = true;
                this$0.flashMode2 = "front_flash_on";
                this$0.flashButton2.setImageResource(R.drawable.ic_flash_on);
                PreferenceManager.getDefaultSharedPreferences(this$0).edit()
                        .putString("preference_front_flash", "front_flash_on").apply();
                // Only switching the flash on is counted in analytics.
                MobclickAgent.onEvent(this$0, "main_click_frontflash");
                return;
            }
            if (this$0.flashMode2.equals("front_flash_on")) {
                CameraApplication.frontFlashOn = false;
                MainActivity.turnLedOn(this$0);
                this$0.flashMode2 = "front_led_on";
                this$0.flashButton2.setImageResource(R.drawable.ic_led_on);
                PreferenceManager.getDefaultSharedPreferences(this$0).edit()
                        .putString("preference_front_flash", "front_led_on").apply();
                return;
            }
            // Any value other than the three known states matches no branch, so the button then
            // stays as it is.
            if (this$0.flashMode2.equals("front_led_on")) {
                CameraApplication.frontFlashOn = false;
                this$0.turnLedOff();
                this$0.flashMode2 = "front_flash_off";
                this$0.flashButton2.setImageResource(R.drawable.ic_flash_off);
                PreferenceManager.getDefaultSharedPreferences(this$0).edit()
                        .putString("preference_front_flash", "front_flash_off").apply();
            }
        }
    }
}
