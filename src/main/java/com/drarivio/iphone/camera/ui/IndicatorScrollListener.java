package com.drarivio.iphone.camera.ui;

import com.drarivio.iphone.camera.indicator.IndicatorView;

/**
 * Applies the capture mode once the mode indicator has settled on a new index
 * ({@link IndicatorScrollListener$1} does the work on the UI thread, after the indicator's own
 * layout pass).
 */
final class IndicatorScrollListener implements IndicatorView.IndicatorSelectionListener {
    final MainActivity activity;

    IndicatorScrollListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIndexScrolled(int index) {
    }

    @Override
    public void onIndexChanged(int index) {
        activity.indicatorScroller.post(new IndicatorScrollListener$1(this, index));
    }
}
