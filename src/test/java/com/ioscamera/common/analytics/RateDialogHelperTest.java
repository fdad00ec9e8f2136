/*
 * Tests RateDialogHelper with a plain Robolectric activity and its default preferences. show()
 * takes an activity and a flag, and the calls here show that passing true suppresses the dialog
 * once KEY_RATED is set, while false always shows it. Pressing the positive button opens the store
 * page and records KEY_RATED; resuming the activity soon after clears it and records KEY_BACK_SOON
 * and KEY_BACK_TIME.
 */
package com.ioscamera.common.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RateDialogHelperTest {

    @Test
    public void rateOpensTheStoreAndAQuickReturnAsksAgainLater() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);

        RateDialogHelper.show(activity, false);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The looper is idled so the work posted by the button click runs before the started
        // intent is read.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent store = Shadows.shadowOf(activity).getNextStartedActivity();
        // The store link is the market details URI for this package.
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
        assertTrue(prefs.getBoolean(RateDialogHelper.KEY_RATED, false));

        // rated: the automatic prompt stays away, the settings entry still shows it
        ShadowAlertDialog.reset();
        RateDialogHelper.show(activity, true);
        // After rating, show() with true puts up no dialog, while show() with false still does.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        RateDialogHelper.show(activity, false);
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());

        // back from the store within 10 s: taken as not rated, and the time is kept for the 48 h wait
        controller.pause().resume();
        // KEY_RATED is cleared, KEY_BACK_SOON is set and the return time is stored.
        assertFalse(prefs.getBoolean(RateDialogHelper.KEY_RATED, true));
        assertTrue(prefs.getBoolean(RateDialogHelper.KEY_BACK_SOON, false));
        assertTrue(prefs.getLong(RateDialogHelper.KEY_BACK_TIME, 0) > 0);
        ShadowAlertDialog.reset();
        RateDialogHelper.show(activity, true);
        // With KEY_RATED cleared, the automatic prompt appears again at once.
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
