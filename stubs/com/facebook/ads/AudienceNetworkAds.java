// Stand-in for Facebook Audience Network's AudienceNetworkAds: no ad service here, so
// initialization does nothing.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
        // Nothing to start.
    }
}
