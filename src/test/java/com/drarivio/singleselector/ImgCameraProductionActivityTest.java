/*
 * Runs ImgCameraProductionActivity, the gallery, against a temporary save folder set through the
 * save-location preference. The folder is rescanned on resume, and only .jpg and .mp4 files are
 * listed, newest first. A tap on a photo opens ShowCamProImgActivity at an index into the shared
 * ImageStore paths. A video shows its first frame and opens ShowVideoCamActivity with its path and
 * length in seconds, both from the grid and from the viewer's pager.
 */
package com.drarivio.singleselector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.preference.PreferenceManager;
import android.view.View;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarivio.iphone.camera.ui.ShowVideoCamActivity;
import com.drarivio.singleselector.entry.ImageStore;
import com.senju.ios.camera.iphone.icamera.R;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

@RunWith(RobolectricTestRunner.class)
public class ImgCameraProductionActivityTest {

    @Rule
    public TemporaryFolder saveFolder = new TemporaryFolder();

    @Test
    public void theGalleryListsPhotosAndVideosNewestFirstAndOpensThem() throws Exception {
        // The preference must be stored before the activity is built, since the gallery reads its
        // folder from it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("preference_save_location", saveFolder.getRoot().getAbsolutePath()).apply();
        ActivityController<ImgCameraProductionActivity> controller = Robolectric.buildActivity(ImgCameraProductionActivity.class).setup();
        ImgCameraProductionActivity gallery = controller.get();
        // With the folder still empty, the empty view is shown.
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.production_empty).getVisibility());

        // The two media files get distinct modification times so their order is fixed; notes.txt
        // must be left out.
        File older = saveFolder.newFile("IMG_1.jpg");
        older.setLastModified(1000000L);
        File newer = saveFolder.newFile("VID_2.mp4");
        newer.setLastModified(2000000L);
        saveFolder.newFile("notes.txt");
        // Pausing and resuming makes the gallery rescan the folder and pick up the new files.
        controller.pause().resume();
        GridView grid = (GridView) gallery.findViewById(R.id.production_grid);
        assertEquals(View.GONE, gallery.findViewById(R.id.production_empty).getVisibility());
        assertEquals(2, grid.getAdapter().getCount());
        // Item 0 is the newer file, so the list is sorted by modification time, descending.
        assertEquals(newer.getPath(), grid.getAdapter().getItem(0));

        // Position 1 is the older photo; the started intent carries select_position, an index into
        // ImageStore.getPaths().
        grid.performItemClick(null, 1, 1);
        Intent viewer = shadowOf(gallery).getNextStartedActivity();
        assertEquals(ShowCamProImgActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(older.getPath(), ImageStore.getPaths().get(viewer.getIntExtra("select_position", -1)));
        ShowCamProImgActivity shown = Robolectric.buildActivity(ShowCamProImgActivity.class, viewer).setup().get();
        // The viewer shows a one-based index over the count: the second of two items.
        assertEquals("2 / 2", ((TextView) shown.findViewById(R.id.show_index)).getText().toString());

        // the video shows its first frame, and a tap on it, in the gallery or the viewer, opens the video review
        Bitmap frame = Bitmap.createBitmap(new int[]{Color.RED, Color.BLUE}, 2, 1, Bitmap.Config.ARGB_8888);
        // The shadow retriever now gives this frame at time 0 and a duration of 3200 ms for the
        // video.
        ShadowMediaMetadataRetriever.addFrame(newer.getPath(), 0, frame);
        ShadowMediaMetadataRetriever.addMetadata(newer.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "3200");
        // The view is built after the frame is registered, so its thumbnail must be that frame.
        ImageView thumb = (ImageView) grid.getAdapter().getView(0, null, grid);
        assertTrue(frame.sameAs(((BitmapDrawable) thumb.getDrawable()).getBitmap()));
        grid.performItemClick(null, 0, 0);
        assertVideoReview(newer, shadowOf(gallery).getNextStartedActivity());
        ViewPager pager = (ViewPager) shown.findViewById(R.id.show_pager);
        // Page 0 of the viewer is the video, matching grid position 0.
        ImageView page = (ImageView) pager.getAdapter().instantiateItem(pager, 0);
        assertTrue(frame.sameAs(((BitmapDrawable) page.getDrawable()).getBitmap()));
        page.performClick();
        assertVideoReview(newer, shadowOf(shown).getNextStartedActivity());
    }

    private static void assertVideoReview(File video, Intent review) {
        assertEquals(ShowVideoCamActivity.class.getName(), review.getComponent().getClassName());
        assertEquals(video.getPath(), review.getStringExtra("saved_media_file"));
        // The duration of 3200 ms is passed as 3, whole seconds with the fraction dropped.
        assertEquals(3, review.getIntExtra("video_time", -1));
    }
}
