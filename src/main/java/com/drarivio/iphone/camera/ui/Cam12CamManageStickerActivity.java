/*
 * Lists the sticker and effect pack folders on disk and deletes a chosen one. loadPacks fills
 * packs with the emojis and other folders under the root dir when present, then every subfolder of
 * the effects path, and ends with notifyDataSetChanged because the adapter reads packs directly.
 * delete removes the whole folder tree, clears the stored tab state for a root-level pack and
 * reloads the list, which also shows the empty message when nothing is left.
 */
package com.drarivio.iphone.camera.ui;

import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.drarivio.iphone.camera.effect.storage.StoragePaths;
import com.senju.ios.camera.iphone.icamera.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Manage stickers (from settings): the downloaded sticker packs (the emojis and other tabs) and
 * online effect packs, each with a delete button. A deleted sticker tab pack is offered for
 * download again.
 */
public class Cam12CamManageStickerActivity extends Activity {
    final ArrayList<File> packs = new ArrayList<>();
    BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_sticker);
        findViewById(R.id.manage_sticker_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return packs.size();
            }

            @Override
            public Object getItem(int position) {
                return packs.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                View view = convertView != null ? convertView
                        : getLayoutInflater().inflate(R.layout.manage_sticker_item, parent, false);
                ((TextView) view.findViewById(R.id.manage_sticker_name)).setText(packs.get(position).getName());
                // A recycled row gets a fresh listener on each bind, so the captured position is
                // the row's current one.
                view.findViewById(R.id.manage_sticker_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        delete(packs.get(position));
                    }
                });
                return view;
            }
        };
        ((ListView) findViewById(R.id.manage_sticker_list)).setAdapter(adapter);
        // This runs after the adapter is set, since loadPacks notifies it.
        loadPacks();
    }

    void loadPacks() {
        packs.clear();
        for (String tab : new String[]{"emojis", "other"}) {
            File dir = new File(StoragePaths.getRootDir(), tab);
            if (dir.isDirectory()) {
                packs.add(dir);
            }
        }
        // listFiles returns null when the effects folder is missing or unreadable, which leaves
        // only the tab packs.
        File[] effects = new File(StoragePaths.getEffectsPath()).listFiles();
        if (effects != null) {
            for (File dir : effects) {
                if (dir.isDirectory()) {
                    packs.add(dir);
                }
            }
        }
        adapter.notifyDataSetChanged();
        findViewById(R.id.manage_sticker_empty).setVisibility(packs.isEmpty() ? View.VISIBLE : View.GONE);
    }

    void delete(File pack) {
        deleteTree(pack);
        // The sticker tabs keep their pack's state under the tab's name.
        if (pack.getParentFile().getPath().equals(StoragePaths.getRootDir())) {
            // Only a folder directly in the root dir, emojis or other, has such a key; putting
            // null removes the key from the preferences.
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString(pack.getName(), null).apply();
        }
        loadPacks();
    }

    /**
     * Children are deleted before the folder because File.delete fails on a non-empty directory;
     * for a plain file listFiles returns null and only the file itself is deleted.
     */
    static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        file.delete();
    }
}
