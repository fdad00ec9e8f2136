/*
 * Prepares the pro settings panel: it hides regular controls, blocks flash on the front camera,
 * and shows the saved scene, white balance, color, ISO and focus preferences as labels. It fills
 * the ISO, scene, white balance, color and focus lists from what cameraController reports as
 * supported. Each list is filled only while it is empty, so running again adds no duplicates. A
 * null ISO, scene, white balance or color list hides that row. The task ends by configuring the
 * exposure bar, resetting beauty to 0 and setting proSettingsReady.
 */
package com.drarivio.iphone.camera.ui;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.drarivio.iphone.camera.util.FileUtil;
import com.senju.ios.camera.iphone.icamera.R;

import java.util.List;

final class InitUiTask implements Runnable {
    final MainActivity activity;

    InitUiTask(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.activity);
        this.activity.hideControls();
        // The mode list and live photo button are set to GONE and leave the layout, while the
        // other buttons are set to INVISIBLE and keep their space.
        this.activity.modeList.setVisibility(8);
        this.activity.ratioButton.setVisibility(4);
        this.activity.filterButton.setVisibility(4);
        this.activity.livePhotoButton.setVisibility(8);
        this.activity.timerButton.setVisibility(4);
        // On the front camera, a selected flash is first toggled off, then the button stops taking
        // clicks and shows ic_flash_useless.
        if (this.activity.glRender != null && this.activity.glRender.isFrontCamera) {
            if (this.activity.flashButton.isSelected()) {
                this.activity.toggleFlash();
            }
            this.activity.flashButton.setClickable(false);
            this.activity.flashButton.setImageResource(R.drawable.ic_flash_useless);
        }
        String string = defaultSharedPreferences.getString("preference_scene", "auto");
        String string2 = defaultSharedPreferences.getString("preference_white_balance", "auto");
        String string3 = defaultSharedPreferences.getString("preference_color", "none");
        String string4 = defaultSharedPreferences.getString("preference_iso", "auto");
        String string5 = defaultSharedPreferences.getString("preference_focus_mode", "focus_mode_auto");
        this.activity.sceneLabel.setText(FileUtil.toDisplayName(string));
        this.activity.whiteBalanceLabel.setText(FileUtil.toDisplayName(string2));
        if (string3.equals("none")) {
            string3 = "standard";
        }
        this.activity.colorLabel.setText(FileUtil.toDisplayName(string3));
        this.activity.isoLabel.setText(FileUtil.toDisplayName(string4));
        this.activity.exposureLabel.setText("0");
        // substring(11) drops the 11-character focus_mode_ prefix, so the default shows as "auto".
        // A stored value must be at least 11 characters long, or substring throws.
        this.activity.focusLabel.setText(FileUtil.toDisplayName(string5.substring(11, string5.length())));
        // Any exception while copying ISO values hides the ISO row instead of stopping the rest of
        // the setup.
        try {
            if (this.activity.cameraController != null) {
                List<String> list = this.activity.cameraController.supportedIsos;
                if (list != null) {
                    // ISO values are copied without filtering, unlike the lists below.
                    if (this.activity.isoValues.size() == 0) {
                        for (String iso : list) {
                            this.activity.isoValues.add(iso);
                        }
                        this.activity.isoAdapter.notifyDataSetChanged();
                    }
                } else {
                    this.activity.isoLayout.setVisibility(8);
                }
            }
        } catch (Exception e) {
            this.activity.isoLayout.setVisibility(8);
        }
        // From here on, cameraController is read without a null check, so it must be non-null when
        // this task runs.
        List<String> list = this.activity.cameraController.supportedScenes;
        if (list != null) {
            if (this.activity.sceneItems.size() == 0) {
                for (String str : list) {
                    // Only values with an entry in the adapter's nameMap are listed, so a
                    // supported value without a display name is dropped. The white balance, color
                    // and focus lists below follow the same rule.
                    if (this.activity.sceneAdapter.nameMap.containsKey(str)) {
                        this.activity.sceneItems.add(str);
                    }
                }
                this.activity.sceneAdapter.notifyDataSetChanged();
            }
        } else {
            this.activity.sceneLayout.setVisibility(8);
        }
        List<String> list2 = this.activity.cameraController.supportedWhiteBalances;
        if (list2 != null) {
            if (this.activity.whiteBalanceItems.size() == 0) {
                for (String str2 : list2) {
                    if (this.activity.whiteBalanceAdapter.nameMap.containsKey(str2)) {
                        this.activity.whiteBalanceItems.add(str2);
                    }
                }
                this.activity.whiteBalanceAdapter.notifyDataSetChanged();
            }
        } else {
            this.activity.whiteBalanceLayout.setVisibility(8);
        }
        list2 = this.activity.cameraController.supportedColorEffects;
        if (list2 != null) {
            if (this.activity.colorItems.size() == 0) {
                for (String str3 : list2) {
                    if (this.activity.colorAdapter.nameMap.containsKey(str3)) {
                        this.activity.colorItems.add(str3);
                    }
                }
                this.activity.colorAdapter.notifyDataSetChanged();
            }
        } else {
            this.activity.colorLayout.setVisibility(8);
        }
        // With no glRender, the exposure row visibility is left as it was.
        if (this.activity.glRender != null) {
            if (this.activity.glRender.isFrontCamera) {
                this.activity.exposureLayout.setVisibility(8);
            } else {
                this.activity.exposureLayout.setVisibility(0);
            }
        }
        MainActivity.setupExposureSeekBar(this.activity);
        list2 = this.activity.cameraController.supportedFocusModes;
        // Unlike the other lists, a null focus list leaves the focus row visible.
        if (list2 != null && this.activity.focusItems.size() == 0) {
            for (String str4 : list2) {
                if (this.activity.focusAdapter.nameMap.containsKey(str4)) {
                    this.activity.focusItems.add(str4);
                }
            }
            this.activity.focusAdapter.notifyDataSetChanged();
        }
        this.activity.setBeautyLevel(0);
        // Set only at the very end, so an exception escaping any earlier step outside the ISO
        // block leaves it false.
        this.activity.proSettingsReady = true;
        if (this.activity.hasStickers()) {
            this.activity.bottomPanelController.notifyDataSetChanged();
        }
    }
}
