/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the kinds of tracked events.
 */
package com.ff.ads.internal.dto;

public enum EventType {
    REQUEST,
    IMPRESSION,
    CLICK
}
