/*
 * Checks the purchase screen under Robolectric. It covers plan tiles switching the button text and
 * colours, the three-page banner pager and its dots, and purchase clicks with the default billing
 * client and with PaidStoreShadow. It also covers closing by button or broadcast, the link to the
 * detail screen, and BillingHelper's first query of owned purchases. Helpers read a view's text,
 * its text colour, or the resource id its drawable was created from. Purchase outcomes are read
 * back from the default shared preferences.
 */
package com.drarivio.iphone.camera.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.billingclient.api.Purchase;
import com.senju.ios.camera.iphone.icamera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PrimeCamActivityTest {
    /**
     * ARGB text colours expected on the chosen plan's texts and on the other plan's texts,
     * compared with getCurrentTextColor.
     */
    private static final int SELECTED = 0xFF9D5FFF;
    private static final int UNSELECTED = 0xFF666666;

    private static PrimeCamActivity open() {
        return Robolectric.buildActivity(PrimeCamActivity.class).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int color(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getCurrentTextColor();
    }

    private static int image(Activity a, int id) {
        // Robolectric's drawable shadow records the resource a drawable was created from, so
        // images are compared by resource id, not by pixels.
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    @Test
    public void opensOnTheYearlyPlanAndTheTilesSwitchIt() {
        PrimeCamActivity activity = open();
        assertEquals("Purchase", text(activity, R.id.prime_text));
        // The yearly tile starts chosen.
        assertEquals(SELECTED, color(activity, R.id.prime_year_text1));
        assertEquals(UNSELECTED, color(activity, R.id.prime_monthly_text1));

        activity.findViewById(R.id.prime_monthly).performClick();
        assertEquals("Free to Try", text(activity, R.id.prime_text));
        assertEquals(SELECTED, color(activity, R.id.prime_monthly_text3));
        assertEquals(UNSELECTED, color(activity, R.id.prime_year_text2));

        activity.findViewById(R.id.prime_year).performClick();
        assertEquals("Purchase", text(activity, R.id.prime_text));
        assertEquals(SELECTED, color(activity, R.id.prime_year_text1));
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void aTallScreenOpensTheTallLayout() {
        PrimeCamActivity activity = open();
        assertEquals("Purchase", text(activity, R.id.prime_text));
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.viewPager)).getAdapter().getCount());
    }

    @Test
    public void pagingMovesTheDotsAndTheBanner() {
        PrimeCamActivity activity = open();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        int[] dots = {R.id.point1, R.id.point2, R.id.point3};
        int[] banners = {R.drawable.ic_prime_no_ad, R.drawable.ic_prime_sticker_store, R.drawable.ic_prime_filter_store};
        // Pages are visited in the order 1, 2, 0, so each step is a real page change, including
        // the move back to page 0.
        for (int page : new int[]{1, 2, 0}) {
            pager.setCurrentItem(page);
            for (int dot = 0; dot < 3; dot++) {
                // On each page only the dot with the same index uses the selected drawable. For
                // example, on page 2 dots 0 and 1 are unselected.
                assertEquals("page " + page + " dot " + dot,
                        dot == page ? R.drawable.ic_prime_point_select : R.drawable.ic_prime_point_unselect,
                        image(activity, dots[dot]));
            }
            assertEquals("page " + page, banners[page], image(activity, R.id.banner_icon));
        }
        // The banner text is checked only after the pager is back on page 0.
        assertEquals("No ads", text(activity, R.id.banner_text));
    }

    @Test
    public void buyingThroughTheStandInLeavesTheAppUnpaid() {
        PrimeCamActivity activity = open();
        // A purchase click on the default yearly plan stores the one-time-pay flag as true. After
        // switching to monthly, a click stores it as false. Reading it back with a default of true
        // proves that false was written, not merely left absent.
        activity.findViewById(R.id.prime).performClick();
        assertTrue(prefs().getBoolean("is_user_click_one_time_pay_btn", false));
        activity.findViewById(R.id.prime_monthly).performClick();
        activity.findViewById(R.id.prime).performClick();
        assertFalse(prefs().getBoolean("is_user_click_one_time_pay_btn", true));
        // With the real billing client no purchase is reported here, so after idling no unlock
        // flag is set and the screen stays open.
        ShadowLooper.idleMainLooper();
        assertFalse(prefs().getBoolean("is_remove_ad", false));
        assertFalse(prefs().getBoolean("is_prime_month", false));
        assertFalse(activity.isFinishing());
    }

    @Test
    @Config(shadows = PaidStoreShadow.class, instrumentedPackages = "com.android.billingclient.api")
    public void aPaidPurchaseUnlocksWhatItsSkuNames() {
        // bought is static, so it is emptied before this test records into it.
        PaidStoreShadow.bought.clear();
        PrimeCamActivity activity = open();
        activity.findViewById(R.id.prime_monthly).performClick();
        // PaidClient answers synchronously, so the monthly purchase's flag is already set when
        // performClick returns, with no looper idling.
        activity.findViewById(R.id.prime).performClick();
        assertTrue(prefs().getBoolean("is_prime_month", false));
        assertFalse(prefs().getBoolean("is_remove_ad", false));

        activity.findViewById(R.id.prime_year).performClick();
        activity.findViewById(R.id.prime).performClick();
        assertTrue(prefs().getBoolean("is_remove_ad", false));
        // The flows are recorded in launch order: the monthly tile's sku first, then the yearly
        // tile's sku.
        List<String> asked = new ArrayList<>();
        asked.add("com.oscamera.payyearly");
        asked.add("com.oscamera.payfinal");
        assertEquals(asked, PaidStoreShadow.bought);
    }

    @Test
    public void closeAndTheFinishBroadcastEndTheScreen() {
        PrimeCamActivity closed = open();
        closed.findViewById(R.id.close).performClick();
        assertTrue(closed.isFinishing());

        PrimeCamActivity told = open();
        // The finish request is a local broadcast with action receiver_finish. Idling the looper
        // delivers it, and the screen is expected to finish.
        LocalBroadcastManager.getInstance(told).sendBroadcast(new Intent("receiver_finish"));
        ShadowLooper.idleMainLooper();
        assertTrue(told.isFinishing());
    }

    @Test
    public void detailTextOpensThePlanDetails() {
        PrimeCamActivity activity = open();
        activity.findViewById(R.id.detail_text).performClick();
        // The detail link starts PrimeDetailCamActivity with is_prime_detail set to prime. That
        // same intent then builds the detail screen, whose close button finishes it.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrimeDetailCamActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("prime", started.getStringExtra("is_prime_detail"));

        PrimeDetailCamActivity detail = Robolectric.buildActivity(PrimeDetailCamActivity.class, started).setup().get();
        detail.findViewById(R.id.close).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void theHelperReportsNoOwnedPurchasesOnceConnected() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<List<Purchase>> queried = new ArrayList<>();
        new BillingHelper(activity, new BillingHelper.BillingListener() {
            @Override
            public void onPurchasesQueried(List<Purchase> purchases) {
                queried.add(purchases);
            }
        });
        // The listener is not called during construction. The result arrives only once the main
        // looper runs, and with the default client it is an empty list.
        assertEquals(0, queried.size());
        ShadowLooper.idleMainLooper();
        assertEquals(1, queried.size());
        assertTrue(queried.get(0).isEmpty());
    }
}
