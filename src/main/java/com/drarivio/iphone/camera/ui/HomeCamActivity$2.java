/*
 * Click handler for the gallery button: after the shared 500 ms debounce it sets two flags in
 * default shared preferences and opens ImgCameraProductionActivity.
 */
package com.drarivio.iphone.camera.ui;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import com.drarivio.singleselector.ImgCameraProductionActivity;
import com.senju.ios.camera.iphone.icamera.R;

final class HomeCamActivity$2 implements View.OnClickListener {
    final HomeCamActivity activity;

    HomeCamActivity$2(HomeCamActivity homecam$2) {
        activity = homecam$2;
    }


    @Override
    public final void onClick(View view) {
        if (System.currentTimeMillis() - HomeCamActivity.getLastClickTime(activity) > 500L) {
            // apply() updates the in-memory preferences at once and writes to disk later, so the
            // flags are readable by the launched screen.
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("is_need_to_show_ad", true).apply();
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("is_enter_from_homepage", true).apply();
            Intent i = new Intent(activity, ImgCameraProductionActivity.class);
            i.setFlags(0x10000000);
            // The launch happens only if the intent resolves; if it does not, nothing opens but
            // the click still counts for the debounce.
            if (activity.getPackageManager().resolveActivity(i, 0) != null) {
                activity.startActivity(i);
                activity.overridePendingTransition(R.anim.activity_in, 0);
            }
            HomeCamActivity.setLastClickTime(activity, System.currentTimeMillis());
        }
    }

}
