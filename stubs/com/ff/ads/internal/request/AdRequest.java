/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the ad request a full-screen view is loaded with. Opaque here.
 */
package com.ff.ads.internal.request;

public class AdRequest {
}
