package com.ads.views;

import android.widget.RelativeLayout;

@Deprecated
public class AdChoicesView extends RelativeLayout {
    /**
     * Can be built only from subclasses or this package, and no Context is given.
     */
    protected AdChoicesView() {
        super(null);
    }
}
