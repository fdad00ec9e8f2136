/*
 * Adapts a list of BucketItem folders to the picker's list rows. Each row shows the folder's name,
 * its image count and a cover decoded from the folder's newest image.
 */
package com.brinelin.imageeditlibrary.picchooser;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinelin.imageeditlibrary.R;

import java.util.List;

/**
 * The picker's folders: cover image, name and image count.
 */
final class BucketAdapter extends BaseAdapter {
    private final Context context;
    /**
     * An untyped list, and getView casts each element, so every element must be a BucketItem.
     */
    private final List items;

    BucketAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.bucket_item, parent, false);
        BucketItem item = (BucketItem) items.get(position);
        ((TextView) view.findViewById(R.id.bucket_name)).setText(item.name + " (" + item.imageCount + ")");
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes at 1/8 of each side, so a 4000x3000 photo becomes a 500x375 cover.
        options.inSampleSize = 8;
        ((ImageView) view.findViewById(R.id.bucket_cover)).setImageBitmap(BitmapFactory.decodeFile(item.path, options));
        return view;
    }
}
