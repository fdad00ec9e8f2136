/*
 * Click handler that toggles the white balance tab. A click on the open tab resets it and hides
 * the hint. Otherwise the tab opens, the hint gets the saved white balance value, and the ISO,
 * scene, color, exposure and focus panels are reset. On both paths the tab strip may then be
 * scrolled, and the tab state is updated.
 */
package com.drarivio.iphone.camera.ui;

import android.content.SharedPreferences;
import android.view.View;

import com.drarivio.iphone.camera.util.FileUtil;
import com.senju.ios.camera.iphone.icamera.R;
import com.umeng.analytics.MobclickAgent;

final class MainActivity$86 implements View.OnClickListener {
    final MainActivity activity;
    final SharedPreferences preferences;

    MainActivity$86(MainActivity activity, SharedPreferences preferences) {
        this.activity = activity;
        this.preferences = preferences;
    }

    @Override
    public final void onClick(View view) {
        if (activity.whiteBalanceLayout.isSelected()) {
            activity.resetWhiteBalancePanel();
            activity.hintText.setVisibility(View.INVISIBLE);
            activity.hintView.setVisibility(View.INVISIBLE);
        } else {
            MobclickAgent.onEvent(activity, "pro_click_wb");
            activity.whiteBalanceLayout.setSelected(true);
            activity.whiteBalanceButton.setImageResource(R.drawable.ic_white_balance_slt);
            activity.hintIcon.setVisibility(View.GONE);
            activity.whiteBalanceList.setVisibility(View.VISIBLE);
            activity.hintView.setVisibility(View.VISIBLE);
            activity.whiteBalanceLabel.setTextColor(
                    activity.getResources().getColor(R.color.primary_color_blue));
            activity.hintText.setVisibility(View.INVISIBLE);
            String _whiteBalance = preferences
                    .getString("preference_white_balance", "auto");
            activity.hintText.setText(FileUtil
                    .toDisplayName(_whiteBalance));
            activity.resetIsoPanel();
            activity.resetScenePanel();
            activity.resetColorPanel();
            activity.resetExposurePanel();
            activity.resetFocusPanel();
            activity.scheduleSeekBarHide(
                    activity.new HideHintTask());
        }
        // This runs on both the opening and the closing path whenever whiteBalanceTabScrolled is
        // false. It scrolls the strip horizontally by this tab's current width, for example 120 px
        // to the right for a tab 120 px wide.
        if (!activity.whiteBalanceTabScrolled) {
            activity.horizontalScrollView
                    .smoothScrollBy(activity.whiteBalanceLayout.getWidth(),
                            0);
        }
        activity.updateWhiteBalanceTabState();
    }
}
