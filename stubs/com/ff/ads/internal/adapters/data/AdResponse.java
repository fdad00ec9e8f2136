/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): one ad response a card is built from. Opaque here.
 */
package com.ff.ads.internal.adapters.data;

public class AdResponse {
}
