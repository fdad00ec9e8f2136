/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): which media of a native ad are cached.
 */
package com.ff.ads.internal.media;

public enum MediaCacheMode {
    NONE,
    ALL
}
