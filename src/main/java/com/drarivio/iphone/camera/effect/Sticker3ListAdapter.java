package com.drarivio.iphone.camera.effect;

import android.content.Context;

/**
 * The summer packs (the sticker tab "summer"), from the catalog's summer lists.
 */
public final class Sticker3ListAdapter extends OnlineEffectAdapter {

    public Sticker3ListAdapter(Context context) {
        super(context);
    }

    /** "summer_N", N counted from 1. */
    @Override
    protected String key(int position) {
        return "summer_" + (position + 1);
    }
}
