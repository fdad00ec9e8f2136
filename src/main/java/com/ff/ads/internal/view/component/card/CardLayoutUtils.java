/*
 * Provides static sizing checks that CardFactory uses to choose a card layout, based on the screen
 * size read once when the class is initialized.
 */
package com.ff.ads.internal.view.component.card;

import com.ff.ads.internal.adapters.data.MediaItem;
import com.ff.ads.internal.util.common.ViewUtils;
import com.ff.ads.internal.view.component.ComponentDimens;

public final class CardLayoutUtils {
    private static final int screenHeight = ViewUtils.displayMetrics.heightPixels;
    private static final int screenWidth = ViewUtils.displayMetrics.widthPixels;

    /**
     * Returns width divided by height, so 1200 by 600 gives 2.0; a height of zero or less returns
     * -1 instead of dividing.
     */
    public static float getAspectRatio(MediaItem media) {
        int width = media.getDimensions().getWidth();
        int height = media.getDimensions().getHeight();
        if (height > 0) {
            return (float) width / height;
        }
        return -1;
    }

    public static boolean isBelowAspectThreshold(double aspectRatio) {
        return aspectRatio < 0.9;
    }

    // True when the media, scaled to the card width, is taller than the space left on screen
    public static boolean fitsInLayout(int layoutType, int adViewHeight, double aspectRatio) {
        // Layout type 2 always passes this check.
        if (layoutType != 2) {
            int adSpare = screenHeight - adViewHeight - (ViewUtils.getStatusBarHeight() + ComponentDimens.cardInset * 2 + SideCardView.cardPadding * 2);
            // The media is taken to span the screen width minus both card paddings, and dividing
            // by the ratio gives its height at that width.
            double adNewHeight = screenWidth - SideCardView.cardPadding * 2;

            adNewHeight /= aspectRatio;

            return adSpare < (int) adNewHeight;
        }
        return true;
    }
}
