package com.brinelin.imageeditlibrary.editimage.FilterShop;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

/**
 * The filter store's groups on disk. A downloaded group sits in
 * <files>/filter_shop/<group>/: lut/N.png are its lookup tables and thumb/N.png their
 * thumbnails, N from 1 in the order of the group's filters. A group that is not downloaded gives
 * null.
 */
public final class FilterShop {
    /** The store's groups, in the order the strip appends them. */
    public static final String[] GROUPS = {"outside_r", "blackwhite", "life", "portrait_b", "portrait_m",
            "seaside_a", "foodie_a", "stilllife_c", "architecture_m", "outside_v", "season"};

    public static File getGroupDir(String filesDir, String group) {
        return new File(filesDir, "filter_shop" + File.separator + group);
    }

    /** The lookup-table image of each filter of the group: the name the renderer loads. */
    public static String[] getFilterNames(String filesDir, String group) {
        return listPngs(new File(getGroupDir(filesDir, group), "lut"));
    }

    /** The thumbnail of each filter of the group, in the same order. */
    public static String[] getFilterImagePaths(String filesDir, String group) {
        return listPngs(new File(getGroupDir(filesDir, group), "thumb"));
    }

    private static String[] listPngs(File dir) {
        File[] files = dir.listFiles();
        if (files == null || files.length == 0) {
            return null;
        }
        // By number, so 10.png comes after 9.png.
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Integer.compare(number(a), number(b));
            }
        });
        String[] paths = new String[files.length];
        for (int i = 0; i < files.length; i++) {
            paths[i] = files[i].getAbsolutePath();
        }
        return paths;
    }

    private static int number(File file) {
        String name = file.getName();
        try {
            return Integer.parseInt(name.substring(0, name.indexOf('.')));
        } catch (RuntimeException e) {
            return Integer.MAX_VALUE;
        }
    }
}
