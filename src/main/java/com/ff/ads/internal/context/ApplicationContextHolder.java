/*
 * Keeps one application Context in a static field, taken from the given Context; a null argument
 * leaves it unchanged.
 */
package com.ff.ads.internal.context;

import android.content.Context;

public final class ApplicationContextHolder {

    public static Context applicationContext;

    public static void setApplicationContext(Context context) {
        if (context == null) {
            return;
        }
        applicationContext = context.getApplicationContext();
    }
}
