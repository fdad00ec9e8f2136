/*
 * Base adapter for the effect pack grids: subclasses supply the item count and bind each row,
 * while this class inflates effect_list_item rows, keeps the single selected position and the
 * listener. A subclass's click handling calls pick, which first moves the highlight through select
 * and then hands the pack to the listener. Every selection change rebinds all rows, so each row
 * redraws its own highlight. LocalEffectListAdapter reuses this view holder for its rows.
 */
package com.drarivio.iphone.camera.effect;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.drarivio.iphone.camera.effect.camera.state.DownloadedEffect;
import com.senju.ios.camera.iphone.icamera.R;

/**
 * A grid of effect packs (layout effect_list_item) with one selected item, which tells its
 * listener the pack picked.
 */
public abstract class EffectListAdapter extends RecyclerView.Adapter<EffectListAdapter.EffectViewHolder> {

    public final Context context;
    /** -1 when nothing is selected. */
    int selectedPosition = -1;
    OnEffectChangeListener listener;

    EffectListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Rebinding every row repaints both the old and the new highlight, since the adapter does not
     * track which row had it before.
     */
    public final void select(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public final void clearSelection() {
        // -1 equals no bound position, so no row gets the selected background.
        select(-1);
    }

    public final void setOnEffectChangeListener(OnEffectChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public final EffectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EffectViewHolder(LayoutInflater.from(context).inflate(R.layout.effect_list_item, parent, false));
    }

    /** Selects the pack and tells the listener. */
    final void pick(int position, DownloadedEffect effect) {
        // The highlight is set before the listener runs, so the row shows as picked even when no
        // listener is set.
        select(position);
        if (listener != null) {
            listener.onEffectChanged(effect);
        }
    }

    /** Told the pack picked in the list. */
    public interface OnEffectChangeListener {
        void onEffectChanged(DownloadedEffect effect);
    }

    /**
     * Looks up the row's views once, so that binding a recycled row sets them without searching
     * the layout again.
     */
    static final class EffectViewHolder extends RecyclerView.ViewHolder {
        final ImageView thumb;
        final ImageView downloadIcon;
        final ProgressBar progress;
        final TextView badge;
        final FrameLayout selectRect;

        EffectViewHolder(View view) {
            super(view);
            thumb = (ImageView) view.findViewById(R.id.effect_thumb);
            downloadIcon = (ImageView) view.findViewById(R.id.effect_download_icon);
            progress = (ProgressBar) view.findViewById(R.id.effect_progress);
            badge = (TextView) view.findViewById(R.id.effect_badge);
            selectRect = (FrameLayout) view.findViewById(R.id.effect_select_rect);
        }
    }
}
