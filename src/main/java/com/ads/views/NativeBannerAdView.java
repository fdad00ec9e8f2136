package com.ads.views;

import com.ff.ads.internal.nativead.NativeAdViewSize;

/**
 * Entry point for all things that need to know what kind of a NativeBannerAd view is expected.
 */

public final class NativeBannerAdView {

    /**
     * An enumeration of the available native banner ad types
     */
    public enum Type {
        /**
         * A native banner ad of height 50
         */
        HEIGHT_50(NativeAdViewSize.HEIGHT_50),
        /**
         * A native banner ad of height 100
         */
        HEIGHT_100(NativeAdViewSize.HEIGHT_100),
        /**
         * A native banner ad of height 120
         */
        HEIGHT_120(NativeAdViewSize.HEIGHT_120);

        /**
         * Each constant wraps one internal size, and width and height are both read from it on
         * demand.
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
            // Only the three banner heights map. Any other internal size, such as HEIGHT_300 or
            // HEIGHT_400, gives null, so callers must check the result.
            return size == NativeAdViewSize.HEIGHT_50 ? HEIGHT_50 : size == NativeAdViewSize.HEIGHT_100 ? HEIGHT_100 :
                    size == NativeAdViewSize.HEIGHT_120 ? HEIGHT_120 : null;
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
            // The width comes from the internal size too, so it can differ from the height named
            // by the constant.
            return internalSize.getWidth();
        }
    }
}
