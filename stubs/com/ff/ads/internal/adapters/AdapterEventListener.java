/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the impression callback of the rewarded video view adapter.
 */
package com.ff.ads.internal.adapters;

public interface AdapterEventListener {
    void onImpression();
}
