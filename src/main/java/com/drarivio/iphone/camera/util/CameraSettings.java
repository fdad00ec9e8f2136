package com.drarivio.iphone.camera.util;

import android.content.Context;
import android.database.Cursor;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;

/**
 * Where the camera saves: the folder chosen in settings ("preference_save_location"), by default
 * the public DCIM/Camera folder, and the newest photo and video saved there.
 */
public class CameraSettings {

    static final String KEY_SAVE_LOCATION = "preference_save_location";

    private final Context context;

    public CameraSettings(Context context) {
        this.context = context;
    }

    /** The save folder as set in settings, or the default DCIM/Camera folder's path. */
    public String getSaveLocation() {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(KEY_SAVE_LOCATION, getDefaultSaveLocation());
    }

    static String getDefaultSaveLocation() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera")
                .getAbsolutePath();
    }

    /** The folder of a save location: an absolute path as it is, a relative one under external storage. */
    public static File getSaveFolder(String saveLocation) {
        File folder = new File(saveLocation);
        if (folder.isAbsolute()) {
            return folder;
        }
        return new File(Environment.getExternalStorageDirectory(), saveLocation);
    }

    /** A file of the given name in the save folder, creating the folder when missing. */
    public File createOutputFile(String name) throws IOException {
        File folder = getSaveFolder(getSaveLocation());
        if (!folder.exists() && !folder.mkdirs() && !folder.exists()) {
            throw new IOException("Cannot create the save folder " + folder);
        }
        return new File(folder, name);
    }

    /** The newest video (or photo) in the save folder by the media store, or null when none. */
    public MediaItem getLatestMedia(boolean video) {
        String folder = getSaveFolder(getSaveLocation()).getAbsolutePath();
        android.net.Uri uri = video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] columns = video
                ? new String[]{"_id", "datetaken"}
                : new String[]{"_id", "datetaken", "orientation"};
        Cursor cursor = context.getContentResolver().query(uri, columns, "_data LIKE ?",
                new String[]{folder + File.separator + "%"}, "datetaken DESC, _id DESC");
        if (cursor == null) {
            return null;
        }
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            MediaItem item = new MediaItem();
            item.id = cursor.getLong(0);
            item.dateTaken = cursor.getLong(1);
            item.isVideo = video;
            item.orientation = video ? 0 : cursor.getInt(2);
            return item;
        } finally {
            cursor.close();
        }
    }

    /** One saved photo or video as the media store knows it. */
    public static class MediaItem {
        public long id;
        public long dateTaken;
        public boolean isVideo;
        public int orientation;
    }
}
