// Small working replacement for AndroidUtilCode's ActivityUtils: the foreground activity and
// finishing activities by class, from the list Utils keeps.
package com.blankj.utilcode.util;

import android.app.Activity;

import java.util.List;

public final class ActivityUtils {

    private ActivityUtils() {
    }

    /** The most recently started or resumed activity that is still alive, or null. */
    public static Activity getTopActivity() {
        List<Activity> activities = Utils.getActivityList();
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (!activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    /** Finishes every live activity of exactly the given class. */
    public static void finishActivity(Class<? extends Activity> clz) {
        for (Activity activity : Utils.getActivityList()) {
            if (activity.getClass().equals(clz) && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
