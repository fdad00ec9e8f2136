/*
 * Opens the purchase offer dialog three times, once for each button, and each button finishes the
 * dialog. Try starts the purchase screen. Close starts nothing and leaves the opt-out preference
 * unset. Never-show stores is_not_need_show_prime_dialog as true.
 */
package com.drarivio.iphone.camera.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;

import com.senju.ios.camera.iphone.icamera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrimeDialogCamActivityTest {

    private static PrimeDialogCamActivity open() {
        return Robolectric.buildActivity(PrimeDialogCamActivity.class).setup().get();
    }

    @Test
    public void theOfferLeadsToThePurchaseScreenOrAway() {
        PrimeDialogCamActivity tried = open();
        tried.findViewById(R.id.try_prime).performClick();
        // getNextStartedActivity takes the intent off the shadow's queue, so each dialog's started
        // activity is read once.
        assertEquals(PrimeCamActivity.class.getName(),
                shadowOf(tried).getNextStartedActivity().getComponent().getClassName());
        assertTrue(tried.isFinishing());

        PrimeDialogCamActivity closed = open();
        closed.findViewById(R.id.close).performClick();
        assertNull(shadowOf(closed).getNextStartedActivity());
        assertTrue(closed.isFinishing());
        // Close must not write the opt-out, so the default of false read back means the dialog can
        // still be offered later.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(closed).getBoolean("is_not_need_show_prime_dialog", false));

        PrimeDialogCamActivity never = open();
        never.findViewById(R.id.never_show).performClick();
        assertTrue(never.isFinishing());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(never).getBoolean("is_not_need_show_prime_dialog", false));
    }
}
