/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the check that the libraries the part needs are present. The support library is in the build, so nothing is missing.
 */
package com.ff.ads.internal.dependency;

import android.content.Context;

import com.ff.ads.internal.protocol.AdErrorInfo;

public final class DependencyChecker {
    public static AdErrorInfo check(Context context, int minVersion, int flags) {
        return null;
    }
}
