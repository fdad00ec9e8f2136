/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the header content of a card. Plain stand-in: an empty row.
 */
package com.ff.ads.internal.view.widget.content;

import android.content.Context;
import android.widget.LinearLayout;

public class CardContent extends LinearLayout {
    public CardContent(Context context) {
        super(context);
    }
}
