/*
 * Fills the shared pro-option list with camera colour effects. The saved preference_color value,
 * "none" by default, shows as selected, and each tap goes to the ColorSelectListener.
 */
package com.drarivio.iphone.camera.ui.adapter;

import android.content.Context;

import com.senju.ios.camera.iphone.icamera.R;

import java.util.List;

/**
 * The colour effects of the pro panel; "none" is named standard.
 */
public class ColorAdapter extends ProOptionAdapter {
    public interface ColorSelectListener {
        void onColorSelected(int index);
    }

    private final ColorSelectListener listener;

    public ColorAdapter(Context context, List<String> items, ColorSelectListener listener) {
        super(context, items, "preference_color", "none");
        this.listener = listener;
        // An effect missing from these entries is shown by its raw value.
        nameMap.put("none", R.string.color_standard);
        nameMap.put("mono", R.string.color_mono);
        nameMap.put("negative", R.string.color_negative);
        nameMap.put("solarize", R.string.color_solarize);
        nameMap.put("sepia", R.string.color_sepia);
        nameMap.put("posterize", R.string.color_posterize);
        nameMap.put("whiteboard", R.string.color_whiteboard);
        nameMap.put("blackboard", R.string.color_blackboard);
        nameMap.put("aqua", R.string.color_aqua);
    }

    @Override
    void onSelected(int position) {
        // The position counts within the items list handed in, not within this map.
        listener.onColorSelected(position);
    }
}
