/*
 * Local broadcast receiver for the home page: on the mix_finish_homepage_activity action it opens
 * MainActivity and sets open_camera_filter.
 */
package com.drarivio.iphone.camera.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.senju.ios.camera.iphone.icamera.R;

final class HomeCamActivity$8 extends BroadcastReceiver {
    final HomeCamActivity activity;

    HomeCamActivity$8(HomeCamActivity homecam$8) {
        activity = homecam$8;
    }


    @Override
    public final void onReceive(Context context, Intent intent) {
        // A null intent, a null action or any other action does nothing.
        if (intent != null) {
            String actionString = intent.getAction();
            if (actionString != null && actionString.equals("mix_finish_homepage_activity")) {
                try {
                    Intent intentCamera = new Intent(activity, MainActivity.class);
                    intentCamera.setFlags(0x10000000);
                    if (activity.getPackageManager().resolveActivity(intentCamera, 0) != null) {
                        activity.startActivity(intentCamera);
                        activity.overridePendingTransition(R.anim.activity_in, 0);
                        // The flag is written only after startActivity returns without an
                        // exception for a resolved intent, so it is never set when nothing was
                        // launched.
                        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("open_camera_filter", true).apply();
                    }
                } catch (Exception e) {
                    // ignored
                }
            }
        }
    }
}
