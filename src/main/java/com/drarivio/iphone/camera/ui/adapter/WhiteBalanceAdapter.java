/*
 * Gives the pro panel's white balance rows their display names: each mode string in nameMap points
 * to a string resource, and onSelected passes a row position on to the IndexSelectListener given
 * to the constructor.
 */
package com.drarivio.iphone.camera.ui.adapter;

import android.content.Context;

import com.senju.ios.camera.iphone.icamera.R;

import java.util.List;

/**
 * The white balance modes of the pro panel.
 */
public class WhiteBalanceAdapter extends ProOptionAdapter {
    public interface IndexSelectListener {
        void onWhiteBalanceSelected(int index);
    }

    private final IndexSelectListener listener;

    public WhiteBalanceAdapter(Context context, List<String> items, IndexSelectListener listener) {
        super(context, items, "preference_white_balance", "auto");
        this.listener = listener;
        nameMap.put("auto", R.string.wb_auto);
        nameMap.put("incandescent", R.string.wb_incandescent);
        nameMap.put("fluorescent", R.string.wb_fluorescent);
        nameMap.put("warm-fluorescent", R.string.wb_warm_fluorescent);
        nameMap.put("daylight", R.string.wb_daylight);
        nameMap.put("cloudy-daylight", R.string.wb_cloudy_daylight);
        nameMap.put("twilight", R.string.wb_twilight);
        nameMap.put("shade", R.string.wb_shade);
    }

    @Override
    void onSelected(int position) {
        // The listener is called without a null check, so the constructor must be given one.
        listener.onWhiteBalanceSelected(position);
    }
}
