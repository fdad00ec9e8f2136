package com.drarivio.iphone.camera.ui.module;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * The shutter. A tap (released before {@link #LONG_PRESS_TIMEOUT}) reports
 * {@link OnShutterListener#onShutter()}: the camera screen takes a photo, or in video mode starts
 * or stops recording. Holding it reports {@link TakePhotoListener#onPress()} once the timeout has
 * passed and {@link TakePhotoListener#onRelease()} when the finger lifts: burst capture, or
 * recording while held. While held, dragging up zooms in ({@link OnZoomListener}). Every touch
 * swaps the icon through {@link RecordPressListener}. A disabled shutter ignores touches.
 */
public class TakePhotoButton extends ImageView {
    /** How long a touch must last to count as a hold rather than a tap, in ms. */
    public static final long LONG_PRESS_TIMEOUT = 500L;

    public interface OnShutterListener {
        void onShutter();
    }

    public interface TakePhotoListener {
        void onPress();

        void onRelease();
    }

    public interface RecordPressListener {
        void showPressedIcon();

        void showNormalIcon();
    }

    public interface OnZoomListener {
        /** {@code zoom} is 0 (no drag) to 1 (dragged up by a third of the screen height). */
        void onZoom(float zoom);

        void onZoomEnd();
    }

    private OnShutterListener shutterListener;
    private TakePhotoListener takePhotoListener;
    private RecordPressListener recordPressListener;
    private OnZoomListener zoomListener;
    private boolean shutterEnabled = true;
    private boolean tracking;
    private boolean held;
    private boolean zooming;
    private float downY;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable holdRunnable = new Runnable() {
        @Override
        public void run() {
            held = true;
            if (takePhotoListener != null) {
                takePhotoListener.onPress();
            }
        }
    };

    public TakePhotoButton(Context context) {
        super(context);
    }

    public TakePhotoButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnShutterListener(OnShutterListener listener) {
        shutterListener = listener;
    }

    public void setTakePhotoListener(TakePhotoListener listener) {
        takePhotoListener = listener;
    }

    public void setRecordPressListener(RecordPressListener listener) {
        recordPressListener = listener;
    }

    public void setOnZoomListener(OnZoomListener listener) {
        zoomListener = listener;
    }

    /** A disabled shutter (while it animates to a new place) takes no touches. */
    public void setShutterEnabled(boolean enabled) {
        shutterEnabled = enabled;
        if (!enabled) {
            cancelTouch();
        }
    }

    /**
     * Marks the shutter full size (true) or shrunk while the controls below the preview are moved
     * out of the way (false); kept as the view's activated state, for icons that draw it.
     */
    public void setExpanded(boolean expanded) {
        setActivated(expanded);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!shutterEnabled) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                tracking = true;
                held = false;
                zooming = false;
                downY = event.getRawY();
                if (recordPressListener != null) {
                    recordPressListener.showPressedIcon();
                }
                handler.postDelayed(holdRunnable, LONG_PRESS_TIMEOUT);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (tracking && held && zoomListener != null) {
                    float distance = downY - event.getRawY();
                    float range = getResources().getDisplayMetrics().heightPixels / 3f;
                    if (distance > 0 || zooming) {
                        zooming = true;
                        zoomListener.onZoom(Math.max(0f, Math.min(1f, distance / range)));
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!tracking) {
                    return true;
                }
                finishTouch(true);
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (tracking) {
                    finishTouch(false);
                }
                return true;
            default:
                return true;
        }
    }

    private void cancelTouch() {
        if (tracking) {
            finishTouch(false);
        }
    }

    /** Ends a touch: a hold is released, a tap ({@code tap} and not held) takes the shot. */
    private void finishTouch(boolean tap) {
        tracking = false;
        handler.removeCallbacks(holdRunnable);
        if (recordPressListener != null) {
            recordPressListener.showNormalIcon();
        }
        if (zooming) {
            zooming = false;
            if (zoomListener != null) {
                zoomListener.onZoomEnd();
            }
        }
        if (held) {
            held = false;
            if (takePhotoListener != null) {
                takePhotoListener.onRelease();
            }
        } else if (tap && shutterListener != null) {
            shutterListener.onShutter();
        }
    }
}
