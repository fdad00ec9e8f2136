package com.drarivio.iphone.camera.effect;

import android.content.Context;

/**
 * The glasses packs (the sticker tab "glasses"), from the catalog's glasses lists.
 */
public final class GlassesListAdapter extends OnlineEffectAdapter {

    public GlassesListAdapter(Context context) {
        super(context);
    }

    /** "glasses_N", N counted from 1. */
    @Override
    protected String key(int position) {
        return "glasses_" + (position + 1);
    }
}
