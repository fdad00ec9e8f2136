package com.drarivio.iphone.camera.ui.adapter;

import android.content.Context;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.senju.ios.camera.iphone.icamera.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A list of one pro-mode setting's values (scene, white balance, colour, ISO, focus) as the camera
 * offers them, in the camera's own terms ("cloudy-daylight", "focus_mode_macro" ...). Each value
 * shows its name from {@link #nameMap} (or the value itself when it has none); the value saved
 * under the setting's preference key is shown selected. A tap selects the tapped value and
 * reports its position.
 */
public abstract class ProOptionAdapter extends RecyclerView.Adapter<ProOptionAdapter.Holder> {
    /** The values this setting knows, to the string that names them. */
    public final Map<String, Integer> nameMap = new HashMap<>();
    private final Context context;
    private final List<String> items;
    private String selectedValue;

    ProOptionAdapter(Context context, List<String> items, String preferenceKey, String defaultValue) {
        this.context = context;
        this.items = items;
        this.selectedValue = PreferenceManager.getDefaultSharedPreferences(context).getString(preferenceKey, defaultValue);
    }

    /** Reports a tap on the value at {@code position}. */
    abstract void onSelected(int position);

    String nameOf(String value) {
        Integer name = nameMap.get(value);
        return name != null ? context.getString(name) : value;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pro_option, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        String value = items.get(position);
        holder.name.setText(nameOf(value));
        holder.name.setSelected(value.equals(selectedValue));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = holder.getAdapterPosition();
                if (index == RecyclerView.NO_POSITION) {
                    return;
                }
                selectedValue = items.get(index);
                notifyDataSetChanged();
                onSelected(index);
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
            name = (TextView) itemView.findViewById(R.id.option_name);
        }
    }
}
