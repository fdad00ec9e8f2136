/*
 * Handles a pick in the ISO list. The raw value is saved under preference_iso and reported as an
 * event, its display name goes to the ISO label and the hint text, and the camera engine reapplies
 * its parameters.
 */
package com.drarivio.iphone.camera.ui;

import android.content.SharedPreferences;

import com.drarivio.iphone.camera.util.ActiveTestReporter;
import com.drarivio.iphone.camera.util.FileUtil;

final class MainActivity$80 implements com.drarivio.iphone.camera.ui.adapter.IsoAdapter.IsoSelectListener {
    final MainActivity activity;
    final SharedPreferences.Editor editor;

    MainActivity$80(MainActivity activity, SharedPreferences.Editor editor) {
        this.activity = activity;
        this.editor = editor;
    }

    @Override
    public final void onIsoSelected(int i) {
        String isoValue = (String) activity.isoValues.get(i);
        editor.putString("preference_iso", isoValue);
        editor.apply();
        ActiveTestReporter.reportEvent(activity, "pro_click_iso_para", isoValue);
        // The raw value is what gets stored and reported; only the label and the hint receive the
        // display form.
        isoValue = FileUtil.toDisplayName(isoValue);
        activity.isoLabel.setText(isoValue);
        activity.hintText.setText(isoValue);
        activity.scheduleSeekBarHide(activity.new HideHintTask());
        activity.cameraController.engine.applyParameters();
    }
}
