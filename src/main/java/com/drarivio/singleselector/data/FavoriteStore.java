package com.drarivio.singleselector.data;

import com.drarivio.singleselector.entry.Image;

import java.util.ArrayList;

/**
 * The favourite photos and videos, read from FavoriteDbHelper's favorite_table at start.
 */
public final class FavoriteStore {
    public static final ArrayList<Image> favorites = new ArrayList<>();
}
