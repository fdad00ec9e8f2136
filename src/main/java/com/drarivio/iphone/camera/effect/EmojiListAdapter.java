/*
 * Lists the downloaded packs by folder name and handles a tap according to the entry. "delete"
 * toggles delete mode, and "null" cells are ignored. In delete mode a tap removes the pack's
 * folder and turns its entry into "null". Otherwise the folder's params.txt is parsed into a
 * DownloadedEffect, which is picked and passed to the listener. The names list is the adapter's
 * own copy, and every change to it is followed by notifyDataSetChanged, so the positions captured
 * at bind time match the list.
 */
package com.drarivio.iphone.camera.effect;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.drarivio.iphone.camera.effect.camera.state.DownloadedEffect;
import com.drarivio.iphone.camera.effect.storage.FilterThumbCache;
import com.drarivio.iphone.camera.effect.storage.StoragePaths;
import com.ioscamera.common.dialogs.DialogHelper;
import com.senju.ios.camera.iphone.icamera.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The downloaded packs (the sticker tab "my"): the folders in StoragePaths.getEffectsPath(), by
 * name. Entry "delete" turns delete mode on and off (in it a tap removes the pack's folder);
 * entries "null" are empty cells that fill the grid.
 */
public final class EmojiListAdapter extends EffectListAdapter {

    private final List<String> names = new ArrayList<>();
    private boolean deleteMode;

    public EmojiListAdapter(Context context, List<String> names) {
        super(context);
        // The names are copied, so the in-place edits made by delete mode never touch the caller's
        // list.
        this.names.addAll(names);
    }

    public void setNames(List<String> names) {
        this.names.clear();
        this.names.addAll(names);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    @Override
    public void onBindViewHolder(EffectViewHolder holder, final int position) {
        String name = names.get(position);
        // Rows are recycled, and a downloaded pack never shows progress, a badge or a download
        // icon, so all three are reset on every bind.
        holder.progress.setVisibility(View.INVISIBLE);
        holder.badge.setVisibility(View.GONE);
        holder.downloadIcon.setVisibility(View.GONE);
        if ("delete".equals(name)) {
            // The icon shows the current delete mode, which is why toggling the mode rebinds all
            // rows.
            holder.thumb.setImageResource(deleteMode ? R.drawable.ic_effect_delete_on : R.drawable.ic_effect_delete);
        } else if ("null".equals(name)) {
            holder.thumb.setImageDrawable(null);
        } else {
            // The thumbnail is thumb.png inside the pack's folder, cropped to the cell.
            Glide.with(context).load(new File(new File(StoragePaths.getEffectsPath(), name), "thumb.png")).centerCrop().into(holder.thumb);
        }
        holder.selectRect.setBackgroundResource(position == selectedPosition ? R.drawable.effect_item_selected_bg : 0);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClick(position);
            }
        });
    }

    void onItemClick(int position) {
        String name = names.get(position);
        if ("delete".equals(name)) {
            deleteMode = !deleteMode;
            notifyDataSetChanged();
        } else if ("null".equals(name)) {
            return;
        } else if (deleteMode) {
            File folder = new File(StoragePaths.getEffectsPath(), name);
            FilterThumbCache.clearDir(folder.getAbsolutePath());
            folder.delete();
            // The entry is replaced rather than removed, so later positions and selectedPosition
            // keep pointing at the same packs, and the cell becomes an empty "null" one.
            names.set(position, "null");
            if (position == selectedPosition) {
                // Deleting the selected pack clears the highlight; the listener is not told.
                selectedPosition = -1;
            }
            notifyDataSetChanged();
        } else {
            DownloadedEffect effect;
            try {
                effect = DownloadedEffect.fromFolder(new File(StoragePaths.getEffectsPath(), name));
            } catch (Exception e) {
                // A folder whose params.txt is missing or can't be parsed only shows
                // effect_pack_broken; the selection stays as it was.
                DialogHelper.makeText(context, R.string.effect_pack_broken).show();
                return;
            }
            pick(position, effect);
        }
    }
}
