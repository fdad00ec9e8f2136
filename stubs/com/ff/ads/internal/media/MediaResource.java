/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): a loaded media resource. Opaque here.
 */
package com.ff.ads.internal.media;

public class MediaResource {
}
