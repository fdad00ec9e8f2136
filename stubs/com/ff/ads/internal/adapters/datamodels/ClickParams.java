/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the click link of an ad. Plain value holder.
 */
package com.ff.ads.internal.adapters.datamodels;

public class ClickParams {
    private final String url;

    public ClickParams(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
