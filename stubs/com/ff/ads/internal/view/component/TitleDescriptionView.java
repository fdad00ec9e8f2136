/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the title and description texts of a card.
 */
package com.ff.ads.internal.view.component;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ff.ads.internal.adapters.data.AdCardData;

public class TitleDescriptionView extends LinearLayout {
    private final TextView titleTextView;
    private final TextView descriptionTextView;

    public TitleDescriptionView(Context context, AdCardData.Colors colors, boolean largeTitle, boolean boldDescription, boolean centered) {
        super(context);
        setOrientation(VERTICAL);
        titleTextView = new TextView(context);
        descriptionTextView = new TextView(context);
        titleTextView.setTextColor(colors.titleColor);
        descriptionTextView.setTextColor(colors.bodyColor);
        addView(titleTextView);
        addView(descriptionTextView);
    }

    public void setTitleAndDescription(String title, String description, String subtitle, boolean isSubtitleLink, boolean hideDescription) {
        titleTextView.setText(title);
        descriptionTextView.setText(description);
    }

    public TextView getDescriptionTextView() {
        return descriptionTextView;
    }

    public void setAlignment(int gravity) {
        titleTextView.setGravity(gravity);
        descriptionTextView.setGravity(gravity);
    }
}
