package com.drarivio.iphone.camera.filter.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Names, groups and thumbnails of the filters in the filter strip.
 */
public final class FilterHelper {

    /**
     * The shop's group keys and the FilterType prefix of each group's constants.
     */
    private static final String[][] GROUPS = {
            {"outside_r", "OUTSIDE_R"}, {"blackwhite", "BLACKWHITE_C"}, {"life", "LIFE_F"},
            {"portrait_b", "PORTRAIT_B"}, {"portrait_m", "PORTRAIT_M"}, {"seaside_a", "SEASIDE_A"},
            {"foodie_a", "FOODIE_A"}, {"stilllife_c", "STILLLIFE_C"}, {"architecture_m", "ARCHITECTURE_M"},
            {"outside_v", "OUTSIDE_V"}, {"season", "OUTSIDE_S"}};

    /**
     * The name shown under a filter and kept in the favourites: the words of the constant
     * ("SKIN_WHITEN" is "Skin Whiten", "TOY_FILTER" is "Toy"), "Original" for NONE, and the
     * letter and number for a downloaded filter ("PORTRAIT_M10" is "M10"). PIXAR shows as "Oslo":
     * the strip's list of prime filters names it so, in PIXAR's place between Pink and Rococo.
     */
    public static String getName(FilterType type) {
        switch (type) {
            case NONE:
                return "Original";
            case PIXAR:
                return "Oslo";
            case N1977:
                return "1977";
            case XPROII:
                return "X-Pro II";
            default:
                break;
        }
        String constant = type.name();
        if (isImageFilter(type)) {
            return constant.substring(constant.lastIndexOf('_') + 1);
        }
        StringBuilder name = new StringBuilder();
        for (String word : constant.replaceAll("_FILTER$", "").split("_")) {
            if (name.length() > 0) {
                name.append(' ');
            }
            name.append(word.charAt(0)).append(word.substring(1).toLowerCase(Locale.US));
        }
        return name.toString();
    }

    /**
     * True for the downloaded lookup-table filters (OUTSIDE_R1 and every constant after it). They
     * are drawn with the shop's lookup image, not a filter class, and have their own thumbnails.
     */
    public static boolean isImageFilter(FilterType type) {
        return type.ordinal() >= FilterType.OUTSIDE_R1.ordinal();
    }

    /**
     * The downloaded filters of a shop group, in order; an unknown group gives an empty list.
     */
    public static ArrayList<FilterType> getFilters(String group) {
        ArrayList<FilterType> filters = new ArrayList<>();
        for (String[] entry : GROUPS) {
            if (entry[0].equals(group)) {
                for (FilterType type : FilterType.values()) {
                    if (type.name().matches(entry[1] + "\\d+")) {
                        filters.add(type);
                    }
                }
            }
        }
        return filters;
    }

    /**
     * The thumbnail of a built-in filter: thumbs/<constant in lower case>.png in the app's files,
     * where the start unpacks filter/thumbs/thumbs.zip; null when there is none.
     */
    public static Bitmap getThumbnail(Context context, FilterType type) {
        File file = new File(context.getFilesDir(), "thumbs/" + type.name().toLowerCase(Locale.US) + ".png");
        return BitmapFactory.decodeFile(file.getPath());
    }
}
