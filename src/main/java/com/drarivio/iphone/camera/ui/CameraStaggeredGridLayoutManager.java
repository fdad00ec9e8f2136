package com.drarivio.iphone.camera.ui;

import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * The vertical grid of the camera screen's sticker and effect lists, {@code spanCount} items a
 * row. The lists that sit inside a scroll view override {@link #canScrollVertically()} to false.
 */
public class CameraStaggeredGridLayoutManager extends StaggeredGridLayoutManager {
    public CameraStaggeredGridLayoutManager(int spanCount) {
        super(spanCount, VERTICAL);
    }
}
