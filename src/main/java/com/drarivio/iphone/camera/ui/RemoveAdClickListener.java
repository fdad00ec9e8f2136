/*
 * Handles taps on a preference for PreferencesFragment. A tap within 500 ms of the fragment's last
 * handled click is ignored; otherwise a user with neither stored purchase flag is sent to
 * PrimeCamActivity, any other user sees a toast, and the tap time is written back to the shared
 * lastClickTime.
 */
package com.drarivio.iphone.camera.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.Preference;
import android.preference.PreferenceManager;

import com.drarivio.iphone.camera.billing.PrimeCamActivity;
import com.ioscamera.common.dialogs.DialogHelper;
import com.senju.ios.camera.iphone.icamera.R;
import com.umeng.analytics.MobclickAgent;

final class RemoveAdClickListener implements Preference.OnPreferenceClickListener {

    final PreferencesFragment fragment;

    RemoveAdClickListener(PreferencesFragment preferencesFragment) {
        this.fragment = preferencesFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        if (System.currentTimeMillis() - this.fragment.lastClickTime <= 500) {
            return false;
        }
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.fragment.getActivity());
        // Both is_remove_ad and is_prime_month default to false, so a missing flag counts as not
        // purchased; either one being true leads to the toast branch.
        if (!defaultSharedPreferences.getBoolean("is_remove_ad", false) && !PreferenceManager.getDefaultSharedPreferences(this.fragment.getActivity()).getBoolean("is_prime_month", false)) {
            try {
                Intent intent = new Intent(this.fragment.getActivity(), PrimeCamActivity.class);
                intent.setFlags(268435456);
                if (this.fragment.getActivity().getPackageManager().resolveActivity(intent, 0) != null) {
                    this.fragment.getActivity().startActivity(intent);
                    this.fragment.getActivity().overridePendingTransition(R.anim.activity_in, 0);
                }
                // Logged whether or not the activity resolved; any exception in this block is
                // swallowed.
                MobclickAgent.onEvent(this.fragment.getActivity(), "remove_ad_click");
            } catch (Exception e) {
            }
        } else {
            DialogHelper.makeText(this.fragment.getActivity(), this.fragment.getResources().getString(R.string.prime_user_toast)).show();
        }
        this.fragment.lastClickTime = System.currentTimeMillis();
        return false;
    }
}
