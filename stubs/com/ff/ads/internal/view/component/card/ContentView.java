/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the side block of a card (header, footer and texts).
 */
package com.ff.ads.internal.view.component.card;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.ff.ads.internal.view.widget.content.CardContent;

public class ContentView extends LinearLayout {
    private int width;

    public ContentView(Context context, View contentView) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void bind(CardContent header, View footer, int spacing, View titleDesc, boolean fitToWidth) {
        if (header != null) {
            addView(header);
        }
        addView(titleDesc);
        if (footer != null) {
            addView(footer);
        }
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
