package com.drarivio.iphone.camera.util;

/**
 * The device's country as the camera screen read it at start: its code, and whether it is China
 * (which picks the download servers).
 */
public final class LocaleInfo {

    public static String countryCode;
    public static boolean isChinaRegion;

    private LocaleInfo() {
    }
}
