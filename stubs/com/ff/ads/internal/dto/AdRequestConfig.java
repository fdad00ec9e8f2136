/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the config of one adapter request. Plain value holder.
 */
package com.ff.ads.internal.dto;

public class AdRequestConfig {
    public AdDefinition definition = new AdDefinition();
}
