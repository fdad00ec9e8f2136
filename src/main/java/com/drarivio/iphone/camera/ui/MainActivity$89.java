/*
 * Click handler for the exposure tab. Clicking the open tab resets it and hides the hint.
 * Otherwise it opens the bubble exposure seek bar and the hint, shows the bar's current value, and
 * resets the ISO, scene, color, white balance and focus panels. On both paths it may scroll the
 * tab strip by the tab's width, and it then updates the exposure tab state.
 */
package com.drarivio.iphone.camera.ui;

import android.view.View;

import com.senju.ios.camera.iphone.icamera.R;
import com.umeng.analytics.MobclickAgent;

final class MainActivity$89 implements View.OnClickListener {
    final MainActivity activity;

    MainActivity$89(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.exposureLayout.isSelected()) {
            activity.resetExposurePanel();
            activity.hintText.setVisibility(View.INVISIBLE);
            activity.hintView.setVisibility(View.INVISIBLE);
        } else {
            MobclickAgent.onEvent(activity, "pro_click_exposure");
            activity.exposureLayout.setSelected(true);
            activity.exposureButton
                    .setImageResource(R.drawable.ic_exposure_btn_slt);
            activity.hintIcon.setVisibility(View.GONE);
            activity.bubbleExposureSeekBar.setVisibility(View.VISIBLE);
            activity.hintView.setVisibility(View.VISIBLE);
            activity.bubbleExposureLayout.setVisibility(View.VISIBLE);
            activity.exposureLabel.setTextColor(
                    activity.getResources().getColor(R.color.primary_color_blue));
            activity.hintText.setVisibility(View.INVISIBLE);
            // The hint comes from the seek bar rather than from preferences. A progress of 0.0 is
            // shown as "0", while other values keep their float text, for example "1.5".
            String progress = String.valueOf(
                    activity.bubbleExposureSeekBar.getProgressFloat());
            if (progress.equals("0.0")) {
                progress = "0";
            }
            activity.hintText.setText(progress);
            activity.resetIsoPanel();
            activity.resetScenePanel();
            activity.resetColorPanel();
            activity.resetWhiteBalancePanel();
            activity.resetFocusPanel();
            activity.scheduleSeekBarHide(
                    activity.new HideHintTask());
        }
        // As with the white balance tab, this scroll runs on both paths whenever
        // exposureTabScrolled is false.
        if (!activity.exposureTabScrolled) {
            activity.horizontalScrollView
                    .smoothScrollBy(activity.exposureLayout.getWidth(),
                            0);
        }
        activity.updateExposureTabState();
    }
}
