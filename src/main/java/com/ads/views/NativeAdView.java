package com.ads.views;

import com.ff.ads.internal.nativead.NativeAdViewSize;

/**
 * Entry point for all things that need to know what kind of a NativeAd view is expected.
 */
public final class NativeAdView {
  /**
   * An enumeration of the available native ad types
   */
  public static enum Type {
    /**
     * A native ad of height 300
     */
    HEIGHT_300(NativeAdViewSize.HEIGHT_300),
    /**
     * A native ad of height 400
     */
    HEIGHT_400(NativeAdViewSize.HEIGHT_400);

    /**
     * Each constant wraps one internal size, and width and height are both read from it on demand.
     */
    private final NativeAdViewSize internalSize;

    /**
     * @param size an internal representation of a native ad's view size
     */
    Type(NativeAdViewSize size) {
      internalSize = size;
    }

    /**
     * @param size an internal representation of a native ad's view size
     * @return {@code Type} if there is a match for a passed internal size or null otherwise
     */
    static Type fromInternal(NativeAdViewSize size) {
      // Only the two full native heights map. Every other internal size, including the banner
      // sizes, gives null, so callers must handle null.
      return size == NativeAdViewSize.HEIGHT_300 ? HEIGHT_300 : size == NativeAdViewSize.HEIGHT_400 ? HEIGHT_400 : null;
    }

    /**
     * @return the internal representation of a native ad's view size
     */
    public final NativeAdViewSize getInternalType() {
      return internalSize;
    }

    /**
     * @return the expected ad height
     */
    public final int getHeight() {
      return internalSize.getHeight();
    }

    /**
     * Same as getHeight()
     *
     * @return the expected ad height
     */
    public final int getValue() {
      return internalSize.getHeight();
    }

    /**
     * @return the expected ad width
     */
    public final int getWidth() {
      return internalSize.getWidth();
    }
  }
}
