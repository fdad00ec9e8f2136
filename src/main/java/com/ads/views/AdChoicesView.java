package com.ads.views;

import android.content.Context;
import android.widget.RelativeLayout;

@Deprecated
public class AdChoicesView extends RelativeLayout {
    /**
     * Can be built only from subclasses or this package.
     */
    protected AdChoicesView(Context context) {
        super(context);
    }
}
