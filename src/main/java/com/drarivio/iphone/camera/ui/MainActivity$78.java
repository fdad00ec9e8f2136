/*
 * Handles a pick in the color list: the raw value is saved under preference_color, then reported,
 * shown on the color label and hint, and applied through the camera engine.
 */
package com.drarivio.iphone.camera.ui;

import android.content.SharedPreferences;

import com.drarivio.iphone.camera.ui.adapter.ColorAdapter;
import com.drarivio.iphone.camera.util.ActiveTestReporter;
import com.drarivio.iphone.camera.util.FileUtil;

final class MainActivity$78 implements ColorAdapter.ColorSelectListener {
    final MainActivity activity;
    final SharedPreferences.Editor editor;

    MainActivity$78(MainActivity activity, SharedPreferences.Editor editor) {
        this.activity = activity;
        this.editor = editor;
    }

    @Override
    public final void onColorSelected(int i) {
        String colorValue = (String) activity.colorItems.get(i);
        editor.putString("preference_color", colorValue);
        editor.apply();
        // The preference keeps "none", as saved above; only the reported event and the shown text
        // use "standard" instead.
        if (colorValue.equals("none")) {
            colorValue = "standard";
        }
        ActiveTestReporter.reportEvent(activity, "pro_click_color_para", colorValue);
        colorValue = FileUtil.toDisplayName(colorValue);
        activity.colorLabel.setText(colorValue);
        // 4 is View.INVISIBLE, so the hint text is hidden while its text is replaced.
        activity.hintText.setVisibility(4);
        activity.hintText.setText(colorValue);
        activity.scheduleSeekBarHide(activity.new HideHintTask());
        activity.cameraController.engine.applyParameters();
    }
}
