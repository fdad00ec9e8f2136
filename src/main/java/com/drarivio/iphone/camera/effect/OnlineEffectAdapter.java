package com.drarivio.iphone.camera.effect;

import android.app.ProgressDialog;
import android.content.Context;
import android.preference.PreferenceManager;
import android.view.View;

import com.bumptech.glide.Glide;
import com.drarivio.iphone.camera.effect.camera.state.DownloadedEffect;
import com.drarivio.iphone.camera.effect.download.DownloadManager;
import com.drarivio.iphone.camera.effect.storage.StoragePaths;
import com.drarivio.iphone.camera.util.AppConfig;
import com.ioscamera.common.dialogs.DialogHelper;
import com.ioscamera.common.text.StringUtil;
import com.senju.ios.camera.iphone.icamera.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A list of effect packs on the download server. Each pack's state is kept in the default shared
 * preferences under the list's key for its position: null (not downloaded), "downloading" or
 * "downloaded". A tap on a downloaded pack selects it and hands it to the listener; a tap on one
 * not downloaded downloads it (the request tagged with the position) into
 * StoragePaths.getEffectsPath() and then selects it. The pack's folder is named after its zip.
 */
public abstract class OnlineEffectAdapter extends EffectListAdapter {

    /** Keys of the packs whose download is running in this process. */
    private static final Set<String> ACTIVE = new HashSet<>();

    public ProgressDialog dialog;
    public final DownloadManager downloadManager = new DownloadManager();
    protected final List<String> urls = new ArrayList<>();
    protected final List<String> icons = new ArrayList<>();
    protected final List<String> badges = new ArrayList<>();

    protected OnlineEffectAdapter(Context context) {
        super(context);
    }

    /** The preference key of the pack at position. */
    protected abstract String key(int position);

    public final void setData(List<String> urls, List<String> icons) {
        this.urls.clear();
        this.urls.addAll(urls);
        this.icons.clear();
        this.icons.addAll(icons);
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return urls.size();
    }

    @Override
    public final void onBindViewHolder(EffectViewHolder holder, final int position) {
        Glide.with(context).load(icons.get(position)).centerCrop().into(holder.thumb);
        String status = status(position);
        holder.progress.setVisibility("downloading".equals(status) ? View.VISIBLE : View.INVISIBLE);
        holder.downloadIcon.setVisibility(status == null ? View.VISIBLE : View.GONE);
        String badge = position < badges.size() ? badges.get(position) : null;
        holder.badge.setText(badge);
        holder.badge.setVisibility(badge == null || badge.isEmpty() ? View.GONE : View.VISIBLE);
        holder.selectRect.setBackgroundResource(position == selectedPosition ? R.drawable.effect_item_selected_bg : 0);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClick(position);
            }
        });
    }

    private String status(int position) {
        String status = PreferenceManager.getDefaultSharedPreferences(context).getString(key(position), null);
        return "downloading".equals(status) && !ACTIVE.contains(key(position)) ? null : status;
    }

    private void setStatus(int position, String status) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key(position), status).apply();
    }

    private File folder(int position) {
        return new File(StoragePaths.getEffectsPath(), StringUtil.extractName(urls.get(position)));
    }

    final void onItemClick(final int position) {
        String status = status(position);
        if ("downloaded".equals(status)) {
            // A pack whose folder was removed outside the app is offered for download again.
            if (folder(position).isDirectory()) {
                apply(position);
            } else {
                setStatus(position, null);
                notifyDataSetChanged();
            }
        } else if (!AppConfig.isNetworkAvailable(context)) {
            DialogHelper.makeText(context, "No network").show();
        } else if (status == null) {
            download(position);
        }
    }

    private void apply(int position) {
        DownloadedEffect effect;
        try {
            effect = DownloadedEffect.fromFolder(folder(position));
        } catch (Exception e) {
            // A pack without a readable params.txt can't be built; it is offered for download again.
            setStatus(position, null);
            notifyDataSetChanged();
            DialogHelper.makeText(context, R.string.effect_pack_broken).show();
            return;
        }
        pick(position, effect);
    }

    private void download(final int position) {
        ACTIVE.add(key(position));
        setStatus(position, "downloading");
        notifyDataSetChanged();
        dialog = new ProgressDialog(context);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setMessage(context.getString(R.string.downloading));
        try {
            dialog.show();
        } catch (Exception e) {
            // The screen is going away; the download still finishes and records its state.
        }
        String url = urls.get(position);
        downloadManager.download(url, Integer.valueOf(position), StringUtil.extractName(url) + ".zip",
                StoragePaths.getEffectsPath(), new DownloadManager.Listener() {
                    @Override
                    public void onProgress(int percent) {
                        dialog.setProgress(percent);
                    }

                    @Override
                    public void onFinished(boolean unpacked) {
                        ACTIVE.remove(key(position));
                        dialog.dismiss();
                        if (unpacked && folder(position).isDirectory()) {
                            setStatus(position, "downloaded");
                            apply(position);
                        } else {
                            setStatus(position, null);
                            notifyDataSetChanged();
                            DialogHelper.makeText(context, R.string.download_failed).show();
                        }
                    }
                });
    }
}
