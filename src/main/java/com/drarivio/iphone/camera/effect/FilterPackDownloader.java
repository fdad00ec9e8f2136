package com.drarivio.iphone.camera.effect;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The new packs (the sticker tab "new"): each pack's state is kept under its own name, and its
 * extra text (such as "hot") is shown as a badge.
 */
public final class FilterPackDownloader extends OnlineEffectAdapter {

    /** The packs' names, which are their preference keys. */
    public final List<String> keys = new ArrayList<>();

    public FilterPackDownloader(Context context) {
        super(context);
    }

    public void setData(List<String> urls, List<String> icons, List<String> names, List<String> extras) {
        keys.clear();
        keys.addAll(names);
        badges.clear();
        badges.addAll(extras);
        setData(urls, icons);
    }

    @Override
    protected String key(int position) {
        return keys.get(position);
    }
}
