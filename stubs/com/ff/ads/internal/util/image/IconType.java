/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the icons the SDK draws (the files name them also com.ff.ads.internal.w.c.b, the same thing).
 */
package com.ff.ads.internal.util.image;

public enum IconType {
    RATINGS,
    GOOGLE,
    GLOBE,
    iaNFO_ICON,
    AD_CHOICES_ICON
}
