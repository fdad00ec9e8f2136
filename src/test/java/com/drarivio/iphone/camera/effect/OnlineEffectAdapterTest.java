/*
 * Serves a sticker catalog and one zipped glasses pack from a temporary folder through PackServer
 * and points the download_server preference at that server. It then drives GlassesListAdapter
 * through a successful download, a failed one, and one left marked as downloading. Download status
 * lives in the default shared preferences under keys such as glasses_1 and is read by status.
 * waitWhileDownloading polls that status while idling the main looper so that posted results are
 * delivered. The before and after methods give each test its own server and activity.
 */
package com.drarivio.iphone.camera.effect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;

import com.drarivio.iphone.camera.effect.camera.state.DownloadedEffect;
import com.drarivio.iphone.camera.effect.storage.StoragePaths;
import com.drarivio.iphone.camera.util.AppConfig;
import com.senju.ios.camera.iphone.icamera.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import packserver.PackServer;

@RunWith(RobolectricTestRunner.class)
public class OnlineEffectAdapterTest {

    /**
     * TemporaryFolder deletes the served files after each test.
     */
    @Rule
    public TemporaryFolder serverRoot = new TemporaryFolder();
    private PackServer server;
    private Activity activity;

    @Before
    public void startServer() throws Exception {
        File glasses = serverRoot.newFolder("glasses");
        // The pack's entries sit under a round/ folder and hold a params file declaring type 4 and
        // the lut file it names.
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(glasses, "round.zip")));
        zip.putNextEntry(new ZipEntry("round/params.txt"));
        zip.write("{\"type\": 4, \"lut\": \"lut.png\"}".getBytes("UTF-8"));
        zip.putNextEntry(new ZipEntry("round/lut.png"));
        zip.write(new byte[] {1, 2, 3});
        zip.close();
        FileOutputStream catalog = new FileOutputStream(serverRoot.newFile("stickers.json"));
        // The catalog lists two glasses entries, but only round.zip exists on disk, so downloading
        // the second entry fails.
        catalog.write(("{\"glasses\": [{\"file\": \"glasses/round.zip\", \"icon\": \"glasses/round.png\"},"
                + " {\"file\": \"glasses/gone.zip\", \"icon\": \"glasses/gone.png\"}]}").getBytes("UTF-8"));
        catalog.close();
        // The server's actual address is read back later through baseUrl.
        server = new PackServer(serverRoot.getRoot(), 0);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The address is stored before the catalog is loaded, so both the catalog and the packs
        // are fetched from this local server.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("download_server", server.baseUrl()).apply();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    @Test
    public void aCatalogPackDownloadsUnpacksAndIsSelectedAndAFailedOneIsOfferedAgain() throws Exception {
        // Loading the config fills AppConfig's static glasses lists from the catalog, and its two
        // entries give a count of 2.
        AppConfig.loadStickerConfig(activity);
        assertEquals(2, AppConfig.glassesEffectCount);
        GlassesListAdapter adapter = new GlassesListAdapter(activity);
        final List<DownloadedEffect> picked = new ArrayList<>();
        adapter.setOnEffectChangeListener(new EffectListAdapter.OnEffectChangeListener() {
            @Override
            public void onEffectChanged(DownloadedEffect effect) {
                picked.add(effect);
            }
        });
        adapter.setData(AppConfig.glassesEffectUrls, AppConfig.glassesEffectIcons);

        // Position 0 is the first catalog entry, tracked under glasses_1. Its status already reads
        // downloading when onItemClick returns.
        adapter.onItemClick(0);
        assertEquals("downloading", status("glasses_1"));
        waitWhileDownloading("glasses_1");
        assertEquals("downloaded", status("glasses_1"));
        // After a successful download the pack is unpacked into the effects folder, and the zip
        // under download/ is gone.
        assertTrue(new File(StoragePaths.getEffectsPath(), "round/params.txt").isFile());
        assertFalse(new File(StoragePaths.getRootDir(), "download/round.zip").exists());
        assertEquals(1, picked.size());
        // The listener gets the pack once. Its id is round, the pack's folder name, and its
        // filterId is 4, the type from its params file.
        assertEquals("round", picked.get(0).id);
        assertEquals(4, picked.get(0).filterId);
        EffectListAdapter.EffectViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, 0);
        // An item whose pack is downloaded hides the download icon.
        assertEquals(View.GONE, holder.downloadIcon.getVisibility());

        // The downloaded pack is listed among the downloaded packs and picked from there too.
        EmojiListAdapter downloaded = new EmojiListAdapter(activity, Arrays.asList("delete", "round", "null"));
        // The list holds delete, round and null, so position 1 is the pack. Sharing
        // adapter.listener sends this pick to the same picked list.
        downloaded.setOnEffectChangeListener(adapter.listener);
        downloaded.onItemClick(1);
        assertEquals(2, picked.size());
        assertEquals("round", picked.get(1).fileName);

        // For the missing pack the status ends removed rather than set to a failure value. A toast
        // reports the failure, the listener gets nothing more, and the item shows the download
        // icon again.
        adapter.onItemClick(1);
        waitWhileDownloading("glasses_2");
        assertNull(status("glasses_2"));
        assertEquals(activity.getString(R.string.download_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(2, picked.size());
        adapter.onBindViewHolder(holder, 1);
        assertEquals(View.VISIBLE, holder.downloadIcon.getVisibility());
    }

    @Test
    public void aPackLeftDownloadingWhenTheAppWasKilledDownloadsOnATap() throws Exception {
        AppConfig.loadStickerConfig(activity);
        GlassesListAdapter adapter = new GlassesListAdapter(activity);
        adapter.setData(AppConfig.glassesEffectUrls, AppConfig.glassesEffectIcons);
        // A downloading status with no download running, as left when the app was killed, still
        // shows the download icon, and a tap starts a new download.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("glasses_1", "downloading").apply();
        EffectListAdapter.EffectViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, holder.downloadIcon.getVisibility());

        adapter.onItemClick(0);
        waitWhileDownloading("glasses_1");
        assertEquals("downloaded", status("glasses_1"));
    }

    private String status(String key) {
        return PreferenceManager.getDefaultSharedPreferences(activity).getString(key, null);
    }

    private void waitWhileDownloading(String key) throws InterruptedException {
        // Polls at most 200 times, 25 ms apart, which is about five seconds in all. It stops early
        // as soon as the status is anything but downloading, including null.
        for (int i = 0; i < 200 && "downloading".equals(status(key)); i++) {
            Thread.sleep(25);
            // Idling delivers any results the download has posted to the main thread.
            ShadowLooper.idleMainLooper();
        }
    }
}
