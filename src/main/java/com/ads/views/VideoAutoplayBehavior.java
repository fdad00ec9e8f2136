package com.ads.views;

import com.ff.ads.internal.nativead.InternalAutoplayBehavior;

/**
 * Public mirror of InternalAutoplayBehavior with the same three values.
 */
public enum VideoAutoplayBehavior {
    /**
     * Default autoplay behavior for given ad format
     */
    DEFAULT,
    /**
     * Forcefully turn autoplay on
     */
    ON,
    /**
     * Forcefully turn autoplay off
     */
    OFF;

    public static VideoAutoplayBehavior fromInternalAutoplayBehavior(InternalAutoplayBehavior internalBehavior) {
        // Null maps to DEFAULT here because a switch on a null enum would throw
        // NullPointerException.
        if (internalBehavior == null) {
            return DEFAULT;
        }

        switch (internalBehavior) {
            case DEFAULT:
                return DEFAULT;
            case ON:
                return ON;
            case OFF:
                return OFF;
        }

        // The compiler requires a return after a switch without a default branch.
        return DEFAULT;
    }
}
