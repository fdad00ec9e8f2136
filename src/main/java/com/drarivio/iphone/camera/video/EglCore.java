/*
 * Sets up one EGL display and one OpenGL ES 2 context, and wraps window surfaces that draw with
 * that context. The constructor gets and initializes the default display. It then takes the first
 * config with 8-bit red, green and blue and GLES 2 rendering, plus the recordable attribute when
 * asked. Finally it creates the context, sharing objects with the given context if there is one. A
 * WindowSurface takes the display and config from its EglCore, so each surface must be released
 * before the core's release() resets them.
 */
package com.drarivio.iphone.camera.video;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;

/**
 * An EGL display and GLES 2 context, shared with another context so that its textures can be
 * drawn here; with recordable set, the config can draw into a video encoder's input surface.
 */
final class EglCore {

    /**
     * EGL extension attribute key; it goes in the config request only on the recordable path,
     * paired with the value 1.
     */
    private static final int EGL_RECORDABLE_ANDROID = 0x3142;

    /**
     * Package-private so WindowSurface can reach it; EGL_NO_DISPLAY marks a core that is released,
     * which release() checks.
     */
    EGLDisplay display = EGL14.EGL_NO_DISPLAY;
    private EGLContext context = EGL14.EGL_NO_CONTEXT;
    private EGLConfig config;

    EglCore(EGLContext sharedContext, boolean recordable) {
        display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        if (display == EGL14.EGL_NO_DISPLAY) {
            throw new RuntimeException("unable to get EGL14 display");
        }
        // eglInitialize writes the major version into index 0 and the minor into index 1 through
        // the two offsets; neither is read again.
        int[] version = new int[2];
        if (!EGL14.eglInitialize(display, version, 0, version, 1)) {
            display = EGL14.EGL_NO_DISPLAY;
            throw new RuntimeException("unable to initialize EGL14");
        }
        // Attribute lists are key/value pairs closed by EGL_NONE; the recordable list differs only
        // by one extra pair.
        int[] attribs = recordable
                ? new int[]{EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8,
                        EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL_RECORDABLE_ANDROID, 1,
                        EGL14.EGL_NONE}
                : new int[]{EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8,
                        EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL14.EGL_NONE};
        EGLConfig[] configs = new EGLConfig[1];
        int[] count = new int[1];
        // At most one config is asked for; a count of zero means nothing matched even when the
        // call itself succeeds.
        if (!EGL14.eglChooseConfig(display, attribs, 0, configs, 0, 1, count, 0) || count[0] == 0) {
            throw new RuntimeException("no EGL config");
        }
        config = configs[0];
        // EGL_CONTEXT_CLIENT_VERSION 2 makes this a GLES 2 context, which matches the ES2 bit
        // asked of the config.
        int[] contextAttribs = {EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE};
        context = EGL14.eglCreateContext(display, config,
                sharedContext != null ? sharedContext : EGL14.EGL_NO_CONTEXT, contextAttribs, 0);
        if (context == null || context == EGL14.EGL_NO_CONTEXT) {
            throw new RuntimeException("eglCreateContext failed");
        }
    }

    /**
     * Unbinds any current surface and context on this thread before destroying the context and
     * terminating the display; a second call only resets the fields.
     */
    void release() {
        if (display != EGL14.EGL_NO_DISPLAY) {
            EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
            EGL14.eglDestroyContext(display, context);
            EGL14.eglReleaseThread();
            EGL14.eglTerminate(display);
        }
        display = EGL14.EGL_NO_DISPLAY;
        context = EGL14.EGL_NO_CONTEXT;
        config = null;
    }

    /** A window surface (Surface or SurfaceHolder) of an EglCore. */
    static final class WindowSurface {
        final EglCore eglCore;
        EGLSurface eglSurface;

        /**
         * Needs a live core, because it uses the core's display and config; the window surface is
         * created with no extra attributes.
         */
        WindowSurface(EglCore eglCore, Object surface) {
            this.eglCore = eglCore;
            int[] attribs = {EGL14.EGL_NONE};
            eglSurface = EGL14.eglCreateWindowSurface(eglCore.display, eglCore.config, surface, attribs, 0);
            if (eglSurface == null || eglSurface == EGL14.EGL_NO_SURFACE) {
                throw new RuntimeException("eglCreateWindowSurface failed");
            }
        }

        /**
         * Binds this surface for both drawing and reading, with the core's context, on the calling
         * thread; later GL calls on that thread render here.
         */
        void makeCurrent() {
            if (!EGL14.eglMakeCurrent(eglCore.display, eglSurface, eglSurface, eglCore.context)) {
                throw new RuntimeException("eglMakeCurrent failed");
            }
        }

        /**
         * Unbinds before destroying; afterwards the surface is EGL_NO_SURFACE, so a repeated call
         * skips the EGL calls.
         */
        void release() {
            if (eglSurface != null && eglSurface != EGL14.EGL_NO_SURFACE) {
                EGL14.eglMakeCurrent(eglCore.display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
                EGL14.eglDestroySurface(eglCore.display, eglSurface);
            }
            eglSurface = EGL14.EGL_NO_SURFACE;
        }
    }
}
