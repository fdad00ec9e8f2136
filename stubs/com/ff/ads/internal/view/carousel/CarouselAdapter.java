/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the adapter of the carousel list: one card view a carousel item.
 */
package com.ff.ads.internal.view.carousel;

import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.ViewGroup;

import com.ff.ads.internal.config.AdConfig;
import com.ff.ads.internal.events.AdEventManager;
import com.ff.ads.internal.util.common.TouchDataRecorder;
import com.ff.ads.internal.view.FullScreenAdView;
import com.ff.ads.internal.view.component.cards.carousel.CarouselCardView;
import com.ff.ads.internal.viewability.ViewabilityChecker;

import java.util.HashMap;
import java.util.List;

public class CarouselAdapter extends RecyclerView.Adapter<CarouselViewHolder> {

    public interface OnPageSelectedListener {
        void onPageSelected(int position);
    }

    private final List<CarouselItem> items;
    private final ViewabilityChecker impressionTracker;
    private final SparseBooleanArray loggedPositions = new SparseBooleanArray();
    private final int itemHeight;

    public CarouselAdapter(List<CarouselItem> items, AdEventManager adEventManager, AdConfig adConfig, ViewabilityChecker impressionTracker,
                           TouchDataRecorder touchTracker, FullScreenAdView.Listener listener, int color, String placementId, int itemHeight,
                           int spacing, int spacingPlusMargin, int orientation, CarouselController controller) {
        this.items = items;
        this.impressionTracker = impressionTracker;
        this.itemHeight = itemHeight;
    }

    public static int getPortraitColor() {
        return 0xffffffff;
    }

    public static int getLandscapeColor() {
        return 0xff90949c;
    }

    @Override
    public CarouselViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CarouselCardView card = new CarouselCardView(parent.getContext());
        return new CarouselViewHolder(card, loggedPositions, impressionTracker, itemHeight, itemHeight, 0, 0);
    }

    @Override
    public void onBindViewHolder(CarouselViewHolder holder, int position) {
        holder.listener = new ViewabilityChecker(holder.itemView, 1, new ItemImpressionListener(holder, null, items.get(position),
                new HashMap(), new TouchDataRecorder(), new AdEventManager()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
