/*
 * Click handler for the color tab. Clicking the open tab resets it and hides the hint. Otherwise
 * it opens the color list and the hint, shows the saved color value, and resets the ISO, scene,
 * white balance, exposure and focus panels. Unlike the white balance and exposure tabs, it does
 * not scroll the tab strip.
 */
package com.drarivio.iphone.camera.ui;

import android.content.SharedPreferences;
import android.view.View;

import com.drarivio.iphone.camera.util.FileUtil;
import com.senju.ios.camera.iphone.icamera.R;
import com.umeng.analytics.MobclickAgent;

final class MainActivity$87 implements View.OnClickListener {
    final MainActivity activity;
    final SharedPreferences preferences;

    MainActivity$87(MainActivity activity, SharedPreferences preferences) {
        this.activity = activity;
        this.preferences = preferences;
    }

    @Override
    public final void onClick(View view) {
        if (activity.colorLayout.isSelected()) {
            activity.resetColorPanel();
            activity.hintText.setVisibility(View.INVISIBLE);
            activity.hintView.setVisibility(View.INVISIBLE);
        } else {
            MobclickAgent.onEvent(activity, "pro_click_color");
            activity.colorLayout.setSelected(true);
            activity.colorButton
                    .setImageResource(R.drawable.ic_color_slt);
            activity.hintIcon.setVisibility(View.GONE);
            activity.colorList.setVisibility(View.VISIBLE);
            activity.hintView.setVisibility(View.VISIBLE);
            activity.colorLabel.setTextColor(
                    activity.getResources().getColor(R.color.primary_color_blue));
            activity.hintText.setVisibility(View.INVISIBLE);
            String _color = preferences.getString("preference_color",
                    "none");
            if (_color.equals("none")) {
                _color = "standard";
            }
            activity.hintText.setText(FileUtil
                    .toDisplayName(_color));
            activity.resetIsoPanel();
            activity.resetScenePanel();
            // Resetting the other panels leaves color as the only one of these tabs still open.
            activity.resetWhiteBalancePanel();
            activity.resetExposurePanel();
            activity.resetFocusPanel();
            activity.scheduleSeekBarHide(
                    activity.new HideHintTask());
        }
    }
}
