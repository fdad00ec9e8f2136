/*
 * Drives the picture picker on Robolectric against FakeMedia, a provider registered under the
 * media store authority. One test serves no images and expects a toast and a finishing activity.
 * The other serves three rows, checks the bucket grid, taps the Camera bucket, then taps one of
 * its images and reads the path returned in the result intent. FakeMedia keeps its rows in a
 * static array, so serve must run before the activity is built. The bucket grouping depends on the
 * order in which rows are served.
 */
package com.brinelin.imageeditlibrary.picchooser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;

import com.brinelin.imageeditlibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SelectPictureActivityTest {

    @Test
    public void withNoImagesThePickerSaysSoAndCloses() {
        // This test installs no FakeMedia and serves no images. The picker is expected to show the
        // no-images text as a toast and finish itself.
        SelectPictureActivity picker = Robolectric.buildActivity(SelectPictureActivity.class).setup().get();
        assertEquals(picker.getString(R.string.no_images), ShadowToast.getTextOfLatestToast());
        assertTrue(picker.isFinishing());
    }

    @Test
    public void thePickerListsBucketsThenTheBucketsImagesAndReturnsTheOnePicked() {
        // two buckets: Camera (id 7, two images) and Screenshots (id 9, one)
        FakeMedia.serve(new Object[]{"/dcim/Camera/b.jpg", "Camera", 7},
                new Object[]{"/dcim/Camera/a.jpg", "Camera", 7},
                new Object[]{"/pictures/Screenshots/s.png", "Screenshots", 9});
        SelectPictureActivity picker = Robolectric.buildActivity(SelectPictureActivity.class).setup().get();
        GridView grid = (GridView) picker.findViewById(R.id.grid);
        // consecutive rows of one bucket make one item
        assertEquals(2, grid.getAdapter().getCount());
        // The Camera item takes the path of its first served row, b.jpg, and counts both of its
        // rows.
        BucketItem camera = (BucketItem) grid.getAdapter().getItem(0);
        assertEquals("Camera", camera.name);
        assertEquals(2, camera.imageCount);
        assertEquals("/dcim/Camera/b.jpg", camera.path);

        // Tapping position 0 opens the Camera bucket. The image grid that follows is filled from
        // FakeMedia's answer to a query whose first argument is the bucket id, which here is "7".
        grid.performItemClick(null, 0, 0);
        // Idling the main looper lets the switch to the image grid finish before the grid is read
        // again.
        ShadowLooper.idleMainLooper();
        // The grid is looked up again after the switch rather than reusing the earlier reference.
        grid = (GridView) picker.findViewById(R.id.grid);
        assertEquals(2, grid.getAdapter().getCount());
        // Position 1 of the Camera bucket is a.jpg, the second Camera row served. Picking it
        // finishes the picker with RESULT_OK and that path under imgPath.
        grid.performItemClick(null, 1, 1);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("/dcim/Camera/a.jpg", shadowOf(picker).getResultIntent().getStringExtra("imgPath"));
    }

    /** The media store: its images, rows of path, bucket name, bucket id, as the store lists them. */
    public static final class FakeMedia extends ContentProvider {
        /**
         * The rows shared by every query. The field is static because Robolectric creates the
         * provider instance itself, so serve sets it before registering the class.
         */
        static Object[][] images;

        /** Installs the media store holding these images. */
        public static void serve(Object[]... images) {
            FakeMedia.images = images;
            Robolectric.setupContentProvider(FakeMedia.class, MediaStore.AUTHORITY);
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The columns come from the caller's projection, so each row's values must match it.
            // Full rows of path, name and id fit the bucket listing, and a single path value fits
            // a bucket query.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] image : images) {
                // A query with no selection arguments lists every image. A query with arguments
                // returns only the paths of images whose bucket id, compared as text, equals
                // args[0]. For example, "7" matches b.jpg and a.jpg.
                if (args == null) {
                    cursor.addRow(image);
                } else if (args[0].equals(String.valueOf(image[2]))) {
                    cursor.addRow(new Object[]{image[0]});
                }
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
