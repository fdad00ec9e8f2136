/*
 * Shows the ad content and title block in a ContentView centered above a call-to-action button
 * pinned to the bottom. bind sets the info bar's width from the system display width and the media
 * aspect ratio.
 */
package com.ff.ads.internal.view.component.card;

import android.content.res.Resources;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.ff.ads.internal.adapters.data.AdResponse;
import com.ff.ads.internal.adapters.data.MediaItem;

public class SideCardView extends CardView {
    /**
     * Read once from the system resources when the class is initialized.
     */
    private static final int displayWidth = Resources.getSystem().getDisplayMetrics().widthPixels;

    private final ContentView infoBar;

    public SideCardView(CardConfig config, boolean fitToWidth, AdResponse data) {
        super(config, data, fitToWidth);

        infoBar = new ContentView(config.context, config.contentView);
        // The ContentView receives the header and footer views, the value 10, the title block and
        // the fit flag.
        infoBar.bind(config.headerView, config.footerView, 10, getTitleDescContainer(), fitToWidth);

        LayoutParams buttonParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        buttonParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        buttonParams.setMargins(cardPadding, cardPadding, cardPadding, cardPadding);
        getCtaButton().setLayoutParams(buttonParams);

        FrameLayout contentWrapper = new FrameLayout(config.context);

        LayoutParams infoWrapperParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The ABOVE rule refers to the button's id, so the wrapper fills only the space above the
        // button.
        infoWrapperParams.addRule(RelativeLayout.ABOVE, getCtaButton().getId());
        contentWrapper.setLayoutParams(infoWrapperParams);

        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        frameParams.gravity = Gravity.CENTER;
        frameParams.setMargins(cardPadding, 0, cardPadding, 0);

        contentWrapper.addView(infoBar, frameParams);
        addView(contentWrapper);
        addView(getCtaButton());
    }


    @Override
    public final void bind(MediaItem media, String placementId, double aspectRatio) {
        super.bind(media, placementId, aspectRatio);
        // Skipped for a non-positive ratio such as the -1 from getAspectRatio. For example, if
        // displayWidth minus both paddings is 1000 and the ratio is 2.0, the info bar gets 500.
        if (aspectRatio > 0) {
            double infoBarWidth = displayWidth - cardPadding * 2;
            infoBarWidth /= aspectRatio;
            infoBar.setWidth((int) infoBarWidth);
        }
    }

    @Override
    protected final boolean isStacked() {
        return false;
    }

    @Override
    public final boolean isFullWidth() {
        return false;
    }

    @Override
    protected final boolean hasHeader() {
        return false;
    }
}
