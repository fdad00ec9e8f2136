/*
 * Runs once the indicator scroller comes to rest after a locked auto-scroll. It syncs
 * cameraSettings slots 9 (collage), 12 (night) and 1 (HDR) with the current index and refreshes
 * the settings adapter after each change. It then posts two runnables on the scroller. The one at
 * 350 ms clears autoScrollEnabled, which ends the indicator callbacks' gate, re-enables capture
 * and fades the mask. The one at 450 ms, which runs after it, adjusts the pro-mode layout, the
 * filter button and the front flash.
 */
package com.drarivio.iphone.camera.ui;

import android.app.Fragment;
import android.view.View;
import android.widget.RelativeLayout;

import com.drarivio.iphone.camera.indicator.IndicatorScroller;
import com.drarivio.iphone.camera.indicator.IndicatorState;
import com.senju.ios.camera.iphone.icamera.R;

final class MainActivity$97 implements IndicatorScroller.ScrollerStatusListener {
    final /* synthetic */ MainActivity mainActivity;

    MainActivity$97(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    /**
     * Runs when the indicator scroller stops. Clearing isTouchLocked first makes later idle
     * callbacks skip this block until the next locked auto-scroll.
     */
    @Override
    public final void onScrollerIdle() {
        if (IndicatorState.autoScrollEnabled && IndicatorState.isTouchLocked) {
            IndicatorState.isTouchLocked = false;
            // Only index 3 marks collage as "collage_off". Other indices mark it "collage_useless"
            // and click the collage fragment's 1x1 button when the fragment and its view exist.
            if (IndicatorState.getCurrentIndex() == 3) {
                mainActivity.cameraSettings.set(9, "collage_off");
                mainActivity.filterPanel.settingsAdapter.refresh();
            } else {
                mainActivity.cameraSettings.set(9, "collage_useless");
                mainActivity.filterPanel.settingsAdapter.refresh();
                Fragment fragment = mainActivity.getFragmentManager().findFragmentById(R.id.fragment_collage);
                if (fragment != null) {
                    View view = fragment.getView();
                    if (view != null) {
                        view.findViewById(R.id.ib_ratio_1x1).performClick();
                    }
                }
            }
            if (IndicatorState.getCurrentIndex() == 1) {
                // At index 1, night mode is toggled while slot 12 still reads "night_on", so it is
                // turned off before the slot is overwritten with "night_useless".
                if (((String) mainActivity.cameraSettings.get(12)).equals("night_on")) {
                    MainActivity.toggleNightScene(mainActivity);
                }
                mainActivity.cameraSettings.set(12, "night_useless");
                mainActivity.filterPanel.settingsAdapter.refresh();
                mainActivity.isFilterVisible = false;
            } else {
                // On other indices an existing "night_on" is kept, and any other value becomes
                // "night_off".
                if (!((String) mainActivity.cameraSettings.get(12)).equals("night_on")) {
                    mainActivity.cameraSettings.set(12, "night_off");
                    mainActivity.filterPanel.settingsAdapter.refresh();
                }
                mainActivity.isFilterVisible = true;
            }
            // Index 0 alone keeps food mode and shows the food flash icon; every other index
            // disables food mode and shows the plain flash-off icon.
            if (IndicatorState.getCurrentIndex() != 0) {
                mainActivity.disableFoodMode();
                if (mainActivity.flashButton2 != null)
                    mainActivity.flashButton2.setImageResource(R.drawable.ic_flash_off);
            } else {
                if (mainActivity.flashButton2 != null)
                    mainActivity.flashButton2.setImageResource(R.drawable.ic_food_flash_off);
            }

            // HDR is marked "hdr_useless" for indices 0, 4 and 5; slot 1 is left as it is for
            // indices 1 to 3.
            if (IndicatorState.getCurrentIndex() == 0 || IndicatorState.getCurrentIndex() == 4 || IndicatorState.getCurrentIndex() == 5) {
                mainActivity.cameraSettings.set(1, "hdr_useless");
                mainActivity.filterPanel.settingsAdapter.refresh();
            }
            mainActivity.indicatorScroller.postDelayed(new Runnable() {
                public void run() {
                    // The noise reduction request runs once, because the flag is cleared before
                    // the call.
                    if (mainActivity.pendingRefresh) {
                        mainActivity.pendingRefresh = false;
                        mainActivity.enableNoiseReduction();
                    }

                    if (IndicatorState.getCurrentIndex() == 1) {
                        RelativeLayout proModeLayout = (RelativeLayout) mainActivity.findViewById(R.id.pro_mode);
                        proModeLayout.setVisibility(View.VISIBLE);

                        // Outside pro mode the scroll layout snaps back to translation 0 and the
                        // hint is hidden; in pro mode the toggle layout becomes fully opaque and
                        // the hint is shown.
                        if (!mainActivity.isProMode) {
                            mainActivity.horizontalScrollLayout.animate().translationY(0).setDuration(0).start();
                            mainActivity.hintIcon.setVisibility(View.GONE);
                        } else {
                            mainActivity.proModeToggleLayout.animate().alpha(1F).setDuration(0).start();
                            mainActivity.hintIcon.setVisibility(View.VISIBLE);
                        }

                        if (mainActivity.filterButton != null)
                            mainActivity.filterButton.setVisibility(View.GONE);
                    } else {
                        if (mainActivity.filterButton != null)
                            mainActivity.filterButton.setVisibility(View.VISIBLE);
                        // Away from index 1, an enabled burst is turned back through a click on
                        // the camera panel when that panel exists.
                        if (mainActivity.burstEnabled) {
                            if (mainActivity.cameraPanel != null)
                                mainActivity.cameraPanel.performClick();
                        }
                    }

                    // With the front camera on indices 2 to 5, the flash button becomes clickable
                    // again and is reset to off, both in its icon and in flashMode2.
                    if (IndicatorState.getCurrentIndex() != 0 && IndicatorState.getCurrentIndex() != 1 && mainActivity.glRender.isFrontCamera) {
                        mainActivity.flashButton2.setClickable(true);
                        mainActivity.flashButton2.setImageResource(R.drawable.ic_flash_off);
                        mainActivity.flashMode2 = "front_flash_off";
                    }
                }
            }, 450);

            mainActivity.indicatorScroller.postDelayed(new Runnable() {
                public void run() {
                    mainActivity.cancelAnimators();
                    IndicatorState.autoScrollEnabled = false;
                    com.drarivio.iphone.camera.ui.panel.FilterPanel filterPanel = mainActivity.filterPanel;
                    mainActivity.enableCaptureButton();
                    mainActivity.findViewById(R.id.mask_view).animate().alpha(0F).setDuration(100).start();
                    // Passing null removes every pending callback and message on delayHandler, not
                    // only those posted here.
                    mainActivity.delayHandler.removeCallbacksAndMessages(null);
                    // Tilt-shift is re-enabled only when the indicator rests on index 0.
                    if (IndicatorState.getCurrentIndex() == 0)
                        mainActivity.enableTiltShift();
                }
            }, 350);
        }
    }
}
