/*
 * Shows each string of the given list, exactly as it stands, in one row of the shared pro-option
 * layout, with no selection state and no click handling.
 */
package com.drarivio.iphone.camera.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.senju.ios.camera.iphone.icamera.R;

import java.util.List;

/**
 * A plain list of names, one row each.
 */
public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.Holder> {
    private final List<String> items;

    public ItemAdapter(List<String> items) {
        // The list is kept by reference, and its size and contents are read again at each bind.
        this.items = items;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pro_option, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.name.setText(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            // The text view is looked up once per holder rather than on every bind.
            name = (TextView) itemView.findViewById(R.id.option_name);
        }
    }
}
