/*
 * Click handler for the camera button: it opens MainActivity after the 500 ms debounce.
 */
package com.drarivio.iphone.camera.ui;

import android.content.Intent;
import android.view.View;

import com.senju.ios.camera.iphone.icamera.R;

final class HomeCamActivity$5 implements View.OnClickListener {
    final HomeCamActivity activity;

    HomeCamActivity$5(HomeCamActivity homecam$5) {
        activity = homecam$5;
    }


    @Override
    public final void onClick(View view) {
        if (System.currentTimeMillis() - HomeCamActivity.getLastClickTime(activity) > 500L) {
            // Failures while resolving or starting are caught and dropped, and the click time is
            // still recorded afterwards, so even a failed launch blocks taps for the next 500 ms.
            try {
                Intent cameraintent = new Intent(activity, MainActivity.class);
                cameraintent.setFlags(0x10000000);
                if (activity.getPackageManager().resolveActivity(cameraintent, 0) != null) {
                    activity.startActivity(cameraintent);
                    activity.overridePendingTransition(R.anim.activity_in, 0);
                }
            } catch (Exception e) {
                // ignored
            }
            HomeCamActivity.setLastClickTime(activity, System.currentTimeMillis());
        }
    }
}
