/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the card of a rewarded video (video, web view, end card). No video or web view here: the card is empty, so it has no web view and show/pause/resume do nothing.
 */
package com.ff.ads.internal.view.card;

import android.content.Context;
import android.widget.RelativeLayout;

import com.ff.ads.internal.adapters.data.AdCardData;
import com.ff.ads.internal.services.AppConfig;
import com.ff.ads.internal.view.AdViewController;
import com.ff.ads.internal.view.webview.AdWebView;

public class CardView extends RelativeLayout {

    public interface Listener {
        void onEndCard(boolean isCtaClick);

        void onVideoComplete();

        void onErrorEvent();

        void onActivityEnd();
    }

    public CardView(Context context, AdCardData data, AppConfig config, AdViewController.Listener adListener, Listener listener, boolean showEndCard, boolean isPlayable) {
        super(context);
    }

    public AdWebView getAdWebView() {
        return null;
    }

    public void show() {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        removeAllViews();
    }
}
