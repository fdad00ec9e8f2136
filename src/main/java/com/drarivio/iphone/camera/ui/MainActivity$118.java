/*
 * Handles the rear flash button in one of three ways: while recording it toggles the torch; when
 * flash is locked it toggles the torch and saves that choice as a food-mode preference; otherwise
 * it cycles through the flash modes the camera supports. The chosen mode is sent to the camera
 * engine, shown on the button and kept in the activity's flashMode field.
 */
package com.drarivio.iphone.camera.ui;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;


import com.drarivio.iphone.camera.util.GuardUtils;
import com.drarivio.iphone.camera.util.CameraSettings;
import com.senju.ios.camera.iphone.icamera.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class MainActivity$118 implements View.OnClickListener {
    final MainActivity this$0;

    MainActivity$118(MainActivity activity) {
        this$0 = activity;
    }

    @Override
    public final void onClick(View view) {
        this$0.cancelToast();
        this$0.hideTextView();
        if (GuardUtils.isBlocked(this$0.cacheDirPath)) {
            return;
        }
        if (!MainActivity.isAvailable) {
            return;
        }
        com.drarivio.iphone.camera.engine.CameraController cameraDevice = this$0.cameraController.engine;
        // During recording only off and torch are used, and nothing is written to preferences.
        if (this$0.isRecording) {
            if (this$0.flashMode.equals("flash_off")) {
                this$0.flashMode = "flash_torch";
                cameraDevice.setFlashMode("flash_torch");
                this$0.flashButton.setImageResource(R.drawable.ic_flash_on);
                return;
            }
            this$0.flashMode = "flash_off";
            cameraDevice.setFlashMode("flash_off");
            this$0.flashButton.setImageResource(R.drawable.ic_flash_off);
            return;
        }
        // Here any mode other than flash_off counts as on, so the next click always switches to
        // off.
        boolean flashLocked = this$0.isFlashLocked;
        int i = 0;
        if (flashLocked) {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this$0).edit();
            if (this$0.flashMode.equals("flash_off")) {
                this$0.flashMode = "flash_torch";
                cameraDevice.setFlashMode("flash_torch");
                this$0.flashButton.setImageResource(R.drawable.ic_food_flash_torch);
                editor.putBoolean("preference_open_torch_in_food", true);
            } else {
                this$0.flashMode = "flash_off";
                cameraDevice.setFlashMode("flash_off");
                this$0.flashButton.setImageResource(R.drawable.ic_food_flash_off);
                editor.putBoolean("preference_open_torch_in_food", false);
            }
            editor.apply();
            return;
        }
        // Cycle to the next flash mode, wrapping around
        List list = new ArrayList<>();
        list.add("flash_off");
        list.add("flash_auto");
        list.add("flash_on");
        list.add("flash_torch");
        int indexOf = list.indexOf(this$0.flashMode);
        // A mode missing from the list gives index -1 and restarts at flash_off, and the last
        // entry, flash_torch, wraps to index 0.
        String s = (String) list.get(indexOf != list.size() - 1 ? indexOf + 1 : i);
        // An unsupported mode is stepped over; when none is supported the current mode stays.
        for (int n = 1; n < list.size() && !this$0.cameraController.supportsFlashMode(s); n++) {
            // For example, from flash_on the first candidate is flash_torch; if that is
            // unsupported the modulo wraps to flash_off, and at most four modes are checked.
            s = (String) list.get((list.indexOf(s) + 1) % list.size());
        }
        if (this$0.cameraController.supportsFlashMode(s)) {
            MobclickAgent.onEvent(this$0, "main_click_".concat(String.valueOf(s)));
            cameraDevice.setFlashMode(s);
            Map map = MainActivity.getFlashIcons();
            this$0.flashButton.setImageResource((Integer) map.get(s));
            this$0.flashMode = s;
        }
        // The preference is written even when no supported mode was found, and then it stores the
        // unchanged current mode.
        PreferenceManager.getDefaultSharedPreferences(this$0).edit().putString("preference_flash", this$0.flashMode).apply();
    }
}
