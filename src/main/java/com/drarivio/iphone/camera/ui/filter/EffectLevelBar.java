package com.drarivio.iphone.camera.ui.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * The strength of the current effect, 0 to {@link #MAX_LEVEL}.
 */
public class EffectLevelBar extends SeekBar {
    public static final int MAX_LEVEL = 5;

    public EffectLevelBar(Context context) {
        this(context, null);
    }

    public EffectLevelBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(MAX_LEVEL);
    }

    /** Levels outside 0 .. {@link #MAX_LEVEL} show as the nearest end. */
    public void setLevel(int level) {
        setProgress(Math.max(0, Math.min(MAX_LEVEL, level)));
    }
}
