package com.drarivio.iphone.camera.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarivio.iphone.camera.ui.panel.FilterPanel;
import com.senju.ios.camera.iphone.icamera.R;

import java.util.List;

/**
 * The items of the camera screen's settings menu. Slot i of the list holds the state of menu item
 * i ("hdr_on", "grid_3x3", "timer_3s", "collage_useless" ...): a state ending in "_useless" shows
 * the item disabled and a tap on it does nothing; one ending in "_off" or "_none", or "timer_0s",
 * shows it unselected; any other shows it selected. A tap on an enabled item reports its slot to
 * the {@link FilterPanel.MenuClickListener}.
 */
public class SettingsAdapter extends RecyclerView.Adapter<SettingsAdapter.Holder> {
    private final List<String> items;
    private final String[] names;
    private final FilterPanel.MenuClickListener listener;

    public SettingsAdapter(Context context, List<String> items, FilterPanel.MenuClickListener listener) {
        this.items = items;
        this.names = context.getResources().getStringArray(R.array.settings_menu_names);
        this.listener = listener;
    }

    /** Shows the states the list holds now. */
    public void refresh() {
        notifyDataSetChanged();
    }

    static boolean isUseless(String state) {
        return state.endsWith("_useless");
    }

    static boolean isOn(String state) {
        return !isUseless(state) && !state.endsWith("_off") && !state.endsWith("_none")
                && !state.equals("timer_0s");
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_settings_menu, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        String state = items.get(position);
        holder.name.setText(position < names.length ? names[position] : state);
        holder.name.setEnabled(!isUseless(state));
        holder.name.setSelected(isOn(state));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int slot = holder.getAdapterPosition();
                if (slot != RecyclerView.NO_POSITION && !isUseless(items.get(slot)) && listener != null) {
                    listener.onMenuItemClick(slot);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.menu_name);
        }
    }
}
