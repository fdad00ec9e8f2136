// Small working replacement for AndroidUtilCode's Utils: finds the running Application and
// keeps the list of live activities (newest/foreground last) for ActivityUtils.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class Utils {

    private static Application sApplication;
    private static final LinkedList<Activity> ACTIVITY_LIST = new LinkedList<Activity>();

    private static final Application.ActivityLifecycleCallbacks LIFECYCLE =
            new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    moveToTop(activity);
                }

                @Override
                public void onActivityStarted(Activity activity) {
                    moveToTop(activity);
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    moveToTop(activity);
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    synchronized (ACTIVITY_LIST) {
                        ACTIVITY_LIST.remove(activity);
                    }
                }
            };

    private Utils() {
    }

    /**
     * The running Application, found through ActivityThread. A new one (a new process, as each
     * test in the host is) starts the activity tracking over.
     */
    public static Application getApp() {
        // Unlike AndroidUtilCode's Utils, which also takes the Application through its public init
        // method, this stub has no init and looks the Application up through ActivityThread on
        // every call; when it sees a different Application, it clears the activity list, reseeds
        // it and registers the lifecycle callbacks again.
        synchronized (Utils.class) {
            Application app = currentApplication();
            if (sApplication == null || app != null && app != sApplication) {
                if (app == null) {
                    throw new IllegalStateException("No Application is running yet");
                }
                sApplication = app;
                synchronized (ACTIVITY_LIST) {
                    ACTIVITY_LIST.clear();
                }
                seedActivities();
                app.registerActivityLifecycleCallbacks(LIFECYCLE);
            }
            return sApplication;
        }
    }

    /** Live activities, oldest first and the foreground one last. */
    static List<Activity> getActivityList() {
        getApp();
        synchronized (ACTIVITY_LIST) {
            return new ArrayList<Activity>(ACTIVITY_LIST);
        }
    }

    private static void moveToTop(Activity activity) {
        synchronized (ACTIVITY_LIST) {
            ACTIVITY_LIST.remove(activity);
            ACTIVITY_LIST.addLast(activity);
        }
    }

    private static Application currentApplication() {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            return (Application) activityThread.getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Activities created before tracking started are picked up from ActivityThread's records,
     * the resumed ones last. Best effort: if the platform hides the records, the list fills up
     * from the lifecycle callbacks alone.
     */
    private static void seedActivities() {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Object thread = activityThread.getMethod("currentActivityThread").invoke(null);
            Field activitiesField = activityThread.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            Map<?, ?> records = (Map<?, ?>) activitiesField.get(thread);
            if (records == null) {
                return;
            }
            List<Activity> resumed = new ArrayList<Activity>();
            for (Object record : records.values()) {
                Field activityField = record.getClass().getDeclaredField("activity");
                activityField.setAccessible(true);
                Activity activity = (Activity) activityField.get(record);
                if (activity == null || activity.isFinishing()) {
                    continue;
                }
                Field pausedField = record.getClass().getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (pausedField.getBoolean(record)) {
                    moveToTop(activity);
                } else {
                    resumed.add(activity);
                }
            }
            for (Activity activity : resumed) {
                moveToTop(activity);
            }
        } catch (Throwable ignored) {
        }
    }
}
