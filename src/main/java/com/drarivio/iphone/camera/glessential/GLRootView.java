package com.drarivio.iphone.camera.glessential;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.View;

/**
 * The GL surface the camera preview is drawn on. When it is laid out wider than the view that
 * holds it (a preview of another shape than the screen), it reports how far it spreads past the
 * holder's left edge, half the difference, so the camera screen can shift the views over the
 * preview by as much.
 */
public class GLRootView extends GLSurfaceView {

    public interface OnOffsetChangedListener {
        void onOffsetChanged(int offset);
    }

    private OnOffsetChangedListener offsetListener;

    public GLRootView(Context context) {
        super(context);
    }

    public GLRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** {@code null} stops the reports. */
    public void setOnOffsetChangedListener(OnOffsetChangedListener listener) {
        offsetListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (offsetListener != null && getParent() instanceof View) {
            int holderWidth = ((View) getParent()).getWidth();
            offsetListener.onOffsetChanged(Math.max(0, (w - holderWidth) / 2));
        }
    }
}
