// Stand-in for the sdkauta ad SDK's AdManager: no ad service here; no placement is ever
// loaded, so showAd and load do nothing.
package com.sdkauta.ad;

import android.app.Activity;
import android.content.Context;

public class AdManager {

    private static AdManager instance;

    protected AdManager() {
    }

    public static synchronized AdManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /** Same as getInstance. */
    public static AdManager get(Context context) {
        return getInstance(context);
    }

    /** Drops the shared instance; the next getInstance makes a new one. */
    public static synchronized void destroy() {
        instance = null;
    }

    /** Always false: nothing is ever loaded. */
    public boolean isLoaded(String placement) {
        return false;
    }

    /** Shows nothing, since nothing is loaded. */
    public void showAd(Activity activity, String placement) {
    }

    /** Starts nothing: there is no ad service to load from. */
    public void load(Activity activity, String placement) {
    }
}
