/*
 * Fills the shared pro-option list with the camera's focus modes. The saved preference_focus_mode
 * value, focus_mode_auto when nothing is saved, shows as selected, and each tap goes to the
 * FocusSelectListener.
 */
package com.drarivio.iphone.camera.ui.adapter;

import android.content.Context;

import com.senju.ios.camera.iphone.icamera.R;

import java.util.List;

/**
 * The focus modes of the pro panel, saved with their "focus_mode_" prefix.
 */
public class FocusAdapter extends ProOptionAdapter {
    public interface FocusSelectListener {
        void onFocusModeSelected(int index);
    }

    private final FocusSelectListener listener;

    public FocusAdapter(Context context, List<String> items, FocusSelectListener listener) {
        super(context, items, "preference_focus_mode", "focus_mode_auto");
        this.listener = listener;
        // A mode the camera offers but this map lacks shows its raw value, prefix included.
        nameMap.put("focus_mode_auto", R.string.focus_auto);
        nameMap.put("focus_mode_infinity", R.string.focus_infinity);
        nameMap.put("focus_mode_macro", R.string.focus_macro);
        nameMap.put("focus_mode_fixed", R.string.focus_fixed);
        nameMap.put("focus_mode_edof", R.string.focus_edof);
        nameMap.put("focus_mode_continuous_picture", R.string.focus_continuous_picture);
        nameMap.put("focus_mode_continuous_video", R.string.focus_continuous_video);
    }

    @Override
    void onSelected(int position) {
        // Forwards the index within items, so the listener must read the same list.
        listener.onFocusModeSelected(position);
    }
}
