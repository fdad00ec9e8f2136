/*
 * Runs the filter shop against a local PackServer that serves one zipped group, outside_r, with
 * three filters. The test points the shop at that server through default preferences, taps the
 * first row and polls until the download ends. It then checks the row's label, the preference
 * stored under the group name, and that a FilterAdapter built over the built-in filters appends
 * the group. After the activity is recreated, a second tap must finish the shop with the group as
 * its result and send one local broadcast to the home page.
 */
package com.brinelin.imageeditlibrary.editimage.FilterShop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.ListView;
import android.widget.TextView;

import com.brinelin.imageeditlibrary.R;
import com.drarivio.iphone.camera.filter.helper.FilterHelper;
import com.drarivio.iphone.camera.filter.helper.FilterType;
import com.drarivio.iphone.camera.ui.FilterAdapter;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import packserver.PackServer;

@RunWith(RobolectricTestRunner.class)
public class FilterCamShopActivityTest {

    @Rule
    public TemporaryFolder serverRoot = new TemporaryFolder();

    @Test
    public void theStoreDownloadsAGroupThatTheStripThenShowsAndReturnsItWhenChosen() throws Exception {
        // the server's pack: outside_r has three filters
        serverRoot.newFolder("filters");
        // For i = 3, 2, 1 in that order, writes outside_r/lut/i.png and outside_r/thumb/i.png,
        // each holding the single byte i.
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(serverRoot.newFile("filters/outside_r.zip")));
        for (int i = 3; i >= 1; i--) {
            for (String kind : new String[]{"lut", "thumb"}) {
                zip.putNextEntry(new ZipEntry("outside_r/" + kind + "/" + i + ".png"));
                zip.write(new byte[]{(byte) i});
            }
        }
        zip.close();
        // Serves from the temp folder root, so the pack is found at filters/outside_r.zip under
        // it.
        PackServer server = new PackServer(serverRoot.getRoot(), 0);
        try {
            ActivityController<FilterCamShopActivity> controller = Robolectric.buildActivity(FilterCamShopActivity.class);
            FilterCamShopActivity shop = controller.get();
            // The preferences are written on the not-yet-created activity, so they are in place
            // when setup runs onCreate.
            PreferenceManager.getDefaultSharedPreferences(shop).edit()
                    .putString("download_server", server.baseUrl())
                    .putBoolean("mix_open_filter_store", true).apply();
            controller.setup();
            ListView list = (ListView) shop.findViewById(R.id.shop_list);
            // One row for each FilterShop.GROUPS entry.
            assertEquals(FilterShop.GROUPS.length, list.getAdapter().getCount());
            assertEquals(shop.getString(R.string.filter_shop_download), action(list, 0));

            list.performItemClick(null, 0, 0);
            // The label changes as soon as the tap is handled, before any download has finished.
            assertEquals(shop.getString(R.string.filter_shop_downloading), action(list, 0));
            // Polls at most 200 times 25 ms, about 5 s, idling the main looper each round so that
            // results posted by the download reach the activity; it stops early once the group
            // leaves shop.downloading.
            for (int i = 0; i < 200 && shop.downloading.contains("outside_r"); i++) {
                Thread.sleep(25);
                ShadowLooper.idleMainLooper();
            }
            assertEquals(shop.getString(R.string.filter_shop_use), action(list, 0));
            assertEquals(1, PreferenceManager.getDefaultSharedPreferences(shop).getInt("outside_r", 0));

            // the strip appends the group after the built-in filters, lookup tables in order
            List<FilterType> builtIn = new ArrayList<>(Arrays.asList(FilterType.values()).subList(0, 95));
            FilterAdapter strip = new FilterAdapter(shop, builtIn);
            // 95 built-in filters plus the group's 3 gives 98.
            assertEquals(98, strip.getItemCount());
            // Positions 95, 96 and 97 hold the group's filters, in the order
            // FilterHelper.getFilters returns them.
            assertEquals(FilterHelper.getFilters("outside_r"), strip.filterList.subList(95, 98));
            assertEquals(95, strip.getGroupStart("outside_r"));
            assertTrue(strip.getFilterName(2).endsWith("outside_r/lut/3.png"));

            // chosen from the home page after the screen was turned (and made again): the home
            // page is told to open the camera
            controller.recreate();
            // recreate puts in a new activity instance, so both the activity and its list are
            // looked up again rather than reused.
            shop = controller.get();
            list = (ListView) shop.findViewById(R.id.shop_list);
            final List<String> told = new ArrayList<>();
            // Registered before the tap, so the broadcast the tap sends is caught.
            LocalBroadcastManager.getInstance(shop).registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    told.add(intent.getAction());
                }
            }, new IntentFilter("mix_finish_homepage_activity"));
            list.performItemClick(null, 0, 0);
            ShadowLooper.idleMainLooper();
            assertTrue(shop.isFinishing());
            // Result code 1 with extra apply_filter naming the chosen group.
            assertEquals(1, shadowOf(shop).getResultCode());
            assertEquals("outside_r", shadowOf(shop).getResultIntent().getStringExtra("apply_filter"));
            // The static field m also holds the chosen group after the tap.
            assertEquals("outside_r", FilterCamShopActivity.m);
            assertEquals(1, told.size());
        } finally {
            server.stop();
        }
    }

    /**
     * Gets row position's view from the adapter with no view to recycle and reads the text of its
     * shop_group_action label.
     */
    private static String action(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.shop_group_action))
                .getText().toString();
    }
}
