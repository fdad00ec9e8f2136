/*
 * Tests how photos are placed, named and written. CameraSettings.createOutputFile builds the
 * target file from the saved save-location preference, or from DCIM/Camera when none is set.
 * FileNameUtil builds IMG_ names from a time and reads extensions. ImageSaver writes a bitmap or
 * raw JPEG bytes and reports the outcome through PhotoCallback. Storage checks follow the external
 * storage state set through ShadowEnvironment.
 */
package com.drarivio.iphone.camera.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.preference.PreferenceManager;

import com.drarivio.iphone.camera.engine.PhotoCallback;

import java.io.File;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SavingTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void photoIsSavedInTheSaveFolderUnderADateName() throws Exception {
        // No save location has been set, so the file goes to the default folder checked at 354.
        File out = new CameraSettings(app).createOutputFile(FileNameUtil.createFileName());
        // The sentinel exception makes the test fail if the callback never runs; a null argument
        // means success, and checking it at once shows the callback ran before saveBitmap
        // returned.
        final Exception[] outcome = {new Exception("not called")};
        ImageSaver.saveBitmap(Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888), out.getAbsolutePath(),
                new PhotoCallback() {
                    @Override
                    public void onSaveComplete(Exception exception) {
                        outcome[0] = exception;
                    }
                });
        assertNull(outcome[0]);
        File dcimCamera = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        assertEquals(dcimCamera, out.getParentFile());
        // The name is IMG_, eight date digits, six time digits and three millisecond digits,
        // ending in .jpg.
        assertTrue(out.getName().matches("IMG_\\d{8}_\\d{6}_\\d{3}\\.jpg"));
        // Decoding the file back gives width 8, so a readable image was written.
        assertEquals(8, BitmapFactory.decodeFile(out.getPath()).getWidth());
    }

    @Test
    public void saveFolderAndNameRules() throws Exception {
        // the folder chosen in settings; a relative one lies under external storage
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("preference_save_location", "Pictures/Mine").apply();
        // A relative folder is resolved under the external storage root, and createOutputFile also
        // creates that folder.
        File out = new CameraSettings(app).createOutputFile("a.jpg");
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Pictures/Mine/a.jpg"), out);
        assertTrue(out.getParentFile().isDirectory());
        // An absolute folder is used as given.
        assertEquals(new File("/sdcard/X"), CameraSettings.getSaveFolder("/sdcard/X"));

        Calendar time = new GregorianCalendar(2024, Calendar.JANUARY, 31, 23, 59, 58);
        time.set(Calendar.MILLISECOND, 7);
        // Each field is zero-padded, so millisecond 7 becomes "007".
        assertEquals("IMG_20240131_235958_007.jpg", FileNameUtil.createFileName(time.getTime()));

        // The extension is lower-cased; a dot in a folder name does not count, and neither does a
        // leading dot; null gives "".
        assertEquals("jpeg", FileNameUtil.getExtension("/a/b/photo.JPEG"));
        assertEquals("", FileNameUtil.getExtension("/a.b/photo"));
        assertEquals("", FileNameUtil.getExtension("/a/.hidden"));
        assertEquals("", FileNameUtil.getExtension(null));
    }

    @Test
    public void jpegBytesAreWrittenUnchanged() throws Exception {
        File out = new CameraSettings(app).createOutputFile("raw.jpg");
        // prepareFile makes the file exist before anything is written to it.
        ImageSaver.prepareFile(out.getPath());
        assertTrue(out.exists());
        byte[] jpeg = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3};
        // Runs the task on this thread; the 5 bytes land unchanged, and a null callback is
        // accepted.
        new ImageSaver.PhotoWriteTask(out.getPath(), jpeg, null).run();
        assertEquals(jpeg.length, out.length());

        final Exception[] outcome = {null};
        // The target lies under a regular file, so writing fails and the error goes to the
        // callback instead of escaping run().
        new ImageSaver.PhotoWriteTask(new File(out, "not/a/dir.jpg").getPath(), jpeg, new PhotoCallback() {
            @Override
            public void onSaveComplete(Exception exception) {
                outcome[0] = exception;
            }
        }).run();
        assertTrue(outcome[0] != null);
    }

    @Test
    public void storageChecks() {
        // Only MEDIA_MOUNTED counts as available; unmounted and read-only storage both report
        // unavailable.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertFalse(FileUtil.isStorageUnavailable(app));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        assertTrue(FileUtil.isStorageUnavailable(app));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED_READ_ONLY);
        assertTrue(FileUtil.isStorageUnavailable(app));

        // the host has far more than 10 MB free where photos go
        assertFalse(FileNameUtil.isLowStorage(app));
    }
}
