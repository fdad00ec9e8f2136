/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the handler of clicks on the ad info icons.
 */
package com.ff.ads.internal.view.listener;

import com.ff.ads.internal.view.reporting.AdReportingListener;

public interface ClickHandler {
    void handleClick(String placementId, boolean isAdChoices, AdReportingListener listener);
}
