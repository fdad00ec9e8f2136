/*
 * Click handler for the edit button: it opens the same ImgCameraProductionActivity as the gallery
 * handler, but also sets from_homepage_edit, which is the only difference between the two paths.
 */
package com.drarivio.iphone.camera.ui;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import com.drarivio.singleselector.ImgCameraProductionActivity;
import com.senju.ios.camera.iphone.icamera.R;

final class HomeCamActivity$3 implements View.OnClickListener {
    final HomeCamActivity activity;

    HomeCamActivity$3(HomeCamActivity homecam$3) {
        activity = homecam$3;
    }


    @Override
    public final void onClick(View view) {
        if (System.currentTimeMillis() - HomeCamActivity.getLastClickTime(activity) > 500L) {
            // Each of the three edits calls apply() on its own, and all three values are in memory
            // before startActivity runs.
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("is_need_to_show_ad", true).apply();
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("from_homepage_edit", true).apply();
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("is_enter_from_homepage", true).apply();
            Intent intent = new Intent(activity, ImgCameraProductionActivity.class);
            intent.setFlags(0x10000000);
            if (activity.getPackageManager().resolveActivity(intent, 0) != null) {
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.activity_in, 0);
            }
            // Stored whatever the launch outcome, so a second tap within 500 ms of an accepted one
            // opens nothing.
            HomeCamActivity.setLastClickTime(activity, System.currentTimeMillis());
        }
    }
}
