/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the click handling of a full-screen ad. No network and no browser here: a click opens nothing.
 */
package com.ff.ads.internal.view.component;

import android.content.Context;
import android.net.Uri;

import com.ff.ads.internal.actions.ClickAction;
import com.ff.ads.internal.adapters.datamodels.ClickParams;
import com.ff.ads.internal.services.AppConfig;
import com.ff.ads.internal.util.common.TouchDataRecorder;
import com.ff.ads.internal.view.AdViewController;
import com.ff.ads.internal.viewability.ViewabilityChecker;

import java.util.HashMap;
import java.util.Map;

public class AdComponent {
    public final ViewabilityChecker viewabilityChecker;
    public final TouchDataRecorder touchDataRecorder;

    public AdComponent(Context context, boolean isFullScreen, boolean isPlayable, String clickAction, String trackingId, AppConfig config,
                       AdViewController.Listener listener, ViewabilityChecker viewabilityChecker, TouchDataRecorder touchDataRecorder) {
        this.viewabilityChecker = viewabilityChecker;
        this.touchDataRecorder = touchDataRecorder;
    }

    public void click(ClickParams clickParams, String requestId, HashMap params, boolean isCtaClick) {
    }

    public void performClick() {
    }

    public ClickAction createClickAction(Uri uri, String requestId, Map<String, String> params, boolean isCtaClick) {
        return new ClickAction();
    }
}
