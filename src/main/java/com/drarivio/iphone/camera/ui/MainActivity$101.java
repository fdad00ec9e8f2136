/*
 * Click handler for the UHD entry of the video-size menu. It hides the settings panel, marks UHD
 * as chosen in the icons and label colours, stores the size, and then starts a mode switch. It
 * writes only the rear-camera keys and does not check which camera is active.
 */
package com.drarivio.iphone.camera.ui;

import android.preference.PreferenceManager;
import android.view.View;

import com.senju.ios.camera.iphone.icamera.R;

final class MainActivity$101 implements View.OnClickListener {
   final MainActivity activity;

   MainActivity$101(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      this.activity.settingsPanel.setVisibility(8);
      this.activity.videoSizeButton.setImageResource(R.drawable.ic_video_uhd);
      this.activity.uhdImage.setImageResource(R.drawable.ic_video_item_uhd_sel);
      this.activity.fhdImage.setImageResource(R.drawable.ic_video_item_fhd);
      this.activity.oneToOneItemIcon.setImageResource(R.drawable.ic_video_item_1_1);
      this.activity.hdImage.setImageResource(R.drawable.ic_video_item_hd);
      this.activity.vgaImage.setImageResource(R.drawable.ic_video_item_vga);
      // The chosen label gets -256 and every other label gets -1, the same pair of colours the
      // other size handlers use.
      this.activity.uhdLabel.setTextColor(-256);
      this.activity.fhdLabel.setTextColor(-1);
      this.activity.hdLabel.setTextColor(-1);
      this.activity.oneToOneLabel.setTextColor(-1);
      this.activity.vgaLabel.setTextColor(-1);
      // The change flag goes to the application context's default preferences and the size string
      // to the activity's; apply() saves both asynchronously.
      PreferenceManager.getDefaultSharedPreferences(CameraApplication.getContext()).edit().putBoolean("change_rear_video_size", true).apply();
      PreferenceManager.getDefaultSharedPreferences(this.activity).edit().putString("rear_camera_video_size", "video_size_uhd").apply();
      // fastSwitching is cleared before prepareModeSwitch runs.
      this.activity.fastSwitching = false;
      MainActivity.prepareModeSwitch(this.activity);
   }
}
