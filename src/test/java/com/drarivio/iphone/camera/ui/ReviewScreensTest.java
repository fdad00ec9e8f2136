/*
 * Runs the two review screens and the sticker manager on files in temporary or storage folders.
 * The photo review turns the image by the rotation extra and deletes the file, and the video
 * review formats the length, plays the path and keeps the file. The sticker manager lists
 * downloaded packs and, on delete, removes a pack's folder and its preference.
 */
package com.drarivio.iphone.camera.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.drarivio.iphone.camera.effect.storage.StoragePaths;
import com.senju.ios.camera.iphone.icamera.R;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReviewScreensTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void thePhotoReviewShowsThePhotoTurnedAndDeleteRemovesIt() throws Exception {
        // An empty file is enough, since only rotation, deletion and finishing are checked.
        File photo = folder.newFile("IMG_1.jpg");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CamPhotoShowActivity.class)
                .putExtra("saved_image_file", photo.getPath()).putExtra("saved_image_rotation", 90);
        CamPhotoShowActivity review = Robolectric.buildActivity(CamPhotoShowActivity.class, intent).setup().get();
        // The 90 from the saved_image_rotation extra becomes the image view's rotation.
        assertEquals(90f, review.findViewById(R.id.photo_show_image).getRotation(), 0f);
        review.findViewById(R.id.photo_show_delete).performClick();
        // Delete removes the file from disk and finishes the screen.
        assertFalse(photo.exists());
        assertTrue(review.isFinishing());
    }

    @Test
    public void theVideoReviewPlaysTheVideoWithItsLengthAndKeepKeepsIt() throws Exception {
        File video = folder.newFile("VID_1.mp4");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowVideoCamActivity.class)
                .putExtra("saved_media_file", video.getPath()).putExtra("video_time", 65);
        ShowVideoCamActivity review = Robolectric.buildActivity(ShowVideoCamActivity.class, intent).setup().get();
        assertEquals("01:05", ((TextView) review.findViewById(R.id.video_show_time)).getText().toString());
        VideoView player = (VideoView) review.findViewById(R.id.video_show_video);
        // The shadow records the path set on the VideoView, which must equal the file's path.
        assertEquals(video.getPath(), shadowOf(player).getVideoPath());
        assertTrue(player.isPlaying());
        review.findViewById(R.id.video_show_keep).performClick();
        // Keep leaves the file in place and finishes the screen.
        assertTrue(video.exists());
        assertTrue(review.isFinishing());
    }

    @Test
    public void theStickerManagerListsDownloadedPacksAndDeleteOffersTheTabAgain() {
        // One pack folder sits under the storage root and the other under the effects path; both
        // are expected in the list.
        File emojis = new File(StoragePaths.getRootDir(), "emojis");
        File effect = new File(StoragePaths.getEffectsPath(), "hearts");
        // The && makes both mkdirs calls required to succeed.
        assertTrue(new File(emojis, "sub").mkdirs() && effect.mkdirs());
        // The "emojis" preference marks that pack as downloaded; deleting it must clear this
        // entry.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("emojis", "downloaded").apply();
        Cam12CamManageStickerActivity manager = Robolectric.buildActivity(Cam12CamManageStickerActivity.class).setup().get();
        ListView list = (ListView) manager.findViewById(R.id.manage_sticker_list);
        assertEquals(2, list.getAdapter().getCount());
        // The emojis folder is expected first and the hearts effect second.
        assertEquals(emojis, list.getAdapter().getItem(0));

        // The row view is built straight from the adapter, and its delete button is tapped.
        list.getAdapter().getView(0, null, list).findViewById(R.id.manage_sticker_delete).performClick();
        assertFalse(emojis.exists());
        assertEquals(null, PreferenceManager.getDefaultSharedPreferences(manager).getString("emojis", null));
        // The list refreshes to one item, and only the hearts folder is left.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(effect, list.getAdapter().getItem(0));
    }
}
