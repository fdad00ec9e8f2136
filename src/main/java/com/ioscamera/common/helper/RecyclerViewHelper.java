package com.ioscamera.common.helper;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Brings an item of a list into view.
 */
public final class RecyclerViewHelper {

    private RecyclerViewHelper() {
    }

    /**
     * Scrolls so the item at the position is shown with its neighbours around it where the list
     * lets it (in a linear list it is centred), otherwise just into view.
     */
    public static void scrollToPosition(RecyclerView list, int position) {
        if (list == null || list.getAdapter() == null || position < 0
                || position >= list.getAdapter().getItemCount()) {
            return;
        }
        RecyclerView.LayoutManager manager = list.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            LinearLayoutManager linear = (LinearLayoutManager) manager;
            int size = linear.getOrientation() == LinearLayoutManager.HORIZONTAL ? list.getWidth() : list.getHeight();
            linear.scrollToPositionWithOffset(position, size / 3);
        } else {
            list.scrollToPosition(position);
        }
    }
}
