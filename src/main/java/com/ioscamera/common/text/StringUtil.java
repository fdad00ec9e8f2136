package com.ioscamera.common.text;

/**
 * Text helpers for the effect and sticker catalogs.
 */
public final class StringUtil {

    private StringUtil() {
    }

    /**
     * The file name at the end of a URL or path, without query or extension:
     * "https://host/stickers/cat_ears.zip?v=2" gives "cat_ears". Null or blank gives null.
     */
    public static String extractName(String url) {
        if (url == null) {
            return null;
        }
        String name = url.trim();
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        name = name.substring(name.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        if (dot > 0) {
            name = name.substring(0, dot);
        }
        return name.isEmpty() ? null : name;
    }
}
