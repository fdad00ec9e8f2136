/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the sizes of the native ad views (width -1: the full width).
 */
package com.ff.ads.internal.nativead;

public enum NativeAdViewSize {
    HEIGHT_50(-1, 50),
    HEIGHT_100(-1, 100),
    HEIGHT_120(-1, 120),
    HEIGHT_300(-1, 300),
    HEIGHT_400(-1, 400);

    private final int width;
    private final int height;

    NativeAdViewSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
