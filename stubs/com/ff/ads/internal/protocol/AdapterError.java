/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the error an adapter reports to a controller; it carries the internal error.
 */
package com.ff.ads.internal.protocol;

public class AdapterError {
    public final AdErrorInfo info;

    public AdapterError(AdErrorInfo info) {
        this.info = info;
    }
}
