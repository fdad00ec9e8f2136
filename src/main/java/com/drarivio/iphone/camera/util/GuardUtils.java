package com.drarivio.iphone.camera.util;

/**
 * The app's one kill switch. The first commit asks it under many names (before the store page,
 * rating and sharing in settings, and before capture, camera switch, filters, beauty and other
 * controls of the camera screen), always with the app context or a path, and returns early when it
 * answers true. Nothing in the code says what turns it on: it may be a licence or anti-tamper
 * check. So no condition is invented here, and there is no key or switch that turns it off: it
 * answers whether a block was raised, and nothing in the app raises one.
 */
public final class GuardUtils {

    private GuardUtils() {
    }

    public static boolean isBlocked(Object subject) {
        return false;
    }
}
