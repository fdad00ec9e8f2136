package com.drarivio.iphone.camera.ui.adapter;

import android.content.Context;

import com.senju.ios.camera.iphone.icamera.R;

import java.util.List;

/**
 * The ISO values of the pro panel: every value the camera offers, numbers shown as they are.
 */
public class IsoAdapter extends ProOptionAdapter {
    public interface IsoSelectListener {
        void onIsoSelected(int index);
    }

    private final IsoSelectListener listener;

    public IsoAdapter(Context context, List<String> items, IsoSelectListener listener) {
        super(context, items, "preference_iso", "auto");
        this.listener = listener;
        nameMap.put("auto", R.string.iso_auto);
    }

    @Override
    void onSelected(int position) {
        listener.onIsoSelected(position);
    }
}
