/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the web view of an ad, with its viewability checker and touch recorder.
 */
package com.ff.ads.internal.view.webview;

import android.content.Context;
import android.webkit.WebView;

import com.ff.ads.internal.util.common.TouchDataRecorder;
import com.ff.ads.internal.viewability.ViewabilityChecker;

public class AdWebView extends WebView {
    private final ViewabilityChecker viewabilityChecker;
    private final TouchDataRecorder touchDataRecorder = new TouchDataRecorder();

    public AdWebView(Context context) {
        super(context);
        this.viewabilityChecker = new ViewabilityChecker(this, 1, null);
    }

    public ViewabilityChecker getViewabilityChecker() {
        return viewabilityChecker;
    }

    public TouchDataRecorder getTouchDataRecorder() {
        return touchDataRecorder;
    }
}
