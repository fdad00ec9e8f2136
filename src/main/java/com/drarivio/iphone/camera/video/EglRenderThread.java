/*
 * Runs an EGL drawing loop on its own thread and draws the current texture once per queued frame
 * into a window surface through a RenderCallback. Other threads control it only through public
 * fields guarded by lock. Setting prepareRequested, with sharedContext, pendingSurface, recordable
 * and callback, builds a fresh EglCore and window surface. Raising pendingFrames with textureId
 * set requests draws, and setting released ends the loop. The loop notifies lock after startup,
 * after each prepare and after teardown, so callers can wait on each step.
 */
package com.drarivio.iphone.camera.video;

import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.EGLSurface;
import android.text.TextUtils;

public final class EglRenderThread implements Runnable {
    private EglCore eglCore;
    public RenderCallback callback;
    public final Object lock = new Object();
    public boolean prepareRequested;
    public EGLContext sharedContext;
    public Object pendingSurface;
    public boolean released;
    public boolean recordable;
    private int width;
    private int height;
    /**
     * Count of frames queued but not yet handled; each loop pass takes one.
     */
    int pendingFrames;
    /**
     * A value of -1 means no texture yet. Frames counted while it is negative are consumed without
     * drawing.
     */
    public int textureId = -1;
    private EglCore.WindowSurface windowSurface;

    private EglRenderThread(int i, int i2) {
        this.width = i;
        this.height = i2;
    }

    public static final EglRenderThread create(String str, int i, int i2) {
        EglRenderThread eglRenderThread = new EglRenderThread(i, i2);
        // The lock is taken before the thread starts, so run cannot reach its startup notifyAll
        // until wait has released the lock, and that signal cannot be lost.
        synchronized (eglRenderThread.lock) {
            new Thread(eglRenderThread, !TextUtils.isEmpty(str) ? str : "RenderHandler").start();
            try {
                eglRenderThread.lock.wait();
            } catch (InterruptedException e) {
            }
        }
        return eglRenderThread;
    }

    @Override
    public final void run() {
        // Resets the shared state under the lock, then wakes the thread blocked in create.
        synchronized (this.lock) {
            this.released = false;
            this.prepareRequested = false;
            this.pendingFrames = 0;
            this.lock.notifyAll();
        }
        while (true) {
            boolean hasFrame;
            synchronized (this.lock) {
                if (this.released) {
                    break;
                }
                // Old EGL objects are released before new ones are built, so a repeated prepare
                // replaces them. The callback then gets onPrepare followed by the stored size.
                if (this.prepareRequested) {
                    this.prepareRequested = false;
                    releaseResources();
                    this.eglCore = new EglCore(this.sharedContext, this.recordable);
                    EglCore.WindowSurface surface = new EglCore.WindowSurface(this.eglCore, this.pendingSurface);
                    surface.makeCurrent();
                    this.windowSurface = surface;
                    this.windowSurface.makeCurrent();
                    this.callback.onPrepare();
                    this.callback.onSizeChanged(this.width, this.height);
                    this.pendingSurface = null;
                    this.lock.notifyAll();
                }
                // The frame is claimed under the lock but drawn outside it, so producers calling
                // frameAvailableSoon are not blocked during rendering.
                hasFrame = this.pendingFrames > 0;
                if (hasFrame) {
                    this.pendingFrames--;
                }
            }
            if (hasFrame) {
                if (this.eglCore != null && this.textureId >= 0) {
                    this.windowSurface.makeCurrent();
                    this.callback.onFrame(this.textureId);
                    EglCore.WindowSurface surface = this.windowSurface;
                    EglCore core = surface.eglCore;
                    EGLSurface eglSurface = surface.eglSurface;
                    // a failed swap only clears the EGL error
                    if (!EGL14.eglSwapBuffers(core.display, eglSurface)) {
                        EGL14.eglGetError();
                    }
                }
                continue;
            }
            synchronized (this.lock) {
                try {
                    // Conditions are checked again because another thread may have changed them
                    // after the first block released the lock; the wait happens only with nothing
                    // to do.
                    if (!this.released && !this.prepareRequested && this.pendingFrames <= 0) {
                        this.lock.wait();
                    }
                } catch (InterruptedException e) {
                    // An interrupt ends the loop and falls through to teardown.
                    break;
                }
            }
        }
        // Final teardown marks the thread released, so later frame requests are ignored, and wakes
        // a release call waiting on the lock.
        synchronized (this.lock) {
            this.released = true;
            releaseResources();
            this.lock.notifyAll();
        }
    }

    /**
     * The window surface is released before the EGL core it belongs to, with the callback's
     * onRelease between them.
     */
    private void releaseResources() {
        if (this.windowSurface != null) {
            this.windowSurface.release();
            this.windowSurface = null;
        }
        if (this.callback != null) {
            this.callback.onRelease();
        }
        if (this.eglCore != null) {
            this.eglCore.release();
            this.eglCore = null;
        }
    }

    public interface RenderCallback {
        void onFrame(int i);

        void onSizeChanged(int i, int i2);

        void onPrepare();

        void onRelease();
    }
}
