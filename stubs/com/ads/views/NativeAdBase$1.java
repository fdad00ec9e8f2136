/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the options object the internal native loader hands to an adapter (the project names it after an anonymous class). Plain stand-in: carries nothing.
 */
package com.ads.views;

public class NativeAdBase$1 {
    public NativeAdBase$1() {
    }
}
