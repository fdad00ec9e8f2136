package com.drarivio.iphone.camera.effect;

import android.content.Context;

/**
 * The frame packs (the sticker tab "frame"), from the catalog's frame lists.
 */
public final class FrameDownloader extends OnlineEffectAdapter {

    public FrameDownloader(Context context) {
        super(context);
    }

    /** "frame_N", N counted from 1. */
    @Override
    protected String key(int position) {
        return "frame_" + (position + 1);
    }
}
