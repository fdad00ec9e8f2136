package com.drarivio.iphone.camera.effect;

import android.content.Context;

import com.drarivio.iphone.camera.util.AppConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * The online effects (the sticker tab "effect"): a fixed set of packs on the download server,
 * effects/NAME.zip with the icon effects/NAME.png. Each pack's state is kept under its name.
 */
public final class FilterDownloader extends OnlineEffectAdapter {

    /** The packs' names: "50109_12" onwards, the key of position N being "50109_" + (N + 12). */
    public final String[] items = new String[8];

    public FilterDownloader(Context context) {
        super(context);
        List<String> urls = new ArrayList<>();
        List<String> icons = new ArrayList<>();
        for (int i = 0; i < items.length; i++) {
            items[i] = "50109_" + (i + 12);
            urls.add(AppConfig.getPackUrl(context, "effects/" + items[i] + ".zip"));
            icons.add(AppConfig.getPackUrl(context, "effects/" + items[i] + ".png"));
        }
        setData(urls, icons);
    }

    @Override
    protected String key(int position) {
        return items[position];
    }
}
