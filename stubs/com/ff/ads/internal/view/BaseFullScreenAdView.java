/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the base of the full-screen ad views: it keeps the event logger and listener and shows the content view.
 */
package com.ff.ads.internal.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.ads.views.AudienceNetworkActivity;
import com.ff.ads.internal.adapters.data.AdDataBundle;
import com.ff.ads.internal.events.AdEventManager;

import java.util.Map;

public abstract class BaseFullScreenAdView extends RelativeLayout implements FullScreenAdView {
    protected final AdEventManager adEventManager;
    private FullScreenAdView.Listener listener;
    private AudienceNetworkActivity activity;

    public BaseFullScreenAdView(Context context, AdEventManager adEventManager, FullScreenAdView.Listener listener) {
        super(context);
        this.adEventManager = adEventManager;
        this.listener = listener;
    }

    public FullScreenAdView.Listener getAudienceNetworkListener() {
        return listener;
    }

    public void addExtraLoggingData(Map<String, String> data) {
    }

    public void setContent(View content, boolean fullScreen, int orientation) {
        removeAllViews();
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void initialize(AudienceNetworkActivity activity, AdDataBundle bundle) {
        this.activity = activity;
    }

    public void destroy() {
        listener = null;
        activity = null;
    }

    public abstract void saveState(Bundle outState);

    public abstract void pauseVideo(boolean userInitiated);

    public abstract void resumeVideo(boolean userInitiated);

    public abstract void onCreate(Intent intent, Bundle savedInstanceState, AudienceNetworkActivity activity);
}
