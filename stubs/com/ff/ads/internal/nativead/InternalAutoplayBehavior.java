/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the internal video autoplay setting.
 */
package com.ff.ads.internal.nativead;

public enum InternalAutoplayBehavior {
    DEFAULT,
    ON,
    OFF
}
