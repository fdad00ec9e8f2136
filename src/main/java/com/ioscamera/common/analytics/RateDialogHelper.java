package com.ioscamera.common.analytics;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.senju.ios.camera.iphone.icamera.R;
import com.umeng.analytics.MobclickAgent;

/**
 * Asks the user to rate the app in the store. "Rate" opens the store page; a user who comes back
 * within 10 s has likely not rated, which is recorded ("click_btn_to_rate_back_time_less_10_s" and
 * its time), so that the automatic prompt asks again later. Once rated, only the settings entry
 * shows the dialog; automatic prompts stay away.
 */
public final class RateDialogHelper {

    /** Filter taps counted between automatic prompts (the filter strip resets it). */
    public static int rateCount;

    static final String KEY_RATED = "rate_dialog_rated";
    static final String KEY_BACK_TIME = "click_btn_to_rate_back_time";
    static final String KEY_BACK_SOON = "click_btn_to_rate_back_time_less_10_s";
    static final long BACK_SOON_MS = 10000L;

    private RateDialogHelper() {
    }

    /**
     * Shows the dialog over the given activity. An automatic prompt (not asked for by the user) is
     * not shown once the user has rated.
     */
    public static void show(Context context, boolean automatic) {
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        final Activity activity = (Activity) context;
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        if (automatic && prefs.getBoolean(KEY_RATED, false)) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.rate_dialog_title)
                .setMessage(R.string.rate_dialog_message)
                .setPositiveButton(R.string.rate_dialog_rate, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MobclickAgent.onEvent(activity, "rate_dialog_click_rate");
                        final long clickTime = System.currentTimeMillis();
                        prefs.edit().putBoolean(KEY_RATED, true).putLong(KEY_BACK_TIME, clickTime).apply();
                        watchReturn(activity, clickTime);
                        openStore(activity);
                    }
                })
                .setNegativeButton(R.string.rate_dialog_later, null)
                .show();
    }

    /** When the activity is resumed within 10 s of the click, the user is taken as not having rated. */
    static void watchReturn(final Activity activity, final long clickTime) {
        final Application app = activity.getApplication();
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity resumed) {
                if (resumed != activity) {
                    return;
                }
                app.unregisterActivityLifecycleCallbacks(this);
                if (System.currentTimeMillis() - clickTime < BACK_SOON_MS) {
                    PreferenceManager.getDefaultSharedPreferences(activity).edit()
                            .putBoolean(KEY_RATED, false).putBoolean(KEY_BACK_SOON, true)
                            .putLong(KEY_BACK_TIME, System.currentTimeMillis()).apply();
                }
            }

            @Override
            public void onActivityDestroyed(Activity destroyed) {
                if (destroyed == activity) {
                    app.unregisterActivityLifecycleCallbacks(this);
                }
            }

            @Override
            public void onActivityCreated(Activity a, Bundle b) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle b) {
            }
        });
    }

    /** The store app's page of this app, else the web page. */
    static void openStore(Activity activity) {
        String id = activity.getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id));
        intent.setPackage("com.android.vending");
        try {
            activity.startActivity(intent);
            return;
        } catch (ActivityNotFoundException ignored) {
            // no store app
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + id)));
        } catch (ActivityNotFoundException ignored) {
            // nothing can open the page
        }
    }
}
