/*
 * Builds a vertical info strip for an ad: a title line sits above one horizontal row. That row
 * holds a rating icon and text, a source icon and text, a headline, and a tappable group of two
 * icons, with dot separators between them. The constructor creates and places every child but sets
 * no text on the title, rating, source or headline views; other code reaches them through the
 * public fields. Tapping the icon group passes the placement id and the current reporting listener
 * to the click handler. Whenever layout changes the bounds, onLayout re-measures the row and caps
 * the widths of the source and headline texts so the row fits.
 */
package com.ff.ads.internal.view.component;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ff.ads.internal.adapters.data.format.AdFormat;
import com.ff.ads.internal.util.common.ViewUtils;
import com.ff.ads.internal.util.image.IconFactory;
import com.ff.ads.internal.util.image.IconType;
import com.ff.ads.internal.view.listener.ClickHandler;
import com.ff.ads.internal.view.reporting.AdReportingListener;

public class AdInfoBar extends LinearLayout {
    /**
     * Pixel sizes are converted from dp once, when the class is first initialized, using
     * ViewUtils.density as it is at that moment.
     */
    private static final int iconSize = (int) (ViewUtils.density * 14F);
    private static final int spacing = (int) (ViewUtils.density * 8F);
    private static final int iconMargin = (int) (ViewUtils.density * 10F);
    private static final int padding = (int) (ViewUtils.density * 8F);
    private static final int bottomInset = (int) (ViewUtils.density * 17F);
    private final String placementId;
    private final AdFormat adFormat;
    public TextView titleView;
    public ImageView ratingIcon;
    public TextView ratingText;
    public TextView firstDot;
    public ImageView sourceIcon;
    public TextView sourceText;
    public TextView secondDot;
    public TextView headlineText;
    public TextView thirdDot;
    private final ClickHandler clickHandler;
    private final LinearLayout ratingRow;
    private LinearLayout infoIconRow;
    /**
     * This is read at click time, so it can be set after construction; until
     * setAdReportingFlowListener runs it is null, and handleClick receives null.
     */
    private AdReportingListener reportingListener;

