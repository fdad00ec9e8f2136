/*
 * Click handler for the home settings button: it opens SettingsCamActivity with the activity_in
 * transition and ignores clicks within 500 ms of the last accepted one.
 */
package com.drarivio.iphone.camera.ui;

import android.content.Intent;
import android.view.View;

import com.senju.ios.camera.iphone.icamera.R;

final class HomeCamActivity$1 implements View.OnClickListener {
    final HomeCamActivity activity;

    HomeCamActivity$1(HomeCamActivity homecam) {
        activity = homecam;
    }


    @Override
    public final void onClick(View view) {
        if (System.currentTimeMillis() - HomeCamActivity.getLastClickTime(activity) > 500L) {
            Intent settingcam = new Intent(activity, SettingsCamActivity.class);
            settingcam.setFlags(0x10000000);
            if (activity.getPackageManager().resolveActivity(settingcam, 0) != null) {
                activity.startActivity(settingcam);
                activity.overridePendingTransition(R.anim.activity_in, 0);
            }
            // The time is stored even when nothing resolves, so the debounce window restarts
            // either way.
            HomeCamActivity.setLastClickTime(activity, System.currentTimeMillis());
        }
    }

}
