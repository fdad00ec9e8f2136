/*
 * Click handler for the ISO tab. Clicking the open tab resets it and hides the hint. Clicking it
 * while closed selects it and shows the ISO list and hint with the saved ISO value. It then resets
 * the scene, color, white balance, exposure and focus panels before scheduling the hint to hide.
 */
package com.drarivio.iphone.camera.ui;

import android.content.SharedPreferences;
import android.view.View;

import com.drarivio.iphone.camera.util.FileUtil;
import com.senju.ios.camera.iphone.icamera.R;
import com.umeng.analytics.MobclickAgent;

final class MainActivity$88 implements View.OnClickListener {
    final MainActivity activity;
    final SharedPreferences preferences;

    MainActivity$88(MainActivity activity, SharedPreferences preferences) {
        this.activity = activity;
        this.preferences = preferences;
    }

    @Override
    public final void onClick(View view) {
        if (activity.isoLayout.isSelected()) {
            activity.resetIsoPanel();
            activity.hintText.setVisibility(View.INVISIBLE);
            activity.hintView.setVisibility(View.INVISIBLE);
        } else {
            MobclickAgent.onEvent(activity, "pro_click_iso");
            activity.isoLayout.setSelected(true);
            activity.isoButton
                    .setImageResource(R.drawable.ic_iso_slt);
            activity.hintIcon.setVisibility(View.GONE);
            activity.isoList.setVisibility(View.VISIBLE);
            activity.hintView.setVisibility(View.VISIBLE);
            activity.isoLabel.setTextColor(
                    activity.getResources().getColor(R.color.primary_color_blue));
            activity.hintText.setVisibility(View.INVISIBLE);
            // Uses "auto" when no ISO has been saved; the raw preference string is passed through
            // toDisplayName before it is shown.
            String _iso = preferences.getString("preference_iso", "auto");
            activity.hintText.setText(FileUtil
                    .toDisplayName(_iso));
            // Closing these five panels leaves ISO as the only one of the six tabs still open.
            activity.resetScenePanel();
            activity.resetColorPanel();
            activity.resetWhiteBalancePanel();
            activity.resetExposurePanel();
            activity.resetFocusPanel();
            activity.scheduleSeekBarHide(
                    activity.new HideHintTask());
        }
    }
}
