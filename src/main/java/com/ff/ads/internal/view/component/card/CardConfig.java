/*
 * Holds the inputs a card view needs, copied once from a Builder into final fields that the card
 * classes in this package read directly. The Builder's constructor takes the seven required
 * values. width, layoutType, headerView and footerView are public Builder fields that are set
 * before build() is called.
 */
package com.ff.ads.internal.view.component.card;

import android.content.Context;
import android.view.View;

import com.ff.ads.internal.adapters.data.AdData;
import com.ff.ads.internal.nativeads.NativeAd;
import com.ff.ads.internal.session.AdSession;
import com.ff.ads.internal.settings.AdSettings;
import com.ff.ads.internal.view.listener.ClickHandler;
import com.ff.ads.internal.view.widget.content.CardContent;

public final class CardConfig {
    final Context context;
    final AdSession session;
    final ClickHandler clickHandler;
    final AdData adData;
    final View contentView;
    final NativeAd nativeAd;
    final AdSettings adSettings;
    /**
     * CardFactory passes this to CardLayoutUtils.fitsInLayout as its height argument, and
     * OverlayCardView adds it to the top margin of footerView.
     */
    final int width;
    /**
     * A value of 1 selects the primary response in both factories, and any other value selects the
     * fallback. A value of 2 also makes OverlayCardView horizontal and makes fitsInLayout return
     * true.
     */
    final int layoutType;
    final CardContent headerView;
    final View footerView;

    private CardConfig(Builder builder) {
        this.context = builder.context;
        this.session = builder.session;
        this.clickHandler = builder.clickHandler;
        this.adData = builder.adData;
        this.contentView = builder.contentView;
        this.nativeAd = builder.nativeAd;
        this.adSettings = builder.adSettings;
        this.width = builder.width;
        this.layoutType = builder.layoutType;
        this.headerView = builder.headerView;
        this.footerView = builder.footerView;
    }

    public static final class Builder {
        /**
         * These defaults apply when the caller leaves the fields alone: width 0, layoutType 1, and
         * no header or footer view.
         */
        public int width = 0;
        public int layoutType = 1;
        public CardContent headerView;
        public View footerView;
        final Context context;
        final AdSession session;
        final ClickHandler clickHandler;
        final AdData adData;
        final View contentView;
        final NativeAd nativeAd;
        final AdSettings adSettings;

        public Builder(Context context, AdSession session, ClickHandler clickHandler, AdData adData, View contentView, NativeAd nativeAd, AdSettings adSettings) {
            this.context = context;
            this.session = session;
            this.clickHandler = clickHandler;
            this.adData = adData;
            this.contentView = contentView;
            this.nativeAd = nativeAd;
            this.adSettings = adSettings;
        }

        /**
         * Each call returns a new CardConfig that copies the builder's current values, so later
         * changes to the builder do not affect configs already built.
         */
        public final CardConfig build() {
            return new CardConfig(this);
        }
    }
}
