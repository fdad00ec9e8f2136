/*
 * Seek bar listener that builds a new vignette filter on every progress change and stores the new
 * strength on the GL renderer. It also swaps the filter into the renderer's chain at the vignette
 * group's position.
 */
package com.drarivio.iphone.camera.ui;

import android.widget.SeekBar;

import com.drarivio.iphone.camera.filter.library.adjust.VignetteFilter;
import com.drarivio.iphone.camera.filter.helper.FilterFactory;
import com.drarivio.iphone.camera.filter.helper.FilterType;
import com.drarivio.iphone.camera.glessential.GLRender;

final class MainActivity$93 implements SeekBar.OnSeekBarChangeListener {
    final MainActivity activity;

    MainActivity$93(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int index, boolean fromUser) {
        GLRender render = activity.glRender;
        // Maps progress to strength in tenths, shifted by one: progress 0 gives 0.1, and progress
        // 9 gives 1.0.
        float strength = (index + 1) / 10.0f;
        VignetteFilter vignetteFilter = (VignetteFilter) FilterFactory.create(FilterType.VIGNETTE_FILTER);
        vignetteFilter.strength = strength;
        // The strength is kept on the renderer even when no swap happens below.
        render.vignetteStrength = strength;
        // only swap the filter in when the vignette is part of the active chain
        int position = render.groupTags.indexOf(render.vignetteGroupTag);
        if (position != -1) {
            render.filterChain.replaceFilter(vignetteFilter, position);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {

    }
}
