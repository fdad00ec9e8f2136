/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the definition of an ad placement (reward amount, load timeout). Plain value holder.
 */
package com.ff.ads.internal.dto;

public class AdDefinition {
    public int rewardAmount;
    public long loadTimeoutMs = 10000L;
}
