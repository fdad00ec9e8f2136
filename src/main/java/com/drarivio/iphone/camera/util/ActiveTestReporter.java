package com.drarivio.iphone.camera.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * Reports a user's choice as an analytics event with its value (e.g. which grid was picked).
 */
public final class ActiveTestReporter {

    private ActiveTestReporter() {
    }

    public static void reportEvent(Context context, String event, String value) {
        if (context == null || event == null) {
            return;
        }
        MobclickAgent.onEvent(context, event, value == null ? "" : value);
    }
}
