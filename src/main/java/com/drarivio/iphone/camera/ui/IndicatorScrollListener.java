package com.drarivio.iphone.camera.ui;

import com.drarivio.iphone.camera.indicator.IndicatorView;

/**
 * Applies the capture mode once the mode indicator has settled on a new index
 * ({@link IndicatorScrollListener$1} does the work in the same pass, so the row's idle report,
 * which the indicator posts, comes after the step and the messages it sends).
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
        new IndicatorScrollListener$1(this, index).run();
    }
}
