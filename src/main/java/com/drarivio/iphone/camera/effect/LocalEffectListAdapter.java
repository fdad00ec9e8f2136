package com.drarivio.iphone.camera.effect;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.drarivio.iphone.camera.effect.camera.state.LocalEffect;
import com.senju.ios.camera.iphone.icamera.R;

import java.util.List;

/**
 * The local effects (the packs shipped in the app, FilterCatalog.localEffects), shown with their
 * asset thumbnails effects/NAME/thumb.png. A tap selects the effect and hands it to the listener.
 * While tilt shift has the preview, the selected effect is kept but suspended (state 0), and
 * start() applies it again.
 */
public final class LocalEffectListAdapter extends RecyclerView.Adapter<EffectListAdapter.EffectViewHolder> {

    private final Context context;
    private final List<LocalEffect> effects;
    /** -1 when nothing is selected. */
    private int selectedPosition = -1;
    private OnEffectChangeListener listener;
    /** 1 while the selected effect is applied; 0 when none is, or it is suspended. */
    public int state;

    public LocalEffectListAdapter(Context context, List<LocalEffect> effects) {
        this.context = context;
        this.effects = effects;
    }

    public void setOnEffectChangeListener(OnEffectChangeListener listener) {
        this.listener = listener;
    }

    public void clearSelection() {
        selectedPosition = -1;
        state = 0;
        notifyDataSetChanged();
    }

    /** Tilt shift takes the preview over: the selection stays shown, the effect is suspended. */
    public void restoreTiltShift() {
        state = 0;
        notifyDataSetChanged();
    }

    /** Applies the selected effect again (after tilt shift); nothing when none is selected. */
    public void start() {
        if (selectedPosition >= 0) {
            state = 1;
            if (listener != null) {
                listener.onEffectChanged(effects.get(selectedPosition));
            }
        }
    }

    /** Rebinds the rows, keeping the selection (the camera screen calls it while tilt shift is on). */
    public void refreshSelection() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return effects.size();
    }

    @Override
    public EffectListAdapter.EffectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EffectListAdapter.EffectViewHolder(LayoutInflater.from(context).inflate(R.layout.effect_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(EffectListAdapter.EffectViewHolder holder, final int position) {
        Glide.with(context).load("file:///android_asset/effects/" + effects.get(position).fileName + "/thumb.png")
                .centerCrop().into(holder.thumb);
        holder.progress.setVisibility(View.INVISIBLE);
        holder.downloadIcon.setVisibility(View.GONE);
        holder.badge.setVisibility(View.GONE);
        holder.selectRect.setBackgroundResource(position == selectedPosition ? R.drawable.effect_item_selected_bg : 0);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPosition = position;
                state = 1;
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onEffectChanged(effects.get(position));
                }
            }
        });
    }

    /** Told the local effect picked; null clears the effect. */
    public interface OnEffectChangeListener {
        void onEffectChanged(LocalEffect effect);
    }
}
