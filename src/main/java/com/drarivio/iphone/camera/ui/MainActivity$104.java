/*
 * Click handler for the square-size entry of the video-size menu. It hides the settings panel,
 * shows the square icon on the size button, and gives only the square item its selected image and
 * colour. It then stores video_size_1_1 for the active camera and starts a mode switch.
 */
package com.drarivio.iphone.camera.ui;

import android.preference.PreferenceManager;
import android.view.View;

import com.senju.ios.camera.iphone.icamera.R;

final class MainActivity$104 implements View.OnClickListener {
   final MainActivity activity;

   MainActivity$104(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      this.activity.settingsPanel.setVisibility(8);
      this.activity.videoSizeButton.setImageResource(R.drawable.ic_video_1_1);
      this.activity.uhdImage.setImageResource(R.drawable.ic_video_item_uhd);
      this.activity.fhdImage.setImageResource(R.drawable.ic_video_item_fhd);
      this.activity.oneToOneItemIcon.setImageResource(R.drawable.ic_video_item_1_1_sel);
      this.activity.hdImage.setImageResource(R.drawable.ic_video_item_hd);
      this.activity.vgaImage.setImageResource(R.drawable.ic_video_item_vga);
      // The square label is the only one set to -256; the other four labels are reset to -1.
      this.activity.uhdLabel.setTextColor(-1);
      this.activity.fhdLabel.setTextColor(-1);
      this.activity.hdLabel.setTextColor(-1);
      this.activity.oneToOneLabel.setTextColor(-256);
      this.activity.vgaLabel.setTextColor(-1);
      // Front and rear sizes are kept apart. The front camera writes change_front_video_size and
      // front_camera_video_size, and the rear camera writes the matching rear keys, each with
      // video_size_1_1.
      if (this.activity.glRender.isFrontCamera) {
         PreferenceManager.getDefaultSharedPreferences(CameraApplication.getContext()).edit().putBoolean("change_front_video_size", true).apply();
         PreferenceManager.getDefaultSharedPreferences(this.activity).edit().putString("front_camera_video_size", "video_size_1_1").apply();
      } else {
         PreferenceManager.getDefaultSharedPreferences(CameraApplication.getContext()).edit().putBoolean("change_rear_video_size", true).apply();
         PreferenceManager.getDefaultSharedPreferences(this.activity).edit().putString("rear_camera_video_size", "video_size_1_1").apply();
      }

      // fastSwitching is cleared before prepareModeSwitch runs.
      this.activity.fastSwitching = false;
      MainActivity.prepareModeSwitch(this.activity);
   }
}
