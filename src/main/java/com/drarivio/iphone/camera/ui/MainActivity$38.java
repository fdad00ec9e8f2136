/*
 * Turns a colour-temperature slider value into a white-balance amount for glRender. Outside pro
 * mode it also saves the raw slider value under preference_color_temperature_value.
 */
package com.drarivio.iphone.camera.ui;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.drarivio.iphone.camera.ui.module.ColorTemperatureSeekBar.ColorTemperatureListener;

final class MainActivity$38 implements ColorTemperatureListener {
    final /* synthetic */ MainActivity this$0;

    MainActivity$38(MainActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final void onTemperatureChanged(int progress) {
        // Below the midpoint the slider maps to a narrower range than above it
        if (progress < 50) {
            // Progress 0 gives -50*3/500 = -0.3, and progress 50 gives 0.
            this.this$0.glRender.setWhiteBalanceTemperature((((float) (progress - 50)) * 3.0f) / 500.0f);
        } else {
            // Progress 100 gives 50*3/250 = 0.6.
            this.this$0.glRender.setWhiteBalanceTemperature((((float) (progress - 50)) * 3.0f) / 250.0f);
        }
        if (!this.this$0.isProModeVisible()) {
            SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(this.this$0).edit();
            edit.putInt("preference_color_temperature_value", progress);
            edit.apply();
        }
    }
}
