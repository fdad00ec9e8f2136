/*
 * Toggles the settings panel: a click hides it when it is shown; otherwise it closes the more menu
 * when isFlashSelected() is true and the filter panel when the activity is busy, shows the panel
 * and has the activity refresh the video size options.
 */
package com.drarivio.iphone.camera.ui;

import android.view.View;

final class MainActivity$122 implements View.OnClickListener {
    final MainActivity this$0;

    MainActivity$122(MainActivity activity) {
        this$0 = activity;
    }

    @Override
    public final void onClick(View view) {
        if (this$0.settingsPanel != null && this$0.settingsPanel.getVisibility() == 0) {
            this$0.settingsPanel.setVisibility(8);
            return;
        }
        if (this$0.isFlashSelected()) {
            this$0.hideMoreMenu();
        }
        if (this$0.busy) {
            this$0.hideFilterPanel();
        }
        if (this$0.settingsPanel != null) {
            this$0.settingsPanel.setVisibility(0);
        }
        MainActivity.updateVideoSizeOptions(this$0);
    }
}
