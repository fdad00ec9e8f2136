package com.drarivio.iphone.camera.effect;

import android.content.Context;

/**
 * The scene packs (the sticker tab "scenes"), from the catalog's scene lists.
 */
public final class ExposureController extends OnlineEffectAdapter {

    public ExposureController(Context context) {
        super(context);
    }

    /** "scenes_N", N counted from 1. */
    @Override
    protected String key(int position) {
        return "scenes_" + (position + 1);
    }
}
