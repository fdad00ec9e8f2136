/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the native ad a card config carries. Opaque here.
 */
package com.ff.ads.internal.nativeads;

public class NativeAd {
}
