/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the loader of card media. No network here: no media is loaded (null).
 */
package com.ff.ads.internal.media;

import android.content.Context;
import android.net.Uri;

import com.ff.ads.internal.session.AdSession;

import java.util.HashMap;

public final class MediaResources {
    public static MediaResource load(Context context, AdSession session, String placementId, Uri uri, HashMap params) {
        return null;
    }

    public static MediaResource loadWithOptions(Context context, AdSession session, String placementId, Uri uri, HashMap params, boolean autoplay, boolean isNative) {
        return null;
    }
}
