// Stand-in for Facebook Audience Network's Ad: the common type of the ad objects handed to
// listener callbacks. No ad service here; nothing ever loads.
package com.facebook.ads;

public interface Ad {

    /** Releases the ad. */
    void destroy();
}
