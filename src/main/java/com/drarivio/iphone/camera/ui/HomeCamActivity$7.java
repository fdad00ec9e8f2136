/*
 * Runs from the prime image's queue: it swaps in anim_prime_btn, stores its drawable as the
 * activity's AnimationDrawable and starts it.
 */
package com.drarivio.iphone.camera.ui;

import android.graphics.drawable.AnimationDrawable;

import com.senju.ios.camera.iphone.icamera.R;

final class HomeCamActivity$7 implements Runnable {
    final HomeCamActivity activity;

    HomeCamActivity$7(HomeCamActivity homecam) {
        activity = homecam;
    }


    @Override
    public final void run() {
        try {
            HomeCamActivity.getPrimeImage(activity).setImageResource(R.drawable.anim_prime_btn);
            // If the drawable is not an AnimationDrawable, the cast fails, the exception is
            // dropped and the image stays static.
            HomeCamActivity.setPrimeAnimation(activity, (AnimationDrawable) HomeCamActivity.getPrimeImage(activity).getDrawable());
            HomeCamActivity.getPrimeAnimation(activity).start();
        } catch (Exception e) {
            // ignored
        }
    }
}
