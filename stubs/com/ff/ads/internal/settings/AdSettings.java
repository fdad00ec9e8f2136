/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the SDK settings (the files name them under three classes; this is the one kept): the rewarded ad kinds, the settings bundle the service is sent and the IPC flag. Instances are handed to views and cards as their settings.
 */
package com.ff.ads.internal.settings;

import android.os.Bundle;

public class AdSettings {

    public enum AdType {
        REWARDED_VIDEO,
        REWARDED_PLAYABLE,
        REWARDED_VIDEO_CHOOSE_YOUR_OWN_AD
    }

    public static Bundle bundle;
    public static boolean ipcEnabled;
}
