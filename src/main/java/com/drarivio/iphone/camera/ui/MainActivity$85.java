/*
 * Click handler that toggles the scene tab. A click on the selected tab resets the scene panel and
 * hides the hint. Otherwise the tab is marked selected, its list and hint are shown with the saved
 * scene value, and the ISO, color, white balance, exposure and focus panels are reset.
 */
package com.drarivio.iphone.camera.ui;

import android.content.SharedPreferences;
import android.view.View;

import com.drarivio.iphone.camera.util.FileUtil;
import com.senju.ios.camera.iphone.icamera.R;
import com.umeng.analytics.MobclickAgent;

final class MainActivity$85 implements View.OnClickListener {
    final MainActivity activity;

    final SharedPreferences preferences;

    @Override
    public final void onClick(View view) {
        // The layout's selected state serves as the open flag for this panel.
        if (activity.sceneLayout.isSelected()) {
            activity.resetScenePanel();
            activity.hintText.setVisibility(4);
            activity.hintView.setVisibility(4);
            return;
        }
        MobclickAgent.onEvent(activity, "pro_click_scn");
        activity.sceneLayout.setSelected(true);
        activity.sceneButton.setImageResource(R.drawable.ic_scene_slt);
        // 8 is View.GONE and 0 is View.VISIBLE.
        activity.hintIcon.setVisibility(8);
        activity.sceneList.setVisibility(0);
        activity.hintView.setVisibility(0);
        activity.sceneLabel.setTextColor(activity.getResources().getColor(R.color.primary_color_blue));
        activity.hintText.setVisibility(View.INVISIBLE);
        // Falls back to "auto" when no scene has been saved yet, so the hint always has a value to
        // convert.
        String sceneValue = preferences.getString("preference_scene", "auto");
        activity.hintText.setText(FileUtil.toDisplayName(sceneValue));
        activity.resetIsoPanel();
        activity.resetColorPanel();
        activity.resetWhiteBalancePanel();
        activity.resetExposurePanel();
        activity.resetFocusPanel();
        activity.scheduleSeekBarHide(activity.new HideHintTask());
    }

    MainActivity$85(MainActivity activity, SharedPreferences preferences) {
        this.activity = activity;
        this.preferences = preferences;
    }
}
