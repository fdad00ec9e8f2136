/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the tracking links of an ad response. No ad server here: there are none.
 */
package com.ff.ads.internal.dto;

import java.util.Collections;
import java.util.List;

public class EventTracker {
    public List<String> getUrls(EventType type) {
        return Collections.emptyList();
    }
}
