package com.drarivio.iphone.camera.glessential;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

/**
 * The GL view the preview is drawn in (GLES 2). When it is laid out wider than the screen, it
 * tells its listener by how much each side stands out, so the screen can centre it.
 */
public class GLRootView extends GLSurfaceView {

    private OnOffsetChangedListener onOffsetChangedListener;
    private int offset;

    public GLRootView(Context context) {
        this(context, null);
    }

    public GLRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEGLContextClientVersion(2);
    }

    public void setOnOffsetChangedListener(OnOffsetChangedListener listener) {
        onOffsetChangedListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int newOffset = Math.max(0, (w - screenWidth) / 2);
        if (newOffset != offset) {
            offset = newOffset;
            if (onOffsetChangedListener != null) {
                onOffsetChangedListener.onOffsetChanged(offset);
            }
        }
    }

    public interface OnOffsetChangedListener {
        /** Each side of the view stands out past the screen by offset pixels. */
        void onOffsetChanged(int offset);
    }
}
