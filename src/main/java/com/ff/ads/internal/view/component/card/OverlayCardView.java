/*
 * Lays the ad content over the whole card and places a gradient strip along the bottom. The strip
 * carries the title and description block plus the call-to-action button, arranged in a row or a
 * column. headerView, when present, sits below that content inside the strip. footerView, when
 * present, is pinned to the top right at closeButtonSize.
 */
package com.ff.ads.internal.view.component.card;

import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ff.ads.internal.adapters.data.AdResponse;
import com.ff.ads.internal.util.common.ViewUtils;

public class OverlayCardView extends CardView {
    public OverlayCardView(CardConfig config, AdResponse data, boolean isHorizontal) {
        super(config, data, true);

        RelativeLayout bottomView = new RelativeLayout(config.context);
        LayoutParams bottomParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        bottomParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // The gradient runs from the first color at the bottom to 0 at the top.
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{-1778384896, 0});
        gradientDrawable.setCornerRadius(0);
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        ViewUtils.setBackground((View) bottomView, gradientDrawable);

        LinearLayout contentView = new LinearLayout(config.context);
        contentView.setOrientation(isHorizontal ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        contentView.setGravity(Gravity.BOTTOM);
        // A view id is needed because headerView is placed with a BELOW rule that refers to
        // contentView's id.
        ViewUtils.assignViewId((View) contentView);
        LayoutParams contentParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        contentParams.setMargins(cardPadding,
                0,
                cardPadding,
                (config.headerView == null ? cardPadding : cardPadding / 2));

        LinearLayout.LayoutParams containerParams;
        // In a row the button wraps its width and gets a left margin; in a column it spans the
        // width and gets a top margin.
        containerParams = new LinearLayout.LayoutParams(isHorizontal ? LayoutParams.WRAP_CONTENT : LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        containerParams.setMargins(isHorizontal ? cardPadding : 0, isHorizontal ? 0 : cardPadding, 0, 0);

        LinearLayout.LayoutParams titelDescParams;
        // In a row, width 0 with weight 1 makes the title block take the space left beside the
        // button; in a column it spans the full width.
        titelDescParams = new LinearLayout.LayoutParams(isHorizontal ? 0 : LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        titelDescParams.setMargins(0, 0, 0, 0);
        titelDescParams.weight = 1;
        contentView.addView(getTitleDescContainer(), titelDescParams);
        contentView.addView(getCtaButton(), containerParams);
        bottomView.addView(contentView, contentParams);

        if (config.headerView != null) {
            LayoutParams footerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            footerParams.setMargins(0, 0, 0, 0);
            footerParams.addRule(RelativeLayout.BELOW, contentView.getId());
            bottomView.addView(config.headerView, footerParams);
        }

        // config.contentView is added before bottomView, so the strip is drawn on top of the
        // content.
        addView(config.contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(bottomView, bottomParams);

        if (config.footerView != null) {
            LayoutParams headerParams = new LayoutParams(closeButtonSize, closeButtonSize);
            headerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            headerParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            // The top margin is cardPadding plus config.width; for example, a padding of 16 and a
            // width of 100 give 116.
            headerParams.setMargins(cardPadding, cardPadding + config.width, cardPadding, cardPadding);
            addView(config.footerView, headerParams);
        }
    }

    @Override
    public final boolean isFullWidth() {
        return true;
    }
}
