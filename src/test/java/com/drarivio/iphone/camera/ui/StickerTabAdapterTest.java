/*
 * Checks that tab 8 of StickerTabAdapter fetches its pack from a local PackServer, unzips it under
 * StoragePaths.getRootDir() and then selects the tab. The test zips one entry into a temporary
 * folder, serves that folder, and points the "download_server" preference at the server. The
 * pack's state is then read from the "emojis" preference, which goes from "downloading" to
 * "downloaded". The download finishes off the main thread, so the test polls while idling the main
 * looper until it is done. A tap after the download reports "position:absolute folder path" to the
 * listener.
 */
package com.drarivio.iphone.camera.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.drarivio.iphone.camera.effect.storage.StoragePaths;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import packserver.PackServer;

@RunWith(RobolectricTestRunner.class)
public class StickerTabAdapterTest {

    @Rule
    public TemporaryFolder serverRoot = new TemporaryFolder();

    @Test
    public void theEmojiTabDownloadsItsPackThenSelectsTheUnpackedFolder() throws Exception {
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(serverRoot.newFile("emojis.zip")));
        // The entry path decides where the file lands: "emojis/smile.png" unpacks to
        // emojis/smile.png under the storage root, which is checked below.
        zip.putNextEntry(new ZipEntry("emojis/smile.png"));
        zip.write(new byte[] {1, 2, 3});
        zip.close();
        PackServer server = new PackServer(serverRoot.getRoot(), 0);
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            // The server URL must be stored before the tap that starts the download.
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("download_server", server.baseUrl()).apply();
            StickerTabAdapter adapter = new StickerTabAdapter(activity);
            final List<String> selected = new ArrayList<>();
            adapter.setOnItemClickListener(new StickerTabAdapter.StickerTabClickListener() {
                @Override
                public void onTabSelected(int position, String path) {
                    selected.add(position + ":" + path);
                }
            });
            // The view type passed is 8, the same as the position bound next.
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 8);
            adapter.onBindViewHolder(holder, 8);
            holder.itemView.performClick();
            assertEquals("downloading", status(activity));
            // a rebind while the download runs keeps it running
            adapter.onBindViewHolder(holder, 8);
            assertEquals("downloading", status(activity));
            // Polls up to 200 times at 25 ms each, about 5 s, and idles the main looper every time
            // so posted completion work runs.
            for (int i = 0; i < 200 && "downloading".equals(status(activity)); i++) {
                Thread.sleep(25);
                ShadowLooper.idleMainLooper();
            }
            assertEquals("downloaded", status(activity));
            File folder = new File(StoragePaths.getRootDir(), "emojis");
            assertTrue(new File(folder, "smile.png").isFile());
            // The tab ends up selected after the download with no further tap, so finishing the
            // download selects it.
            assertEquals(8, adapter.selectedTab);

            // A rebind picks up the "downloaded" state, so this tap selects the folder instead of
            // downloading again.
            adapter.onBindViewHolder(holder, 8);
            holder.itemView.performClick();
            assertEquals("8:" + folder.getAbsolutePath(), selected.get(selected.size() - 1));
        } finally {
            // Stopped in finally, so a failed assertion does not leave the server running.
            server.stop();
        }
    }

    /**
     * Returns null until a download has been started for the pack.
     */
    private static String status(Activity activity) {
        return PreferenceManager.getDefaultSharedPreferences(activity).getString("emojis", null);
    }
}
