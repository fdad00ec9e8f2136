/*
 * A FrameLayout holding a centred TextView for the text and a delete ImageView in the top-end
 * corner. setNeedDrawBorder turns the border and the delete button on and off together, and
 * dispatchDraw paints the border over the children. onTouchEvent tells a tap from a drag with the
 * system touch slop: a drag moves the tag by translation and reports moved and then selected,
 * while a tap reports clicked. The listener is optional, and every callback is skipped when none
 * is set.
 */
package com.brinelin.imageeditlibrary.editimage.view.tag;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinelin.imageeditlibrary.R;

/**
 * One text tag: its text on a stretchable background, a border and a delete button while
 * selected. A drag moves it, a tap is a click, the delete button removes it.
 */
public class Tag extends FrameLayout {

    public interface OnTagTouchListener {
        void onTagMoved(Tag tag);

        void onTagSelected(Tag tag);

        void onTagClicked(Tag tag);

        void onTagDeleted();
    }

    public TextView textView;
    public boolean borderShown;
    public boolean marked;
    private final ImageView deleteView;
    private final Paint borderPaint = new Paint();
    private OnTagTouchListener listener;
    /**
     * The scaled distance in pixels that a finger must travel from the down point before a press
     * becomes a drag.
     */
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean dragging;

    public Tag(Context context) {
        super(context);
        setWillNotDraw(false);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2);
        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        deleteView = new ImageView(context);
        deleteView.setImageResource(R.drawable.ic_tag_delete);
        deleteView.setVisibility(View.GONE);
        deleteView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((android.view.ViewGroup) getParent()).removeView(Tag.this);
                if (listener != null) {
                    listener.onTagDeleted();
                }
            }
        });
        addView(deleteView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
    }

    public void setOnTagTouchListener(OnTagTouchListener listener) {
        this.listener = listener;
    }

    public void setNeedDrawBorder(boolean show) {
        borderShown = show;
        // The delete button is shown only while the border is, so only a selected tag can be
        // deleted.
        deleteView.setVisibility(show ? View.VISIBLE : View.GONE);
        invalidate();
    }

    public void setColor(int color) {
        textView.setTextColor(color);
    }

    public int getTextColor() {
        return textView.getCurrentTextColor();
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public String getText() {
        return textView.getText().toString();
    }

    /** A font file among the assets, e.g. "fonts/Poppins-Light.otf". */
    public void setFont(String font) {
        textView.setTypeface(Typeface.createFromAsset(getContext().getAssets(), font));
    }

    /** A font family by name, e.g. "serif" or "monospace". */
    public void setTypeface(String family) {
        textView.setTypeface(Typeface.create(family, Typeface.NORMAL));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (borderShown) {
            // Inset by 1 pixel on each side, so that the 2-pixel stroke, which is centred on the
            // line, stays inside the view's bounds.
            canvas.drawRect(1, 1, getWidth() - 1, getHeight() - 1, borderPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the view's own coordinates shift as its
                // translation changes during the drag.
                downX = event.getRawX();
                downY = event.getRawY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                // Example: with a slop of 8 and a down at x=100, a move to 112 gives dx=12, which
                // starts the drag and adds the full 12 to the translation. A later move to 115
                // then adds only 3.
                if (!dragging && (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop)) {
                    dragging = true;
                    if (listener != null) {
                        listener.onTagMoved(this);
                        listener.onTagSelected(this);
                    }
                }
                if (dragging) {
                    setTranslationX(getTranslationX() + dx);
                    setTranslationY(getTranslationY() + dy);
                    // Resetting the reference point makes each move add only its own step, not the
                    // distance from the original down.
                    downX = event.getRawX();
                    downY = event.getRawY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                // A gesture counts as a click only if it never passed the slop.
                if (!dragging && listener != null) {
                    listener.onTagClicked(this);
                }
                return true;
            default:
                // Returning true for every other action keeps the rest of the gesture coming to
                // this view.
                return true;
        }
    }
}
