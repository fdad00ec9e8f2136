package com.drarivio.singleselector.entry;

import java.util.ArrayList;

/**
 * The paths the photo viewer pages through, handed over by the screen that opens it.
 */
public final class ImageStore {
    private static ArrayList<String> paths = new ArrayList<>();

    public static void setPaths(ArrayList<String> list) {
        paths = new ArrayList<>(list);
    }

    public static ArrayList<String> getPaths() {
        return paths;
    }
}
