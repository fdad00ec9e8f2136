/*
 * Builds the camera screen in the food mode before each test and drives it on the JVM. It covers
 * the permission dialog on first focus, toggles in the settings menu, the back key, filter packs
 * downloaded from a local PackServer and then chosen from the filter strip, mode switches, the
 * flash cycle, random and reset filters, and the prime splash shown after leaving the viewer. Each
 * test reads state straight from MainActivity's fields.
 */
package com.drarivio.iphone.camera.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.MotionEvent;
import android.os.Environment;
import android.widget.ListView;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;

import com.brinelin.imageeditlibrary.editimage.FilterShop.FilterCamShopActivity;
import com.drarivio.iphone.camera.billing.PrimeCamActivity;
import com.drarivio.iphone.camera.filter.helper.FilterHelper;
import com.drarivio.iphone.camera.filter.helper.FilterType;
import com.drarivio.iphone.camera.indicator.IndicatorState;
import com.drarivio.singleselector.ShowCamProImgActivity;
import com.senju.ios.camera.iphone.icamera.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import packserver.PackServer;

/** The camera screen's jobs that run on the JVM: the settings menu, the mode switch, the flash. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * A new controller and activity are made for each test in open(), so tests share no screen.
     */
    private ActivityController<MainActivity> screen;
    private MainActivity activity;

    /**
     * Gives the local pack server a fresh root folder that is removed after each test.
     */
    @Rule
    public TemporaryFolder serverRoot = new TemporaryFolder();

    @Before
    public void open() {
        // the screen starts in the food mode
        PreferenceManager.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication()).edit()
                .putInt("indicator_select_index_when_finish", 0).apply();
        screen = CameraScreen.start();
        activity = screen.get();
    }

    @Test
    public void theFirstFocusShowsThePermissionDialogWhoseButtonAsksForThePermissions() {
        // Simulates the window's first focus, which is what brings up the permission dialog.
        screen.windowFocusChanged(true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View accept = dialog.findViewById(R.id.permission_accept);
        assertTrue(dialog.isShowing() && accept != null);
        // Sends a real down/up touch pair through the dialog's window rather than performClick, so
        // the accept view's touch handling is what gets exercised.
        CameraScreen.finger(dialog.getWindow(), accept, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
        // A second of looper time lets delayed work from the tap run before the dialog state is
        // read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(dialog.isShowing());
        // Robolectric records a runtime permission request as a started activity with
        // ACTION_REQUEST_PERMISSIONS.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void aSettingsTapTogglesItsSlotAndPreference() {
        // Slot 2 is the grid: the first tap gives grid_3x3 and stores preference_grid_3x3 under
        // preference_grid, and a second tap returns to grid_none.
        tapMenu(2);
        assertEquals("grid_3x3", activity.cameraSettings.get(2));
        assertEquals("preference_grid_3x3",
                PreferenceManager.getDefaultSharedPreferences(activity).getString("preference_grid", null));
        tapMenu(2);
        assertEquals("grid_none", activity.cameraSettings.get(2));
        // HDR is unusable in the food mode: its tap changes nothing
        assertEquals("hdr_useless", activity.cameraSettings.get(1));
        tapMenu(1);
        assertEquals("hdr_useless", activity.cameraSettings.get(1));
    }

    /** Taps the settings menu's item of the slot. */
    private void tapMenu(int slot) {
        CameraScreen.menu(activity, slot);
    }

    @Test
    public void backOpensTheHomePage() {
        // Only a key-down event is sent; the test expects it alone to start the home page and
        // finish the camera screen.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(HomeCamActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aStoreGroupAndAStripTapWithAFavouriteApplyTheirOwnTables() throws Exception {
        serverRoot.newFolder("filters");
        // The pack is a zip named life.zip under filters/ in the server root.
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(serverRoot.newFile("filters/life.zip")));
        for (String entry : new String[]{"lut/1", "lut/2", "thumb/1", "thumb/2"}) {
            // Every entry lands under life/ with a .png suffix, giving two lut tables and two
            // thumbnails, each one byte long.
            zip.putNextEntry(new ZipEntry("life/" + entry + ".png"));
            zip.write(1);
        }
        zip.close();
        // The server is stopped in the finally block even if an assertion fails.
        PackServer server = new PackServer(serverRoot.getRoot(), 0);
        // The server's base URL goes into download_server, the preference the download reads its
        // address from in this test.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("download_server", server.baseUrl())
                .putBoolean("prime_is_need_to_show_rate_dialog", false).apply();
        try {
            // Strip position 0 opens the filter store for a result.
            strip(0).performClick();
            ShadowActivity.IntentForResult store = shadowOf(activity).getNextStartedActivityForResult();
            // The shop is built from the very intent the camera sent, so it gets that intent's
            // extras.
            FilterCamShopActivity shop = Robolectric.buildActivity(FilterCamShopActivity.class, store.intent).setup().get();
            ListView groups = (ListView) shop.findViewById(com.brinelin.imageeditlibrary.R.id.shop_list);
            // Group position 2 is the pack served from the zip; this tap is expected to start its
            // download.
            groups.performItemClick(null, 2, 2);
            // Waits up to 200 rounds of 25 ms (5 s), idling the main looper each round so posted
            // results land, until the shop stores a nonzero "life" value.
            for (int i = 0; i < 200 && PreferenceManager.getDefaultSharedPreferences(shop).getInt("life", 0) == 0; i++) {
                Thread.sleep(25);
                ShadowLooper.idleMainLooper();
            }
            // A second tap on the now-downloaded group sets the shop's result.
            groups.performItemClick(null, 2, 2);
            // Hands the shop's result code and intent back to the camera as its activity result.
            shadowOf(activity).receiveResult(store.intent, shadowOf(shop).getResultCode(), shadowOf(shop).getResultIntent());
            List<FilterType> life = FilterHelper.getFilters("life");
            // The first filter of the life group is applied, and its name is the path of lut/1.png
            // under filter_shop.
            assertEquals(life.get(0), activity.currentFilterType);
            assertTrue(activity.currentFilterName.endsWith("filter_shop/life/lut/1.png"));

            // The long click at strip position 3 is the favourite step in the test's title.
            strip(3).performLongClick();
            // The tap at position 97, written as 95 + 1 + 1, is expected to apply the pack's
            // second table, lut/2.png.
            strip(95 + 1 + 1).performClick();
            assertEquals(life.get(1), activity.currentFilterType);
            assertTrue(activity.currentFilterName.endsWith("filter_shop/life/lut/2.png"));
        } finally {
            server.stop();
            // The favourite lists are static, so they are cleared here to keep later tests from
            // inheriting them.
            FilterAdapter.favoriteNames.clear();
            FilterAdapter.favoriteKeys.clear();
        }
    }

    /** The filter strip's item at the position, scrolled into view. */
    private View strip(int position) {
        // RecyclerView only has a view holder for a position once it is scrolled to and laid out.
        activity.filterList.scrollToPosition(position);
        // An exact 800x200 measure and layout bind the holders; without it
        // findViewHolderForAdapterPosition returns null.
        activity.filterList.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        activity.filterList.layout(0, 0, 800, 200);
        return activity.filterList.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.filter_root);
    }

    @Test
    public void theIndicatorSwitchesTheMode() {
        // Index 4 is the video mode; three seconds of looper time let the switch finish.
        activity.indicatorView.selectIndex(4);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(4, IndicatorState.getCurrentIndex());
        assertTrue(CameraApplication.isVideoMode);
        // In the video mode slot 9 reads collage_useless.
        assertEquals("collage_useless", activity.cameraSettings.get(9));
        activity.indicatorView.selectIndex(3);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertFalse(CameraApplication.isVideoMode);
    }

    @Test
    public void theFlashButtonCyclesTheSupportedModes() {
        // the photo mode: the food mode keeps the flash to torch or off
        activity.indicatorView.selectIndex(3);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // The shadowed parameters offer off, auto, on and torch, so each flash click steps to the
        // next one: auto, then on.
        shadowOf(activity.cameraController.engine.camera.getParameters())
                .setSupportedFlashModes("off", "auto", "on", "torch");
        activity.flashButton.performClick();
        assertEquals("flash_auto", activity.flashMode);
        activity.flashButton.performClick();
        assertEquals("flash_on", activity.flashMode);
        // The last mode reached is also stored under preference_flash.
        assertEquals("flash_on",
                PreferenceManager.getDefaultSharedPreferences(activity).getString("preference_flash", null));
    }

    @Test
    public void randomFilterAndTheResetButtons() {
        // unpaid: a premium pick opens the prime offer, any other sets the filter
        boolean offered = false, set = false;
        // Random picks are tried up to 300 times until both outcomes have been seen: a prime offer
        // and a filter set.
        for (int i = 0; i < 300 && !(offered && set); i++) {
            activity.findViewById(R.id.random_filter_button).performClick();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Intent next = shadowOf(activity).getNextStartedActivity();
            // A started activity means the pick was premium and the prime offer opened.
            if (next != null) {
                assertEquals(PrimeCamActivity.class.getName(), next.getComponent().getClassName());
                offered = true;
            } else if (activity.filterActive && activity.glRender.filterType != FilterType.NONE) {
                // a pick may land on NONE (the original picture), which sets no filter
                assertEquals(View.VISIBLE, activity.beautyContainer.getVisibility());
                set = true;
            }
        }
        assertTrue(offered && set);
        // External storage is marked mounted before the reset tap.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        activity.findViewById(R.id.reset_filter_button).performClick();
        assertFalse(activity.filterActive);
        assertEquals(FilterType.NONE, activity.glRender.filterType);
        assertEquals(View.INVISIBLE, activity.beautyContainer.getVisibility());

        // Burst and the camera panel are switched on by hand so the reset-effects button has
        // something to clear.
        activity.burstEnabled = true;
        activity.cameraPanel.setVisibility(View.VISIBLE);
        activity.findViewById(R.id.reset_effects_button).performClick();
        assertFalse(activity.burstEnabled);
        assertEquals(View.INVISIBLE, activity.cameraPanel.getVisibility());
    }

    @Test
    public void leavingTheViewerAfterThreeVisitsOpensThePrimeSplashForAnUnpaidUser() {
        // A visit count of 3 is stored before the viewer is opened and left.
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putInt("enter_production_activity_count", 3).apply();
        Robolectric.buildActivity(ShowCamProImgActivity.class).setup().get()
                .findViewById(R.id.show_back).performClick();
        // The splash start is read through the camera activity's shadow after idling, with
        // enter_from set to enter_from_gallery.
        ShadowLooper.idleMainLooper();
        Intent splash = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashCamActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals("enter_from_gallery", splash.getStringExtra("enter_from"));
    }
}
