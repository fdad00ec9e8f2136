/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the result callbacks of the media cache.
 */
package com.ff.ads.internal.cache;

public interface MediaCacheListener {
    void onSuccess();

    void onFailure();
}
