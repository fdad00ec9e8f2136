/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the ad reporting layout shown over a native ad. Plain stand-in: an empty frame.
 */
package com.ff.ads.internal.view.reporting;

import android.content.Context;
import android.widget.FrameLayout;

public class AdReportingLayout extends FrameLayout {
    public AdReportingLayout(Context context) {
        super(context);
    }
}
