/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the session media is loaded in. Opaque here.
 */
package com.ff.ads.internal.session;

public class AdSession {
}
