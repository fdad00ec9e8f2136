/*
 * Declares a single destroy() hook that both ad controllers implement.
 */
package com.ff.ads.internal.controller;

public interface Destroyable {
    void destroy();
}
