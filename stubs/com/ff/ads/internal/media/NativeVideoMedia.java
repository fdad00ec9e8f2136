/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): a loaded video of a native card.
 */
package com.ff.ads.internal.media;

public class NativeVideoMedia extends MediaResource {
}
