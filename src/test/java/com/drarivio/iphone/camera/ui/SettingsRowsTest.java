package com.drarivio.iphone.camera.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListAdapter;
import android.widget.ListView;

import com.drarivio.iphone.camera.billing.PrimeCamActivity;
import com.drarivio.iphone.camera.feedback.FeedBackCamMoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The settings rows that open other screens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsRowsTest {

    @Test
    public void feedbackAndRemoveAdsRowsOpenTheirScreens() throws InterruptedException {
        SettingsCamActivity settings = Robolectric.buildActivity(SettingsCamActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        PreferencesFragment fragment =
                (PreferencesFragment) settings.getFragmentManager().findFragmentByTag("PREFERENCE_FRAGMENT");
        tapRow(fragment, "preference_feedback");
        assertEquals(FeedBackCamMoreActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        // the billing stand-in leaves the user unpaid: the purchase screen opens
        tapRow(fragment, "preference_remove_ad");
        assertEquals(PrimeCamActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    /** Taps the settings list's row of the key, as a finger on the row would. */
    private static void tapRow(PreferencesFragment fragment, String key) throws InterruptedException {
        // the rows ignore a tap within 500 ms (wall clock) of the last one
        Thread.sleep(600);
        ListView list = (ListView) fragment.getView().findViewById(android.R.id.list);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) == fragment.findPreference(key)) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no row " + key);
    }
}
