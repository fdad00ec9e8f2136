/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the data of an end card (icon, colours, texts, call to action). Plain value holder.
 */
package com.ff.ads.internal.adapters.data;

public class AdCardData {

    public static final class IconInfo {
        private final String url;

        public IconInfo(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }

    public static final class Colors {
        public final int titleColor;
        public final int bodyColor;

        public Colors(int titleColor, int bodyColor) {
            this.titleColor = titleColor;
            this.bodyColor = bodyColor;
        }
    }

    public static final class LayoutInfo {
        private final Colors colors;

        public LayoutInfo(Colors colors) {
            this.colors = colors;
        }

        public Colors getColors() {
            return colors;
        }
    }

    public static final class TextInfo {
        private final String title;
        private final String body;

        public TextInfo(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }

    public static final class ActionInfo {
        private final CtaData cta;

        public ActionInfo(CtaData cta) {
            this.cta = cta;
        }

        public CtaData getCta() {
            return cta;
        }
    }

    private final IconInfo iconInfo;
    private final LayoutInfo layoutInfo;
    private final TextInfo textInfo;
    private final ActionInfo actionInfo;

    public AdCardData(IconInfo iconInfo, LayoutInfo layoutInfo, TextInfo textInfo, ActionInfo actionInfo) {
        this.iconInfo = iconInfo;
        this.layoutInfo = layoutInfo;
        this.textInfo = textInfo;
        this.actionInfo = actionInfo;
    }

    public IconInfo getIconInfo() {
        return iconInfo;
    }

    public LayoutInfo getLayoutInfo() {
        return layoutInfo;
    }

    public TextInfo getTextInfo() {
        return textInfo;
    }

    public ActionInfo getActionInfo() {
        return actionInfo;
    }
}
