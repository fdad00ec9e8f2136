package com.ioscamera.common.util;

import android.app.Activity;

import com.sdkauta.ad.AdManager;
import com.umeng.analytics.MobclickAgent;

/**
 * Shows a loaded interstitial ad of a placement and logs the scene that showed it.
 */
public final class AdUtil {

    private AdUtil() {
    }

    public static void showInterstitial(Activity activity, String placement, String scene) {
        AdManager.getInstance(activity.getApplicationContext()).showAd(activity, placement);
        MobclickAgent.onEvent(activity, placement + "_show", scene);
    }
}
