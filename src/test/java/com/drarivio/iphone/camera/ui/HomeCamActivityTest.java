/*
 * Presses each button on HomeCamActivity and checks which activity it starts and which preference
 * flags it writes. It also checks that clicks within 500 ms of the previous one are dropped, that
 * a paid user gets a toast instead of the prime offer, that the local finish broadcast starts the
 * camera, and that the prime button shows a running frame animation.
 */
package com.drarivio.iphone.camera.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.ImageView;

import com.brinelin.imageeditlibrary.editimage.FilterShop.FilterCamShopActivity;
import com.drarivio.iphone.camera.billing.PrimeCamActivity;
import com.drarivio.singleselector.ImgCameraProductionActivity;
import com.senju.ios.camera.iphone.icamera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeCamActivityTest {

    @Test
    public void theHomeButtonsOpenWhatTheySay() {
        HomeCamActivity home = Robolectric.buildActivity(HomeCamActivity.class).setup().get();
        assertFalse(home.isFinishing());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(home);

        home.findViewById(R.id.home_gallery).performClick();
        // Gallery and edit both start ImgCameraProductionActivity, and the two preference flags
        // tell them apart.
        assertEquals(ImgCameraProductionActivity.class.getName(), next(home).getComponent().getClassName());
        assertTrue(prefs.getBoolean("is_enter_from_homepage", false));
        assertFalse(prefs.getBoolean("from_homepage_edit", false));

        // within 500 ms of the last click nothing opens
        home.findViewById(R.id.home_edit).performClick();
        assertNull(next(home));
        // Setting the last click time to 0 puts the previous click far enough in the past, so the
        // next click gets past the 500 ms check.
        HomeCamActivity.setLastClickTime(home, 0);
        home.findViewById(R.id.home_edit).performClick();
        assertEquals(ImgCameraProductionActivity.class.getName(), next(home).getComponent().getClassName());
        assertTrue(prefs.getBoolean("from_homepage_edit", false));

        // The test expects the store to open here without first resetting the click time.
        home.findViewById(R.id.home_filter_store).performClick();
        assertEquals(FilterCamShopActivity.class.getName(), next(home).getComponent().getClassName());
        // mix_open_filter_store is set when the store is opened from the home page.
        assertTrue(prefs.getBoolean("mix_open_filter_store", false));

        HomeCamActivity.setLastClickTime(home, 0);
        home.findViewById(R.id.home_prime).performClick();
        assertEquals(PrimeCamActivity.class.getName(), next(home).getComponent().getClassName());
        // a paid user gets the notice instead
        prefs.edit().putBoolean("is_remove_ad", true).apply();
        HomeCamActivity.setLastClickTime(home, 0);
        home.findViewById(R.id.home_prime).performClick();
        // A null intent means no activity was started, because is_remove_ad marks the user as
        // paid.
        assertNull(next(home));
        // The toast text must equal the prime_user_toast string resource.
        assertEquals(home.getString(R.string.prime_user_toast), ShadowToast.getTextOfLatestToast());

        HomeCamActivity.setLastClickTime(home, 0);
        home.findViewById(R.id.home_settings).performClick();
        assertEquals(SettingsCamActivity.class.getName(), next(home).getComponent().getClassName());
        HomeCamActivity.setLastClickTime(home, 0);
        home.findViewById(R.id.home_camera).performClick();
        assertEquals(MainActivity.class.getName(), next(home).getComponent().getClassName());
        // the filter store's finish broadcast sends the home page on to the camera
        LocalBroadcastManager.getInstance(home).sendBroadcast(new Intent("mix_finish_homepage_activity"));
        ShadowLooper.idleMainLooper();
        // A second MainActivity start is expected, separate from the one the camera button caused.
        assertEquals(MainActivity.class.getName(), next(home).getComponent().getClassName());
    }

    @Test
    public void thePrimeButtonAnimates() {
        HomeCamActivity home = Robolectric.buildActivity(HomeCamActivity.class).setup().get();
        // Queued main-looper work runs before the drawable and the animation's state are read.
        ShadowLooper.idleMainLooper();
        ImageView prime = (ImageView) home.findViewById(R.id.home_prime);
        assertTrue(prime.getDrawable() instanceof AnimationDrawable);
        // getPrimeAnimation is a static accessor on the activity, used here to read whether the
        // animation is running.
        assertTrue(HomeCamActivity.getPrimeAnimation(home).isRunning());
    }

    /**
     * Takes the next started intent off the shadow's queue, so each call returns a different
     * start, or null once none are left.
     */
    private static Intent next(HomeCamActivity home) {
        return shadowOf(home).getNextStartedActivity();
    }
}
