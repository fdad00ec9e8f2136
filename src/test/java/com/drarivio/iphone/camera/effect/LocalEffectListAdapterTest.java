/*
 * Binds LocalEffectListAdapter to the catalog's local effects and taps the item at position 2. It
 * then follows the adapter's state through restoreTiltShift, start and clearSelection, recording
 * the file names the change listener receives.
 */
package com.drarivio.iphone.camera.effect;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;

import com.drarivio.iphone.camera.effect.camera.state.LocalEffect;
import com.drarivio.iphone.camera.effect.storage.FilterCatalog;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocalEffectListAdapterTest {

    @Test
    public void aTapAppliesALocalEffectThatTiltShiftSuspendsAndStartResumes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LocalEffectListAdapter adapter = new LocalEffectListAdapter(activity, FilterCatalog.localEffects);
        final List<String> applied = new ArrayList<>();
        adapter.setOnEffectChangeListener(new LocalEffectListAdapter.OnEffectChangeListener() {
            @Override
            public void onEffectChanged(LocalEffect effect) {
                applied.add(effect.fileName);
            }
        });
        assertEquals(6, adapter.getItemCount());
        // A plain FrameLayout serves as the parent, with view type 0.
        EffectListAdapter.EffectViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, 2);
        // Tapping the item bound to position 2 sets state to 1 and applies that effect, whose file
        // name is mono.
        holder.itemView.performClick();
        assertEquals(1, adapter.state);

        // restoreTiltShift drops state to 0, and start brings it back to 1. After clearSelection,
        // start leaves state at 0. Over the whole sequence the listener receives mono exactly
        // twice.
        adapter.restoreTiltShift();
        assertEquals(0, adapter.state);
        adapter.start();
        assertEquals(1, adapter.state);
        adapter.clearSelection();
        adapter.start();
        assertEquals(0, adapter.state);
        assertEquals("[mono, mono]", applied.toString());
    }
}
