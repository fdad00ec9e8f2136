/*
 * Opens the settings screen from the camera screen. Before leaving it saves state for the next
 * start (the selected indicator index and, at index 3 with isActive set, a full-screen ratio
 * flag), clears the rear exposure, resets the night-scene preferences and stops any recording or
 * burst in progress.
 */
package com.drarivio.iphone.camera.ui;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import com.drarivio.iphone.camera.indicator.IndicatorState;
import com.senju.ios.camera.iphone.icamera.R;

final class MainActivity$120 implements View.OnClickListener {
    final MainActivity this$0;

    MainActivity$120(MainActivity activity) {
        this$0 = activity;
    }

    @Override
    public final void onClick(View view) {
        if (!MainActivity.isAvailable) {
            return;
        }
        // Ignore repeated clicks within 500 ms
        if (System.currentTimeMillis() - this$0.lastPrimeDialogTime > 500L) {
            this$0.exiting = true;
            this$0.resetBeautyAndEffects();
            PreferenceManager.getDefaultSharedPreferences(this$0).edit().remove("rear_camera_exposure").apply();
            // This listener only ever writes true to this flag.
            if (IndicatorState.getCurrentIndex() == 3 && MainActivity.isActive) {
                PreferenceManager.getDefaultSharedPreferences(this$0).edit()
                        .putBoolean("is_ratio_fs_when_exit_app", true).apply();
            }
            PreferenceManager.getDefaultSharedPreferences(this$0).edit()
                    .putInt("indicator_select_index_when_finish", IndicatorState.getCurrentIndex()).apply();
            PreferenceManager.getDefaultSharedPreferences(this$0).edit()
                    .putString("preference_photo_night_scene_iso_value", "auto").apply();
            PreferenceManager.getDefaultSharedPreferences(this$0).edit()
                    .putBoolean("preference_photo_night_scene", false).apply();
            // Both static capture flags are cleared before the timers and the controller are
            // stopped.
            if (CameraApplication.isRecording || CameraApplication.burstShooting) {
                CameraApplication.isRecording = false;
                CameraApplication.burstShooting = false;
                this$0.stopTimers();
                this$0.resetCircleProgress();
                this$0.enableMoreButton();
                if (this$0.cameraController != null) {
                    this$0.cameraController.stopRecording();
                    this$0.enableMoreButton();
                }
            }
            try {
                Intent intent = new Intent(this$0, SettingsCamActivity.class);
                // 0x10000000 is FLAG_ACTIVITY_NEW_TASK; the resolveActivity check skips the launch
                // when nothing handles the intent, and any launch exception is ignored.
                intent.setFlags(0x10000000);
                if (this$0.getPackageManager().resolveActivity(intent, 0) != null) {
                    this$0.startActivity(intent);
                    this$0.overridePendingTransition(R.anim.activity_homepage_in, 0);
                }
            } catch (Exception e) {}
            // The timestamp is taken after the launch attempt, so the 500 ms window starts when
            // this click has finished.
            this$0.lastPrimeDialogTime = System.currentTimeMillis();
        }
    }
}
