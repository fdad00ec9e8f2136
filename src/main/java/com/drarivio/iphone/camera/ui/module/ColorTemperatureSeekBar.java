/*
 * Reports the food mode's colour temperature choices: the bar attaches its own seek listener in
 * the constructor and forwards only user-made progress changes to the one ColorTemperatureListener
 * set afterwards.
 */
package com.drarivio.iphone.camera.ui.module;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * The colour temperature slider of the food mode: 0 (coolest) to 100 (warmest), 50 neutral. A
 * change made by the user is reported to the {@link ColorTemperatureListener}.
 */
public class ColorTemperatureSeekBar extends SeekBar {

    public interface ColorTemperatureListener {
        void onTemperatureChanged(int progress);
    }

    private ColorTemperatureListener temperatureListener;

    public ColorTemperatureSeekBar(Context context) {
        this(context, null);
    }

    public ColorTemperatureSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(100);
        // This is the bar's only OnSeekBarChangeListener, so if other code calls
        // setOnSeekBarChangeListener, this listener is replaced and the reports stop.
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress set from code (fromUser false) is not reported, and nothing is reported
                // before a listener is set.
                if (fromUser && temperatureListener != null) {
                    temperatureListener.onTemperatureChanged(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Passing null stops the reports.
     */
    public void setColorTemperatureListener(ColorTemperatureListener listener) {
        temperatureListener = listener;
    }
}
