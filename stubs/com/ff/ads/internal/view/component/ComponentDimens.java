/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the sizes shared by the card views.
 */
package com.ff.ads.internal.view.component;

import com.ff.ads.internal.util.common.ViewUtils;

public final class ComponentDimens {
    public static final int cardInset = (int) (12 * ViewUtils.density);
}
