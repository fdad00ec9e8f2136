/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the call-to-action text and icon of a card. Plain value holder.
 */
package com.ff.ads.internal.adapters.data;

public class CtaData {
    private final String text;
    private final String iconUrl;

    public CtaData(String text, String iconUrl) {
        this.text = text;
        this.iconUrl = iconUrl;
    }

    public String getText() {
        return text;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
