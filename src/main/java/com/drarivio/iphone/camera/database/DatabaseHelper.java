package com.drarivio.iphone.camera.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's own database: {@code filter_table} holds the favourite filters, one row each
 * ({@code filter_type_name}, {@code filter_favorite_name}). The camera screen rewrites the table
 * whole when the favourites change and reads it back at start.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    static final String NAME = "camera.db";
    static final int VERSION = 1;

    private static DatabaseHelper instance;
    private final Context appContext;

    private DatabaseHelper(Context appContext) {
        super(appContext, NAME, null, VERSION);
        this.appContext = appContext;
    }

    /** One helper for the application (a new one when the application is a new one). */
    public static synchronized DatabaseHelper getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.appContext != appContext) {
            instance = new DatabaseHelper(appContext);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS filter_table (filter_type_name varchar(20) , filter_favorite_name varchar(20));");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }
}
