/*
 * Handles a pick in the white balance list. The chosen raw value is saved under
 * preference_white_balance and reported as an event. Its display name goes to the tab label and
 * the hint. The camera engine then reapplies its parameters.
 */
package com.drarivio.iphone.camera.ui;

import android.content.SharedPreferences;

import com.drarivio.iphone.camera.util.ActiveTestReporter;
import com.drarivio.iphone.camera.util.FileUtil;

final class MainActivity$76 implements com.drarivio.iphone.camera.ui.adapter.WhiteBalanceAdapter.IndexSelectListener {
    final MainActivity activity;
    final SharedPreferences.Editor editor;

    MainActivity$76(MainActivity activity, SharedPreferences.Editor editor) {
        this.activity = activity;
        this.editor = editor;
    }

    @Override
    public final void onWhiteBalanceSelected(int i) {
        String whiteBalanceValue = (String) activity.whiteBalanceItems.get(i);
        editor.putString("preference_white_balance", whiteBalanceValue);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so the new value is in memory before applyParameters() runs below.
        editor.apply();
        ActiveTestReporter.reportEvent(activity, "pro_click_wb_para", whiteBalanceValue);
        whiteBalanceValue = FileUtil.toDisplayName(whiteBalanceValue);
        activity.whiteBalanceLabel.setText(whiteBalanceValue);
        activity.hintText.setText(whiteBalanceValue);
        activity.scheduleSeekBarHide(activity.new HideHintTask());
        activity.cameraController.engine.applyParameters();
    }
}
