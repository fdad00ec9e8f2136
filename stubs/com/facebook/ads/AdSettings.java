// Stand-in for Facebook Audience Network's AdSettings: no ad service here, so test device
// hashes are accepted and ignored.
package com.facebook.ads;

public class AdSettings {

    private AdSettings() {
    }

    public static void addTestDevice(String deviceIdHash) {
        // Nothing to register with.
    }
}
