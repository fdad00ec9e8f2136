/*
 * Click handler for the filter store button: it sets mix_open_filter_store and opens
 * FilterCamShopActivity.
 */
package com.drarivio.iphone.camera.ui;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import com.brinelin.imageeditlibrary.editimage.FilterShop.FilterCamShopActivity;
import com.senju.ios.camera.iphone.icamera.R;

final class HomeCamActivity$4 implements View.OnClickListener {
    final HomeCamActivity activity;

    HomeCamActivity$4(HomeCamActivity homecam$4) {
        activity = homecam$4;
    }


    @Override
    public final void onClick(View view) {
        // Unlike the other home buttons, this handler has no debounce and never touches
        // lastClickTime, so each tap attempts a launch; any exception from the write or the launch
        // is dropped.
        try {
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("mix_open_filter_store", true).apply();
            Intent shopintent = new Intent(activity, FilterCamShopActivity.class);
            shopintent.setFlags(0x10000000);
            if (activity.getPackageManager().resolveActivity(shopintent, 0) != null) {
                activity.startActivity(shopintent);
                activity.overridePendingTransition(R.anim.activity_in, 0);
            }
        } catch (Exception e) {
            // ignored
        }
    }

}
