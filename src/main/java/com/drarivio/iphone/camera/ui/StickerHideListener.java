/*
 * When the sticker view reports it is hidden, sets the effect detail list to GONE so it leaves the
 * layout, then resets the sticker panel.
 */
package com.drarivio.iphone.camera.ui;

import com.drarivio.iphone.camera.sticker.StickerView;

final class StickerHideListener implements StickerView.OnHideListener {
    final MainActivity activity;

    StickerHideListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onHidden() {
        this.activity.effectDetailList.setVisibility(8);
        this.activity.resetStickerPanel();
    }
}
