/*
 * Keeps the placed stickers and turns touches into edits of them. Each StickerItem's matrix maps
 * picture pixels to view pixels; each edit here changes that matrix and then calls updateBounds,
 * so bounds, hit tests and handle positions follow it. A touch-down picks what the gesture does
 * (delete, turn, move or nothing) and stores it in mode, and later moves apply the delta from
 * lastX and lastY. Removing the last sticker hides the view and notifies the OnHideListener.
 */
package com.drarivio.iphone.camera.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The sticker layer over the preview. Each added sticker is placed in the middle; the user drags
 * a sticker to move it, drags the handle at its right-bottom corner to turn and size it, and taps
 * the handle at its left-top corner to remove it. The photo path draws the stickers of getBank()
 * into the picture at the same places.
 */
public class StickerView extends View {

    /** Radius of the corner handles, in dp. */
    private static final float HANDLE_RADIUS_DP = 12f;
    private static final int MODE_NONE = 0;
    private static final int MODE_MOVE = 1;
    private static final int MODE_TURN = 2;

    /**
     * Insertion order is both drawing order and hit-test order; keys come from nextId, which only
     * grows, so ids are not reused.
     */
    private final LinkedHashMap<Integer, StickerItem> bank = new LinkedHashMap<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint deletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint turnPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float handleRadius;
    private int nextId;
    private StickerItem selected;
    private int mode = MODE_NONE;
    private float lastX;
    private float lastY;
    private OnHideListener onHideListener;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // dp to px: at density 3 the handles are 36 px in radius, the border 6 px wide, and a
        // touch counts as near within 54 px.
        handleRadius = HANDLE_RADIUS_DP * context.getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(handleRadius / 6f);
        borderPaint.setColor(Color.WHITE);
        deletePaint.setColor(Color.RED);
        turnPaint.setColor(Color.BLUE);
    }

    /** The stickers by id, in the order they were added (the last one is drawn on top). */
    public LinkedHashMap<Integer, StickerItem> getBank() {
        return bank;
    }

    public void setOnHideListener(OnHideListener listener) {
        onHideListener = listener;
    }

    /** Adds a sticker in the middle of the view, at most half the view wide, and selects it. */
    public void addSticker(Bitmap bitmap) {
        StickerItem item = new StickerItem(bitmap);
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        float scale = 1f;
        // Only a picture wider than half the view is shrunk, e.g. 800 px wide in a 1080 px view
        // gives scale 540 / 800 = 0.675; a view not yet laid out (width 0) keeps scale 1.
        if (viewWidth > 0 && bitmap.getWidth() > viewWidth / 2f) {
            scale = viewWidth / 2f / bitmap.getWidth();
        }
        item.matrix.postScale(scale, scale);
        // Translating after scaling centres the scaled size: (1080 − 540) / 2 = 270 px from the
        // left in that example.
        item.matrix.postTranslate((viewWidth - bitmap.getWidth() * scale) / 2f,
                (viewHeight - bitmap.getHeight() * scale) / 2f);
        item.updateBounds();
        bank.put(nextId++, item);
        selected = item;
        invalidate();
    }

    /** Leaves no sticker selected (the handles go away). */
    public void deselectSticker() {
        selected = null;
        mode = MODE_NONE;
        invalidate();
    }

    public void clearAll() {
        bank.clear();
        deselectSticker();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (StickerItem item : bank.values()) {
            canvas.drawBitmap(item.bitmap, item.matrix, null);
        }
        if (selected != null) {
            // Corners come left-top, right-top, right-bottom, left-bottom, so joining i to (i + 1)
            // % 4 closes the outline, and c[0..1] and c[4..5] are the delete and turn handles.
            float[] c = selected.corners();
            for (int i = 0; i < 4; i++) {
                int j = (i + 1) % 4;
                canvas.drawLine(c[i * 2], c[i * 2 + 1], c[j * 2], c[j * 2 + 1], borderPaint);
            }
            canvas.drawCircle(c[0], c[1], handleRadius, deletePaint);
            canvas.drawCircle(c[4], c[5], handleRadius, turnPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mode = MODE_NONE;
                if (selected != null) {
                    float[] c = selected.corners();
                    // The delete handle is tested first, so where both handles overlap on a tiny
                    // sticker a tap removes it.
                    if (near(x, y, c[0], c[1])) {
                        removeSticker(selected);
                        return true;
                    }
                    if (near(x, y, c[4], c[5])) {
                        mode = MODE_TURN;
                    }
                }
                // With neither handle hit, the topmost sticker under the finger is selected, or
                // none, so a tap on empty space clears the selection.
                if (mode == MODE_NONE) {
                    StickerItem hit = topmostAt(x, y);
                    selected = hit;
                    if (hit != null) {
                        mode = MODE_MOVE;
                    }
                }
                lastX = x;
                lastY = y;
                invalidate();
                // Returning false when nothing is selected declines the gesture, so its later
                // events go to the views beneath.
                return selected != null;
            case MotionEvent.ACTION_MOVE:
                if (selected == null) {
                    return false;
                }
                if (mode == MODE_MOVE) {
                    selected.matrix.postTranslate(x - lastX, y - lastY);
                } else if (mode == MODE_TURN) {
                    turnAndSize(selected, lastX, lastY, x, y);
                }
                // Bounds are refreshed after each step because turnAndSize takes its pivot from
                // them.
                selected.updateBounds();
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The selection stays after the finger lifts; only the gesture mode ends.
                mode = MODE_NONE;
                return selected != null;
            default:
                return selected != null;
        }
    }

    /** Turns and sizes the item about its centre so that its corner follows the finger. */
    static void turnAndSize(StickerItem item, float fromX, float fromY, float toX, float toY) {
        // The placed picture is a parallelogram, so the centre of its box is the picture's own
        // centre.
        float cx = item.bounds.centerX();
        float cy = item.bounds.centerY();
        double from = Math.hypot(fromX - cx, fromY - cy);
        double to = Math.hypot(toX - cx, toY - cy);
        // A finger at the centre would give a zero or huge ratio, so such steps are skipped.
        if (from < 1e-3 || to < 1e-3) {
            return;
        }
        float scale = (float) (to / from);
        // Example: centre (100, 100), finger from (150, 100) to (100, 200): scale 100 / 50 = 2 and
        // angle 90° − 0° = 90°, clockwise on screen since y grows downward.
        float degrees = (float) Math.toDegrees(Math.atan2(toY - cy, toX - cx) - Math.atan2(fromY - cy, fromX - cx));
        item.matrix.postScale(scale, scale, cx, cy);
        item.matrix.postRotate(degrees, cx, cy);
    }

    private void removeSticker(StickerItem item) {
        // Keys are gathered first because removing from the map while iterating keySet would throw
        // ConcurrentModificationException.
        List<Integer> keys = new ArrayList<>();
        for (Integer key : bank.keySet()) {
            if (bank.get(key) == item) {
                keys.add(key);
            }
        }
        for (Integer key : keys) {
            bank.remove(key);
        }
        deselectSticker();
        // with the last sticker gone the layer hides itself
        if (bank.isEmpty()) {
            setVisibility(GONE);
            if (onHideListener != null) {
                onHideListener.onHidden();
            }
        }
    }

    private StickerItem topmostAt(float x, float y) {
        // The last match in insertion order wins, which is the one drawn on top.
        StickerItem hit = null;
        for (StickerItem item : bank.values()) {
            if (item.contains(x, y)) {
                hit = item;
            }
        }
        return hit;
    }

    private boolean near(float x, float y, float px, float py) {
        // The touch area is 1.5 times the drawn handle radius.
        return Math.hypot(x - px, y - py) <= handleRadius * 1.5f;
    }

    public interface OnHideListener {
        void onHidden();
    }
}
