/*
 * Feeds StickerAdapter the full asset paths of one sticker folder and drives it by hand through
 * onCreateViewHolder and onBindViewHolder, with no RecyclerView around it. The test checks the
 * item count, that binding loads a thumbnail, that a first tap on a row selects it and a second
 * tap on the same row reselects it, and that the selection frame is drawn on rebind and gone after
 * clearSelection. A plain Activity supplies only the context and the assets.
 */
package com.drarivio.iphone.camera.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.senju.ios.camera.iphone.icamera.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StickerAdapterTest {

    @Test
    public void listsTheTabsStickersAndATapSelectsOne() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<String> stamps = new ArrayList<>();
        // Each name gets its folder prefixed, so the adapter receives full asset paths. The count
        // of 3 asserted below holds only while this folder has three files.
        for (String name : activity.getAssets().list("stickers/watermark")) {
            stamps.add("stickers/watermark/" + name);
        }
        StickerAdapter adapter = new StickerAdapter(activity, stamps);
        adapter.fromAssets = true;
        final List<String> events = new ArrayList<>();
        adapter.setOnItemClickListener(new StickerAdapter.StickerItemClickListener() {
            @Override
            public void onItemSelected(int position) {
                events.add("selected " + position);
            }

            @Override
            public void onItemReselected() {
                events.add("reselected");
            }
        });
        assertEquals(3, adapter.getItemCount());

        FrameLayout parent = new FrameLayout(activity);
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        // Binds position 1, the second asset. The drawable is checked straight after the bind, so
        // the thumbnail must be set during the bind itself.
        adapter.onBindViewHolder(holder, 1);
        assertNotNull(((ImageView) holder.itemView.findViewById(R.id.sticker_thumb_image)).getDrawable());
        // Two taps on the same row give "selected 1" and then "reselected", not a second
        // selection.
        holder.itemView.performClick();
        holder.itemView.performClick();
        assertEquals(Arrays.asList("selected 1", "reselected"), events);
        assertEquals(1, adapter.selectedPosition);
        // The selection frame is only set while binding, so the row must be bound again before its
        // background shows the selection.
        adapter.onBindViewHolder(holder, 1);
        assertNotNull(holder.itemView.findViewById(R.id.sticker_select_rect).getBackground());

        // After clearSelection, a rebind leaves the frame with no background.
        adapter.clearSelection();
        adapter.onBindViewHolder(holder, 1);
        assertEquals(null, holder.itemView.findViewById(R.id.sticker_select_rect).getBackground());
    }
}
