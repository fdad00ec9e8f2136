/*
 * Click handler for the prime button: users without either purchase flag go to PrimeCamActivity,
 * and others get the prime_user_toast text through DialogHelper.
 */
package com.drarivio.iphone.camera.ui;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import com.drarivio.iphone.camera.billing.PrimeCamActivity;
import com.ioscamera.common.dialogs.DialogHelper;
import com.senju.ios.camera.iphone.icamera.R;

final class HomeCamActivity$6 implements View.OnClickListener {
    final HomeCamActivity activity;

    HomeCamActivity$6(HomeCamActivity homecam$6) {
        activity = homecam$6;
    }


    @Override
    public final void onClick(View view) {
        if (System.currentTimeMillis() - HomeCamActivity.getLastClickTime(activity) > 500L) {
            // Both preferences default to false when absent, so a fresh install takes the purchase
            // path; either flag set to true switches to the message.
            if (!PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("is_remove_ad", false)
                    && !PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("is_prime_month", false)) {
                try {
                    Intent primeintent = new Intent(activity, PrimeCamActivity.class);
                    primeintent.setFlags(0x10000000);
                    if (activity.getPackageManager().resolveActivity(primeintent, 0) != null) {
                        activity.startActivity(primeintent);
                        activity.overridePendingTransition(R.anim.activity_in, 0);
                    }
                } catch (Exception e) {
                    // ignored
                }
            } else {
                DialogHelper.makeText(activity, activity.getResources().getString(R.string.prime_user_toast)).show();
            }

            // Recorded on both branches, so the message is also limited to one per 500 ms.
            HomeCamActivity.setLastClickTime(activity, System.currentTimeMillis());
        }
    }

}
