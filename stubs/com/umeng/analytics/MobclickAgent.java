// Stand-in for Umeng analytics' MobclickAgent. The served jar (com.umeng.umsdk:analytics 8.0.0
// with common 2.0.0) does not load under Robolectric: its bytecode fails verification
// (VerifyError, no stack map frames). No analytics service is reached here; events are only
// written to the log.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

    private static final String TAG = "MobclickAgent";

    public static void onEvent(Context context, String eventId) {
        Log.d(TAG, eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.d(TAG, eventId + ": " + label);
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String pageName) {
    }

    public static void onPageEnd(String pageName) {
    }
}
