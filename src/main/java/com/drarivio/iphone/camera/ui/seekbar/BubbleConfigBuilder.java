/*
 * Holds a copy of a BubbleSeekBar's settings, read field by field from the bar in the constructor.
 * The fields are plain values, so edits here leave the bar unchanged until they are copied back.
 * The bar keeps this instance in its configBuilder field, so a later getConfigBuilder call returns
 * this same snapshot rather than the bar's newer values until configBuilder is cleared.
 */
package com.drarivio.iphone.camera.ui.seekbar;

/**
 * The settings of a {@link BubbleSeekBar}, taken from it by
 * {@link BubbleSeekBar#getConfigBuilder()}; the caller changes them and copies them back onto
 * {@link #seekBar}, then calls its {@code init()} and {@code initConfig()}.
 */
public class BubbleConfigBuilder {
    /**
     * min and max may be left equal or reversed here; the bar's init() resets equal ones to 0 and
     * 100 and swaps reversed ones.
     */
    public float min;
    public float max;
    /**
     * init() clamps progress into [min, max], e.g. 150 with max 100 becomes 100.
     */
    public float progress;
    public boolean floatType;
    public int trackSize;
    public int secondTrackSize;
    public int thumbRadius;
    /**
     * If this is not above thumbRadius, init() makes it twice thumbRadius.
     */
    public int thumbRadiusOnDragging;
    public int trackColor;
    public int secondTrackColor;
    public int thumbColor;
    /**
     * init() turns zero or negative counts into 10; with min 0 and max 100, 10 sections put a mark
     * every 10.
     */
    public int sectionCount;
    public boolean showSectionMark;
    public boolean autoAdjustSectionMark;
    public boolean showSectionText;
    public int sectionTextSize;
    public int sectionTextColor;
    public int sectionTextPosition;
    public int sectionTextInterval;
    public boolean showThumbText;
    public int thumbTextSize;
    public int thumbTextColor;
    public boolean showProgressInFloat;
    public long animDuration;
    public boolean touchToSeek;
    /**
     * When true, init() also turns seekBySection on.
     */
    public boolean seekStepSection;
    public boolean seekBySection;
    public int bubbleColor;
    public int bubbleTextSize;
    public int bubbleTextColor;
    public boolean alwaysShowBubble;
    public long alwaysShowBubbleDelay;
    public boolean hideBubble;
    public boolean rtl;
    public BubbleSeekBar seekBar;

    /**
     * The constructor is package-private, so only code in this package, such as
     * getConfigBuilder(), creates one.
     */
    BubbleConfigBuilder(BubbleSeekBar seekBar) {
        this.seekBar = seekBar;
        min = seekBar.min;
        max = seekBar.max;
        progress = seekBar.progress;
        floatType = seekBar.floatType;
        trackSize = seekBar.trackSize;
        secondTrackSize = seekBar.secondTrackSize;
        thumbRadius = seekBar.thumbRadius;
        thumbRadiusOnDragging = seekBar.thumbRadiusOnDragging;
        trackColor = seekBar.trackColor;
        secondTrackColor = seekBar.secondTrackColor;
        thumbColor = seekBar.thumbColor;
        sectionCount = seekBar.sectionCount;
        showSectionMark = seekBar.showSectionMark;
        autoAdjustSectionMark = seekBar.autoAdjustSectionMark;
        showSectionText = seekBar.showSectionText;
        sectionTextSize = seekBar.sectionTextSize;
        sectionTextColor = seekBar.sectionTextColor;
        sectionTextPosition = seekBar.sectionTextPosition;
        sectionTextInterval = seekBar.sectionTextInterval;
        showThumbText = seekBar.showThumbText;
        thumbTextSize = seekBar.thumbTextSize;
        thumbTextColor = seekBar.thumbTextColor;
        showProgressInFloat = seekBar.showProgressInFloat;
        animDuration = seekBar.animDuration;
        touchToSeek = seekBar.touchToSeek;
        seekStepSection = seekBar.seekStepSection;
        seekBySection = seekBar.seekBySection;
        bubbleColor = seekBar.bubbleColor;
        bubbleTextSize = seekBar.bubbleTextSize;
        bubbleTextColor = seekBar.bubbleTextColor;
        alwaysShowBubble = seekBar.alwaysShowBubble;
        alwaysShowBubbleDelay = seekBar.alwaysShowBubbleDelay;
        hideBubble = seekBar.hideBubble;
        rtl = seekBar.rtl;
    }
}
