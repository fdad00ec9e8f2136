package com.drarivio.iphone.camera.ui.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import com.senju.ios.camera.iphone.icamera.R;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * A seek bar over a float range [{@link #min}, {@link #max}] cut into {@link #sectionCount}
 * sections, with a text under the section marks and a bubble over the thumb that shows the value
 * while dragging. The settings are public fields: take them with {@link #getConfigBuilder()},
 * copy them back, then call {@link #init()} (checks and derived values) and {@link #initConfig()}
 * (the section texts).
 *
 * Values: the progress always stays within [min, max]; with {@link #seekBySection} a drag moves
 * from section mark to section mark, and with {@link #autoAdjustSectionMark} the thumb settles on
 * the nearest mark when released. {@link #getProgressFloat()} is the progress to one decimal,
 * {@link #getProgress()} to the nearest whole number.
 *
 * Texts: {@link #sectionTextPosition} {@link #TEXT_SIDES} or {@link #TEXT_BOTTOM_SIDES} label the
 * two ends only; {@link #TEXT_BELOW_SECTION_MARK} labels every {@link #sectionTextInterval}-th
 * mark. A {@link CustomSectionTextArray} replaces those texts.
 */
public class BubbleSeekBar extends View {
    public static final int TEXT_SIDES = 0;
    public static final int TEXT_BOTTOM_SIDES = 1;
    public static final int TEXT_BELOW_SECTION_MARK = 2;

    public interface OnProgressChangedListener {
        void onProgressChanged(float progress);
    }

    /** Fills the section texts: {@code array} maps a section mark to its text. */
    public interface CustomSectionTextArray {
        SparseArray<String> onCustomize(int sectionCount, SparseArray<String> array);
    }

    /** Gives the texts of the section marks that have one. */
    public interface LabelProvider extends CustomSectionTextArray {
        SparseArray<String> getLabels();

        @Override
        default SparseArray<String> onCustomize(int sectionCount, SparseArray<String> array) {
            array.clear();
            SparseArray<String> labels = getLabels();
            for (int i = 0; i < labels.size(); i++) {
                if (labels.keyAt(i) <= sectionCount) {
                    array.put(labels.keyAt(i), labels.valueAt(i));
                }
            }
            return array;
        }
    }

    public float min;
    public float max = 100f;
    public float progress;
    public boolean floatType;
    public int trackSize;
    public int secondTrackSize;
    public int thumbRadius;
    public int thumbRadiusOnDragging;
    public int trackColor;
    public int secondTrackColor;
    public int thumbColor;
    public int sectionCount = 10;
    public boolean showSectionMark;
    public boolean autoAdjustSectionMark;
    public boolean showSectionText;
    public int sectionTextSize;
    public int sectionTextColor;
    public int sectionTextPosition = TEXT_SIDES;
    public int sectionTextInterval = 1;
    public boolean showThumbText;
    public int thumbTextSize;
    public int thumbTextColor;
    public boolean showProgressInFloat;
    public long animDuration = 200L;
    public boolean touchToSeek;
    public boolean seekStepSection;
    public boolean seekBySection;
    public int bubbleColor;
    public int bubbleTextSize;
    public int bubbleTextColor;
    public boolean alwaysShowBubble;
    public long alwaysShowBubbleDelay;
    public boolean hideBubble;
    public boolean rtl;

    public OnProgressChangedListener progressListener;
    /** Set by {@link #getConfigBuilder()}; cleared by whoever copies it back. */
    public BubbleConfigBuilder configBuilder;

    /** Section mark index to its text. */
    final SparseArray<String> sectionTextArray = new SparseArray<>();
    private CustomSectionTextArray customSectionText;
    private float sectionValue;
    private boolean dragging;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BubbleSeekBar(Context context) {
        this(context, null);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = getResources().getDisplayMetrics().density;
        float sp = getResources().getDisplayMetrics().scaledDensity;
        trackSize = Math.round(2 * dp);
        secondTrackSize = trackSize + Math.round(2 * dp);
        thumbRadius = secondTrackSize + Math.round(2 * dp);
        thumbRadiusOnDragging = secondTrackSize * 2;
        trackColor = getResources().getColor(R.color.bubble_track);
        secondTrackColor = getResources().getColor(R.color.bubble_second_track);
        thumbColor = secondTrackColor;
        bubbleColor = secondTrackColor;
        sectionTextColor = trackColor;
        thumbTextColor = secondTrackColor;
        bubbleTextColor = getResources().getColor(R.color.bubble_text);
        sectionTextSize = Math.round(14 * sp);
        thumbTextSize = sectionTextSize;
        bubbleTextSize = sectionTextSize;
        init();
        initConfig();
    }

    /** Puts the settings in order: min below max, progress within them, at least one section. */
    public void init() {
        if (min == max) {
            min = 0f;
            max = 100f;
        }
        if (min > max) {
            float t = max;
            max = min;
            min = t;
        }
        progress = clamp(progress);
        if (sectionCount <= 0) {
            sectionCount = 10;
        }
        if (sectionTextInterval <= 0) {
            sectionTextInterval = 1;
        }
        if (thumbRadiusOnDragging <= thumbRadius) {
            thumbRadiusOnDragging = thumbRadius * 2;
        }
        if (seekStepSection) {
            seekBySection = true;
        }
        sectionValue = (max - min) / sectionCount;
    }

    /** Builds the section texts from the range, or from the custom texts when set. */
    public void initConfig() {
        sectionTextArray.clear();
        if (sectionTextPosition == TEXT_BELOW_SECTION_MARK) {
            for (int i = 0; i <= sectionCount; i++) {
                if (i % sectionTextInterval == 0) {
                    sectionTextArray.put(i, format(min + sectionValue * i));
                }
            }
        } else {
            sectionTextArray.put(0, format(min));
            sectionTextArray.put(sectionCount, format(max));
        }
        if (customSectionText != null) {
            customSectionText.onCustomize(sectionCount, sectionTextArray);
        }
        invalidate();
    }

    public BubbleConfigBuilder getConfigBuilder() {
        if (configBuilder == null) {
            configBuilder = new BubbleConfigBuilder(this);
        }
        return configBuilder;
    }

    public void setCustomSectionTextArray(CustomSectionTextArray customSectionText) {
        this.customSectionText = customSectionText;
        customSectionText.onCustomize(sectionCount, sectionTextArray);
        invalidate();
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        progressListener = listener;
    }

    public int getProgress() {
        return Math.round(progress);
    }

    public float getProgressFloat() {
        return BigDecimal.valueOf(progress).setScale(1, RoundingMode.HALF_UP).floatValue();
    }

    /** Moves the thumb; the listener hears of it. */
    public void setProgress(float value) {
        changeProgress(value);
    }

    private void changeProgress(float value) {
        float next = clamp(value);
        if (next != progress) {
            progress = next;
            invalidate();
            if (progressListener != null) {
                progressListener.onProgressChanged(getProgressFloat());
            }
        }
    }

    private float clamp(float value) {
        return Math.max(min, Math.min(max, value));
    }

    /** The section mark nearest to {@code value}. */
    private float nearestMark(float value) {
        return min + Math.round((value - min) / sectionValue) * sectionValue;
    }

    private String format(float value) {
        return floatType ? String.valueOf(BigDecimal.valueOf(value).setScale(1, RoundingMode.HALF_UP).floatValue())
                : String.valueOf(Math.round(value));
    }

    private float trackLeft() {
        return getPaddingLeft() + thumbRadiusOnDragging;
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - thumbRadiusOnDragging;
    }

    private float valueAt(float x) {
        float left = trackLeft(), right = trackRight();
        if (right <= left) {
            return progress;
        }
        float fraction = Math.max(0f, Math.min(1f, (x - left) / (right - left)));
        if (rtl) {
            fraction = 1f - fraction;
        }
        return min + fraction * (max - min);
    }

    private float xOf(float value) {
        float fraction = (value - min) / (max - min);
        if (rtl) {
            fraction = 1f - fraction;
        }
        return trackLeft() + fraction * (trackRight() - trackLeft());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float thumbX = xOf(progress);
                if (!touchToSeek && Math.abs(event.getX() - thumbX) > thumbRadiusOnDragging * 2) {
                    return false;
                }
                dragging = true;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // fall through: a touch to seek moves the thumb at once
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    float value = valueAt(event.getX());
                    changeProgress(seekBySection ? nearestMark(value) : value);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (autoAdjustSectionMark) {
                        changeProgress(nearestMark(progress));
                    }
                    invalidate();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getHeight() / 2f;
        float left = trackLeft(), right = trackRight(), thumbX = xOf(progress);
        paint.setStrokeWidth(trackSize);
        paint.setColor(trackColor);
        canvas.drawLine(left, cy, right, cy, paint);
        paint.setStrokeWidth(secondTrackSize);
        paint.setColor(secondTrackColor);
        canvas.drawLine(rtl ? right : left, cy, thumbX, cy, paint);
        paint.setTextAlign(Paint.Align.CENTER);
        if (showSectionMark || showSectionText) {
            for (int i = 0; i <= sectionCount; i++) {
                float x = xOf(min + sectionValue * i);
                if (showSectionMark) {
                    paint.setColor(trackColor);
                    canvas.drawCircle(x, cy, secondTrackSize, paint);
                }
                String text = sectionTextArray.get(i);
                if (showSectionText && text != null) {
                    paint.setColor(sectionTextColor);
                    paint.setTextSize(sectionTextSize);
                    canvas.drawText(text, x, cy + thumbRadiusOnDragging + sectionTextSize, paint);
                }
            }
        }
        paint.setColor(thumbColor);
        canvas.drawCircle(thumbX, cy, dragging ? thumbRadiusOnDragging : thumbRadius, paint);
        String value = showProgressInFloat || floatType ? String.valueOf(getProgressFloat()) : String.valueOf(getProgress());
        if (showThumbText && !dragging) {
            paint.setColor(thumbTextColor);
            paint.setTextSize(thumbTextSize);
            canvas.drawText(value, thumbX, cy + thumbRadiusOnDragging + thumbTextSize, paint);
        }
        if (!hideBubble && (dragging || alwaysShowBubble)) {
            paint.setColor(bubbleColor);
            float r = bubbleTextSize;
            canvas.drawCircle(thumbX, cy - thumbRadiusOnDragging - r, r, paint);
            paint.setColor(bubbleTextColor);
            paint.setTextSize(bubbleTextSize * 0.7f);
            canvas.drawText(value, thumbX, cy - thumbRadiusOnDragging - r + bubbleTextSize * 0.25f, paint);
        }
    }
}
