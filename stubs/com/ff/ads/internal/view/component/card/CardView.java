/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the base of the native and carousel card views (this one is not the rewarded video card com.ff.ads.internal.view.card.CardView). Plain stand-in: a title and description block and a call-to-action button.
 */
package com.ff.ads.internal.view.component.card;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.ff.ads.internal.adapters.data.AdResponse;
import com.ff.ads.internal.adapters.data.MediaItem;
import com.ff.ads.internal.util.common.ViewUtils;
import com.ff.ads.internal.view.component.TitleDescriptionView;
import com.ff.ads.internal.adapters.data.AdCardData;

public abstract class CardView extends RelativeLayout {
    protected static final int cardPadding = (int) (12 * ViewUtils.density);
    protected static final int closeButtonSize = (int) (28 * ViewUtils.density);

    protected final CardConfig config;
    private final TitleDescriptionView titleDescContainer;
    private final Button ctaButton;

    public CardView(CardConfig config, AdResponse data, boolean fitToWidth) {
        super(config.context);
        this.config = config;
        this.titleDescContainer = new TitleDescriptionView(config.context, new AdCardData.Colors(0xffffffff, 0xffffffff), true, false, false);
        this.ctaButton = new Button(config.context);
        ViewUtils.assignViewId(ctaButton);
    }

    public View getTitleDescContainer() {
        return titleDescContainer;
    }

    public View getCtaButton() {
        return ctaButton;
    }

    public void bind(MediaItem media, String placementId, double aspectRatio) {
        titleDescContainer.setTitleAndDescription(media.getText().getTitle(), media.getText().getSubtitle(), null, false, false);
    }

    protected boolean isStacked() {
        return false;
    }

    public boolean isFullWidth() {
        return false;
    }

    protected boolean hasHeader() {
        return config.headerView != null;
    }
}
