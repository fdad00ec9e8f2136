/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the details block of a native card (its info view).
 */
package com.ff.ads.internal.view.component.card;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CardDetailsView extends LinearLayout {

    public static final class InfoView extends LinearLayout {
        private final TextView title;
        private final TextView subtitle;

        public InfoView(Context context) {
            super(context);
            setOrientation(VERTICAL);
            title = new TextView(context);
            subtitle = new TextView(context);
            addView(title);
            addView(subtitle);
        }

        public void setInfo(String title, String subtitle, String url, boolean showUrl, boolean isBold) {
            this.title.setText(title);
            this.subtitle.setText(subtitle);
        }
    }

    public static final class Container {
        public final InfoView infoView;

        Container(InfoView infoView) {
            this.infoView = infoView;
        }
    }

    public final Container container;

    public CardDetailsView(Context context) {
        super(context);
        InfoView infoView = new InfoView(context);
        addView(infoView);
        container = new Container(infoView);
    }
}