    public AdInfoBar(Context context, String placementId, AdFormat adFormat, ClickHandler clickHandler) {
        super(context);

        setOrientation(VERTICAL);

        this.placementId = placementId;
        this.adFormat = adFormat;
        this.clickHandler = clickHandler;

        titleView = new TextView(getContext());

        LayoutParams titleParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = spacing;
        titleView.setLayoutParams(titleParams);

        addView(titleView);

        LayoutParams ratingParams;

        ratingRow = new LinearLayout(context);
        ratingRow.setOrientation(HORIZONTAL);
        ratingRow.setGravity(Gravity.CENTER_VERTICAL);

        ratingParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Half of spacing separates the row from the title above it.
        ratingParams.topMargin = spacing / 2;

        addView(ratingRow, ratingParams);

        ratingText = new TextView(getContext());
        ratingParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        ratingParams.leftMargin = spacing / 2;
        ratingText.setLayoutParams(ratingParams);

        ratingIcon = new ImageView(getContext());
        ratingIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ratingIcon.setColorFilter(Color.WHITE);
        ratingIcon.setImageBitmap(IconFactory.getBitmap(IconType.RATINGS));
        // Children are added in display order, so the rating icon comes before ratingText even
        // though ratingText was created first.
        ratingRow.addView(ratingIcon, new LayoutParams(iconSize, iconSize));

        ratingRow.addView(ratingText);

        firstDot = createDotView();
        ratingRow.addView(firstDot);

        sourceText = new TextView(getContext());
        // The source and headline texts stay on one line and end in an ellipsis; the width caps in
        // onLayout rely on this to shorten them.
        sourceText.setEllipsize(TextUtils.TruncateAt.END);
        sourceText.setMaxLines(1);
        ratingParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        ratingParams.leftMargin = spacing / 2;
        sourceText.setLayoutParams(ratingParams);

        sourceIcon = new ImageView(getContext());
        sourceIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        sourceIcon.setColorFilter(Color.WHITE);
        // adFormat must not be null, because equals is called on it; CONTEXTUAL_APP gets the
        // GOOGLE icon and every other format gets the GLOBE icon.
        sourceIcon.setImageBitmap(IconFactory.getBitmap(this.adFormat.equals(AdFormat.CONTEXTUAL_APP) ? IconType.GOOGLE : IconType.GLOBE));
        ratingRow.addView(sourceIcon, new LayoutParams(iconSize, iconSize));

        ratingRow.addView(sourceText);

        secondDot = createDotView();
        ratingRow.addView(secondDot);

        headlineText = new TextView(getContext());
        headlineText.setEllipsize(TextUtils.TruncateAt.END);
        headlineText.setMaxLines(1);
        ratingParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        headlineText.setLayoutParams(ratingParams);
        ratingRow.addView(headlineText);

        thirdDot = createDotView();
        ratingRow.addView(thirdDot);

        // Wraps the info and ad-choices icons so that one click listener and one touch-area call
        // cover both.
        infoIconRow = new LinearLayout(getContext());
        infoIconRow.setOrientation(HORIZONTAL);
        infoIconRow.setGravity(Gravity.CENTER_VERTICAL);
        ratingRow.addView(infoIconRow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        ImageView infoImageView = new ImageView(getContext());
        infoImageView.setImageBitmap(IconFactory.getBitmap(IconType.iaNFO_ICON));
        infoImageView.setColorFilter(Color.WHITE);
        infoIconRow.addView(infoImageView, new LayoutParams(iconSize, iconSize));

        ImageView adChoicesImageView = new ImageView(getContext());
        adChoicesImageView.setImageBitmap(IconFactory.getBitmap(IconType.AD_CHOICES_ICON));
        adChoicesImageView.setColorFilter(Color.WHITE);

        // The ad-choices icon sits iconMargin to the right of the info icon.
        ratingParams = new LayoutParams(iconSize, iconSize);
        ratingParams.leftMargin = iconMargin;
        infoIconRow.addView(adChoicesImageView, ratingParams);

        infoIconRow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // placementId here is the constructor parameter captured by the anonymous class;
                // it holds the same value as the field.
                clickHandler.handleClick(placementId, false, reportingListener);
            }
        });

        // Runs last, once infoIconRow is in the hierarchy, and hands this bar, the icon group,
        // padding and bottomInset to ViewUtils.expandTouchArea.
        ViewUtils.expandTouchArea(this, infoIconRow, padding, bottomInset);
    }

    /**
     * Each call returns a new white middle-dot separator with spacing on both sides. The three
     * separators need separate instances because a view can belong to only one parent.
     */
    private TextView createDotView() {
        TextView dotText;
        dotText = new TextView(getContext());
        dotText.setText("·");
        dotText.setTextColor(Color.WHITE);
        ViewUtils.setTextStyle(dotText, false, 14);

        // A MATCH_PARENT height makes the dot as tall as the row.
        LayoutParams paramsDots = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        paramsDots.leftMargin = spacing;
        paramsDots.rightMargin = spacing;
        dotText.setLayoutParams(paramsDots);

        return dotText;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // The caps are recomputed only when this bar's bounds changed; otherwise the values from
        // the previous pass stay in place.
        if (!changed) {
            return;
        }

        // An UNSPECIFIED spec of 0 on both axes lets the row measure at its natural width,
        // independent of this bar's width, so the overflow can be computed.
        int wSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        ratingRow.measure(wSpec, wSpec);

        // Shrinks the ellipsized texts when the row is wider than the available space
        int ratingRowW = ratingRow.getMeasuredWidth();
        // With a measured row of 500 and a width (r - l) of 400, diffW is 100, so a 200-wide
        // sourceText is capped at 100 and the headline loses the same 100.
        int diffW = ratingRowW - (r - l);
        if (diffW > 0) {
            // getWidth returns the width from the last layout pass, so the overflow is subtracted
            // from each text's current width.
            sourceText.setMaxWidth(sourceText.getWidth() - diffW);
            headlineText.setMaxWidth(headlineText.getWidth() - diffW);
        } else {
            // When the row fits, both caps are raised to the row's full measured width, which lets
            // texts shrunk by an earlier pass grow again.
            sourceText.setMaxWidth(ratingRowW);
            headlineText.setMaxWidth(ratingRowW);
        }

    }

    public void setAdReportingFlowListener(AdReportingListener reportingFlowListener) {
        this.reportingListener = reportingFlowListener;
    }
}
