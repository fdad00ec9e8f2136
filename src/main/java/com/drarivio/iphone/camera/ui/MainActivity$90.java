/*
 * Click handler for the focus tab. Clicking the open tab resets it and hides the hint. Otherwise
 * it opens the focus list and the hint, shows the saved focus mode without its prefix, and resets
 * the ISO, scene, color, white balance and exposure panels.
 */
package com.drarivio.iphone.camera.ui;

import android.content.SharedPreferences;
import android.view.View;

import com.drarivio.iphone.camera.util.FileUtil;
import com.senju.ios.camera.iphone.icamera.R;
import com.umeng.analytics.MobclickAgent;

final class MainActivity$90 implements View.OnClickListener {
    final MainActivity activity;
    final SharedPreferences preferences;

    MainActivity$90(MainActivity activity, SharedPreferences preferences) {
        this.activity = activity;
        this.preferences = preferences;
    }

    @Override
    public final void onClick(View view) {
        if (activity.focusLayout.isSelected()) {
            activity.resetFocusPanel();
            // In this handler, 4 is View.INVISIBLE, 8 is View.GONE and 0 is View.VISIBLE.
            activity.hintText.setVisibility(4);
            activity.hintView.setVisibility(4);
        } else {
            MobclickAgent.onEvent(activity, "pro_click_focus");
            activity.focusLayout.setSelected(true);
            activity.focusButton.setImageResource(R.drawable.ic_focus_slt);
            activity.hintIcon.setVisibility(8);
            activity.focusList.setVisibility(0);
            activity.hintView.setVisibility(0);
            activity.focusLabel.setTextColor(activity.getResources().getColor(R.color.primary_color_blue));
            activity.hintText.setVisibility(4);
            // The default "focus_mode_auto" becomes "auto" after the first 11 characters are cut;
            // any stored value must be at least that long, or substring throws.
            String focusModeValue = preferences.getString("preference_focus_mode", "focus_mode_auto");
            // strip the "focus_mode_" prefix
            activity.hintText.setText(FileUtil.toDisplayName(focusModeValue.substring(11, focusModeValue.length())));
            activity.resetIsoPanel();
            activity.resetScenePanel();
            activity.resetColorPanel();
            activity.resetWhiteBalancePanel();
            activity.resetExposurePanel();
            activity.scheduleSeekBarHide(activity.new HideHintTask());
        }
    }
}
