/*
 * Handles a pick in the focus mode list. The full mode string is saved under preference_focus_mode
 * and, unless the controller's mode is 2, sent to the controller. The text after the prefix is
 * then reported and shown on the focus label and hint.
 */
package com.drarivio.iphone.camera.ui;

import android.content.SharedPreferences;

import com.drarivio.iphone.camera.glessential.CameraController;
import com.drarivio.iphone.camera.ui.adapter.FocusAdapter;
import com.drarivio.iphone.camera.util.ActiveTestReporter;
import com.drarivio.iphone.camera.util.FileUtil;

final class MainActivity$82 implements FocusAdapter.FocusSelectListener {
    final MainActivity activity;
    final SharedPreferences.Editor editor;

    MainActivity$82(MainActivity activity, SharedPreferences.Editor editor) {
        this.activity = activity;
        this.editor = editor;
    }

    @Override
    public final void onFocusModeSelected(int i) {
        String focusMode = (String) activity.focusItems.get(i);
        editor.putString("preference_focus_mode", focusMode);
        CameraController cameraManager = activity.cameraController;
        // When the controller's mode is 2, the choice is saved but is not passed to setFocusMode
        // here.
        if (cameraManager.mode != 2) {
            cameraManager.setFocusMode(focusMode, false, true);
        }
        // strip the "focus_mode_" prefix
        focusMode = focusMode.substring(11, focusMode.length());
        // For example, "focus_mode_auto" leaves "auto"; a value shorter than 11 characters makes
        // substring throw.
        ActiveTestReporter.reportEvent(activity, "pro_click_focus_para", focusMode);
        focusMode = FileUtil.toDisplayName(focusMode);
        activity.focusLabel.setText(focusMode);
        activity.hintText.setText(focusMode);
        activity.scheduleSeekBarHide(activity.new HideHintTask());
        editor.apply();
    }
}
