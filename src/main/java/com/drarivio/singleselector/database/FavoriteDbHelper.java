/*
 * Opens favorite.db at schema version 1 through one shared helper per process, and creates
 * favorite_table the first time the database is opened.
 */
package com.drarivio.singleselector.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * favorite_table: one row per favourite photo or video (favorite_path, favorite_time,
 * favorite_duration).
 */
public final class FavoriteDbHelper extends SQLiteOpenHelper {
    /**
     * Built lazily by getInstance and then returned to every caller.
     */
    private static FavoriteDbHelper instance;

    private FavoriteDbHelper(Context context) {
        // A null cursor factory gives the platform's default cursors.
        super(context, "favorite.db", null, 1);
    }

    public static synchronized FavoriteDbHelper getInstance(Context context) {
        if (instance == null) {
            // The application context is kept rather than the caller's, because the helper
            // outlives any activity passed in.
            instance = new FavoriteDbHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE favorite_table (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "favorite_path TEXT, favorite_time INTEGER, favorite_duration INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
