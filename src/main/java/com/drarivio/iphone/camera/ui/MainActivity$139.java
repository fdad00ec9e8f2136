/*
 * Loads start-up data for the main screen at background priority, in independent steps so a
 * failure in one does not stop the rest. It decides media codec support, rebuilds the list of
 * downloaded effect names, clears cached filter thumbnails once, unpacks bundled thumbnails and
 * refreshes local effects once. It then fills the static favorites store and the activity's
 * sticker and effect path lists from two databases before loading the sticker config.
 */
package com.drarivio.iphone.camera.ui;

import android.database.Cursor;
import android.os.Process;
import android.preference.PreferenceManager;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ZipUtils;
import com.drarivio.iphone.camera.database.DatabaseHelper;
import com.drarivio.iphone.camera.device.DeviceFeatures;
import com.drarivio.iphone.camera.effect.storage.FilterThumbCache;
import com.drarivio.iphone.camera.effect.storage.StoragePaths;
import com.drarivio.iphone.camera.util.AppConfig;
import com.drarivio.iphone.camera.util.LocaleInfo;
import com.drarivio.singleselector.data.FavoriteStore;
import com.drarivio.singleselector.database.FavoriteDbHelper;
import com.drarivio.singleselector.entry.Image;

import java.io.File;

final class MainActivity$139 implements Runnable {
    final MainActivity this$0;

    MainActivity$139(MainActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final void run() {
        // Priority 10 is the background level, so this work yields to the UI thread.
        Process.setThreadPriority(10);
        MainActivity mainActivity = this.this$0;
        // Media codec support needs both the hardware level and the codec level to equal 1.
        mainActivity.isMediaCodecSupported = DeviceFeatures.getHardwareLevel() == 1 && DeviceFeatures.getMediaCodecLevel() == 1;
        try {
            this.this$0.downloadedEffectNames.clear();
            // The list always starts with a "delete" entry, followed by one name per file in the
            // effects directory.
            this.this$0.downloadedEffectNames.add("delete");
            File file = new File(StoragePaths.getEffectsPath());
            if (file.exists() && file.isDirectory()) {
                File[] listFiles = file.listFiles();
                if (listFiles.length > 0) {
                    for (int i2 = 0; i2 < listFiles.length; i2++) {
                        this.this$0.downloadedEffectNames.add(listFiles[i2].getName());
                    }
                }
            }
            // Pad the list to at least 20 entries
            if (this.this$0.downloadedEffectNames.size() < 20) {
                // Pads with the string "null" up to 20 entries: "delete" plus 3 files gives 4, so
                // 16 placeholders are added. A list already at 20 or more is left as is.
                int size = (this.this$0.downloadedEffectNames.size() - 20) * -1;
                for (int i = 0; i < size; i++) {
                    this.this$0.downloadedEffectNames.add("null");
                }
            }
        } catch (Exception e) {
            // On failure the list falls back to "delete" plus 20 placeholders, 21 entries in all.
            try {
                this.this$0.downloadedEffectNames.clear();
                this.this$0.downloadedEffectNames.add("delete");
                for (int i = 0; i < 20; i++) {
                    this.this$0.downloadedEffectNames.add("null");
                }
            } catch (Exception e2) {
            }
        }
        File filesDir = this.this$0.getFilesDir();
        // This preference starts true, so the thumbnail directories are cleared only on the first
        // run and the flag is then stored as false.
        if (PreferenceManager.getDefaultSharedPreferences(this.this$0).getBoolean("first_update_filter_thumbs", true)) {
            File file2 = new File(filesDir, "thumbs");
            if (file2.exists() && file2.isDirectory()) {
                FilterThumbCache.clearDir(file2.getAbsolutePath());
            }
            FilterThumbCache.clearDir(StoragePaths.filterThumbDir);
            FilterThumbCache.clearDir(StoragePaths.stickerThumbDir);
            FilterThumbCache.clearDir(StoragePaths.effectThumbDir);
            PreferenceManager.getDefaultSharedPreferences(this.this$0).edit().putBoolean("first_update_filter_thumbs", false).apply();
        }
        if (filesDir != null) {
            try {
                // The bundled zip is copied from assets into a temp file in the external cache and
                // unpacked into the files directory on every run.
                File file3 = new File(this.this$0.getExternalCacheDir(), "temp");
                FileIOUtils.writeFileFromIS(file3, this.this$0.getResources().getAssets().open("filter/thumbs/thumbs.zip"));
                ZipUtils.unzipFile(file3.getAbsolutePath(), filesDir.getAbsolutePath());
            } catch (Exception e3) {
            }
        }
        try {
            // Local effects are refreshed once, then the flag is stored as false. If the refresh
            // throws, the flag stays true and the refresh runs again next time.
            if (PreferenceManager.getDefaultSharedPreferences(this.this$0).getBoolean("need_to_refresh_local_effect", true)) {
                FilterThumbCache.refreshLocalEffects(this.this$0);
                PreferenceManager.getDefaultSharedPreferences(this.this$0).edit().putBoolean("need_to_refresh_local_effect", false).apply();
            }
        } catch (Exception e4) {
        }
        try {
            Cursor query = FavoriteDbHelper.getInstance(this.this$0).getReadableDatabase().query("favorite_table", null, null, null, null, null, null, null);
            // The favorites store is cleared before reading, so it ends up mirroring the
            // favorite_table rows with their path, time and duration.
            FavoriteStore.favorites.clear();
            if (query != null && query.getCount() > 0) {
                while (query.moveToNext()) {
                    String string = query.getString(query.getColumnIndexOrThrow("favorite_path"));
                    long j = query.getLong(query.getColumnIndexOrThrow("favorite_time"));
                    long j2 = query.getLong(query.getColumnIndexOrThrow("favorite_duration"));
                    Image image = new Image();
                    image.path = string;
                    image.time = j;
                    image.duration = j2;
                    FavoriteStore.favorites.add(image);
                }
            }
            query.close();
        } catch (Exception e5) {
        }
        try {
            Cursor query2 = DatabaseHelper.getInstance(this.this$0).getReadableDatabase().query("filter_table", null, null, null, null, null, null, null);
            // Both path lists are emptied first. Each row adds its filter_type_name to
            // stickerPaths and its filter_favorite_name to effectPaths, skipping null columns.
            this.this$0.stickerPaths.clear();
            this.this$0.effectPaths.clear();
            if (query2 != null && query2.getCount() > 0) {
                while (query2.moveToNext()) {
                    String string2 = query2.getString(query2.getColumnIndexOrThrow("filter_type_name"));
                    String string3 = query2.getString(query2.getColumnIndexOrThrow("filter_favorite_name"));
                    if (string2 != null) {
                        this.this$0.stickerPaths.add(string2);
                    }
                    if (string3 != null) {
                        this.this$0.effectPaths.add(string3);
                    }
                }
            }
            query2.close();
        } catch (Exception e6) {
        }
        AppConfig.loadStickerConfig(this.this$0);
    }
}
