/*
 * Maps swipe gestures on the preview to camera actions: vertical swipes are passed to
 * onCameraSwitchClicked with codes 1 and 2, and horizontal swipes move the mode indicator one
 * step. Vertical swipes are ignored while the controller is processing or billing is ready;
 * horizontal swipes are ignored while the activity is busy or the indicator is at the end of its
 * range.
 */
package com.drarivio.iphone.camera.ui;

import com.drarivio.iphone.camera.glessential.CameraController;
import com.drarivio.iphone.camera.indicator.IndicatorState;
import com.umeng.analytics.MobclickAgent;

final class MainActivity$116 implements CameraController.SwipeListener {
    final MainActivity this$0;

    MainActivity$116(MainActivity activity) {
        this$0 = activity;
    }

    @Override
    public final void onSwipeUp() {
        this$0.cancelToast();
        this$0.hideTextView();
        // isProcessing is a static flag read from the controller class; any exception from the
        // switch is swallowed and the swipe simply ends.
        if (!CameraController.isProcessing && !this$0.isBillingReady) {
            try {
                if (MainActivity.isAvailable) {
                    MainActivity.onCameraSwitchClicked(this$0, 1);
                }
                return;
            } catch (Exception e) {
                return;
            }
        }
    }

    @Override
    public final void onSwipeDown() {
        this$0.cancelToast();
        this$0.hideTextView();
        if (!CameraController.isProcessing && !this$0.isBillingReady) {
            try {
                if (MainActivity.isAvailable) {
                    MainActivity.onCameraSwitchClicked(this$0, 2);
                }
                return;
            } catch (Exception e) {
                return;
            }
        }
    }

    @Override
    public final void onSwipeToNext() {
        // Forward swipes act only below index 5 and backward swipes only above 0, so a swipe at
        // either end does nothing.
        if (IndicatorState.getCurrentIndex() < 5 && !this$0.busy) {
            // fastSwitching is set before prepareModeSwitch is called. The fast variants pass false to
            // the indicator instead of true.
            this$0.fastSwitching = false;
            MainActivity.prepareModeSwitch(this$0);
            this$0.indicatorView.selectNext(true);
        }
    }

    @Override
    public final void onFastSwipeToNext() {
        if (IndicatorState.getCurrentIndex() < 5 && !this$0.busy) {
            this$0.fastSwitching = true;
            MainActivity.prepareModeSwitch(this$0);
            this$0.indicatorView.selectNext(false);
            // Only fast swipes are counted in analytics.
            MobclickAgent.onEvent(this$0, "page_fast_switch ");
        }
    }

    @Override
    public final void onSwipeToPrevious() {
        if (IndicatorState.getCurrentIndex() > 0 && !this$0.busy) {
            this$0.fastSwitching = false;
            MainActivity.prepareModeSwitch(this$0);
            this$0.indicatorView.selectPrevious(true);
        }
    }

    @Override
    public final void onFastSwipeToPrevious() {
        if (IndicatorState.getCurrentIndex() > 0 && !this$0.busy) {
            this$0.fastSwitching = true;
            MainActivity.prepareModeSwitch(this$0);
            this$0.indicatorView.selectPrevious(false);
            MobclickAgent.onEvent(this$0, "page_fast_switch ");
        }
    }
}
