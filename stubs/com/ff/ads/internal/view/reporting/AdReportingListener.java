/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the listener of the ad reporting flow.
 */
package com.ff.ads.internal.view.reporting;

public interface AdReportingListener {
}
