package com.drarivio.iphone.camera.ui.control;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The strip of camera controls (flash, HDR, timer, ratio ...) above the preview.
 */
public class ControlPanel extends LinearLayout {
    public ControlPanel(Context context) {
        super(context);
    }

    public ControlPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
