/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the list view of the carousel ad.
 */
package com.ff.ads.internal.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

public class AdRecyclerView extends RecyclerView {
    public AdRecyclerView(Context context) {
        super(context);
    }
}
