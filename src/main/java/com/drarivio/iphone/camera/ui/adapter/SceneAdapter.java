/*
 * Fills the shared pro-option list with the camera's scene modes. The saved preference_scene
 * value, "auto" if nothing is saved, shows as selected, and each tap goes to the
 * SceneSelectListener.
 */
package com.drarivio.iphone.camera.ui.adapter;

import android.content.Context;

import com.senju.ios.camera.iphone.icamera.R;

import java.util.List;

/**
 * The scene modes of the pro panel.
 */
public class SceneAdapter extends ProOptionAdapter {
    public interface SceneSelectListener {
        void onSceneSelected(int index);
    }

    private final SceneSelectListener listener;

    public SceneAdapter(Context context, List<String> items, SceneSelectListener listener) {
        // Only the preference key and the default differ from the other pro lists; listing and
        // selection come from ProOptionAdapter.
        super(context, items, "preference_scene", "auto");
        this.listener = listener;
        // Seventeen known scenes get a translated name, and any other value the camera offers
        // shows as its raw string.
        nameMap.put("auto", R.string.scene_auto);
        nameMap.put("action", R.string.scene_action);
        nameMap.put("portrait", R.string.scene_portrait);
        nameMap.put("landscape", R.string.scene_landscape);
        nameMap.put("night", R.string.scene_night);
        nameMap.put("night-portrait", R.string.scene_night_portrait);
        nameMap.put("theatre", R.string.scene_theatre);
        nameMap.put("beach", R.string.scene_beach);
        nameMap.put("snow", R.string.scene_snow);
        nameMap.put("sunset", R.string.scene_sunset);
        nameMap.put("steadyphoto", R.string.scene_steadyphoto);
        nameMap.put("fireworks", R.string.scene_fireworks);
        nameMap.put("sports", R.string.scene_sports);
        nameMap.put("party", R.string.scene_party);
        nameMap.put("candlelight", R.string.scene_candlelight);
        nameMap.put("barcode", R.string.scene_barcode);
        nameMap.put("hdr", R.string.scene_hdr);
    }

    @Override
    void onSelected(int position) {
        // The index is the tapped value's position in items.
        listener.onSceneSelected(position);
    }
}
