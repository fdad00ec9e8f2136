/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the controller of the carousel list: its layout manager and video state.
 */
package com.ff.ads.internal.view.carousel;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.ff.ads.internal.view.AdRecyclerView;
import com.ff.ads.internal.viewability.ViewabilityChecker;

import java.util.List;

public class CarouselController {
    public float volume;
    public boolean autoPlayEnabled;
    public boolean isFirstVideo = true;
    public int currentVideoPosition = -1;
    public CarouselAdapter.OnPageSelectedListener pageSelectedListener;
    public final LinearLayoutManager layoutManager;

    public CarouselController(AdRecyclerView recyclerView, int orientation, List<CarouselItem> items, ViewabilityChecker checker, Bundle savedState) {
        layoutManager = new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        if (savedState != null) {
            volume = savedState.getFloat("VOLUME_LEVEL_PARAM", 0f);
            autoPlayEnabled = savedState.getBoolean("AUTO_PLAY_ENABLED_PARAM", false);
            isFirstVideo = savedState.getBoolean("IS_FIRST_VIDEO_PARAM", true);
        }
    }
}
