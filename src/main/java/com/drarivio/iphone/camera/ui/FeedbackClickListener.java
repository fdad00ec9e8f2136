/*
 * Handles taps on a preference for PreferencesFragment. A tap within 500 ms of the fragment's last
 * handled click is dropped; otherwise FeedBackCamMoreActivity opens with a slide-in animation and
 * the tap time goes back into the fragment's shared lastClickTime.
 */
package com.drarivio.iphone.camera.ui;

import android.content.Intent;
import android.preference.Preference;

import com.drarivio.iphone.camera.feedback.FeedBackCamMoreActivity;
import com.senju.ios.camera.iphone.icamera.R;

final class FeedbackClickListener implements Preference.OnPreferenceClickListener {

    final PreferencesFragment fragment;

    FeedbackClickListener(PreferencesFragment preferencesFragment) {
        this.fragment = preferencesFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        if (System.currentTimeMillis() - this.fragment.lastClickTime <= 500) {
            return false;
        }
        Intent intent = new Intent(this.fragment.getActivity(), FeedBackCamMoreActivity.class);
        intent.setFlags(67108864);
        // The activity starts only if the package manager resolves the intent, but the click time
        // is stamped and false returned either way.
        if (this.fragment.getActivity().getPackageManager().resolveActivity(intent, 0) != null) {
            this.fragment.getActivity().startActivity(intent);
            this.fragment.getActivity().overridePendingTransition(R.anim.activity_in, 0);
        }
        this.fragment.lastClickTime = System.currentTimeMillis();
        return false;
    }
}
