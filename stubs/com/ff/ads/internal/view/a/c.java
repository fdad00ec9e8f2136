/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the ad reporting layout with its show step a(), under its obfuscated name.
 */
package com.ff.ads.internal.view.a;

import android.content.Context;

import com.ff.ads.internal.view.reporting.AdReportingLayout;

public class c extends AdReportingLayout {
    public c(Context context) {
        super(context);
    }

    public void a() {
        setVisibility(VISIBLE);
    }
}
