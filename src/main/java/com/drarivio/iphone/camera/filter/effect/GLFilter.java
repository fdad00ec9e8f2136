/*
 * Base type for filters: subclasses supply onInit, onDraw and onDestroy, and the base holds the
 * output size, shared quad geometry and two task queues. addRunOnDraw queues work that a drawing
 * filter runs; FilterGroup drains runOnDraw at the start of its onDraw.
 */
package com.drarivio.iphone.camera.filter.effect;

import android.opengl.GLES20;

import com.drarivio.iphone.camera.glessential.buffer.ColorMatrixBuffer;

import java.nio.FloatBuffer;
import java.util.LinkedList;

public abstract class GLFilter {
    /**
     * Guarded by synchronizing on the list itself, both in addRunOnDraw and when FilterGroup
     * drains it.
     */
    final LinkedList<Runnable> runOnDraw = new LinkedList<>();
    final LinkedList<Runnable> runAfterDraw = new LinkedList<>();

    protected int width;
    protected int height;

    /**
     * Each filter owns its geometry; subclasses that set vertexBuffer fill it from their VERTICES
     * quad.
     */
    protected ColorMatrixBuffer geometry = new ColorMatrixBuffer();

    public abstract void onInit();

    public abstract void onDraw(int texture);

    public abstract void onDestroy();

    public void clearScreen() {
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        // 16640 is GL_COLOR_BUFFER_BIT plus GL_DEPTH_BUFFER_BIT (16384 + 256).
        GLES20.glClear(16640);
    }

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * FilterGroup calls this before each child's onDraw so that the child renders at its own size.
     */
    final void applyViewport() {
        GLES20.glViewport(0, 0, width, height);
    }

    public final void addRunOnDraw(Runnable runnable) {
        synchronized (runOnDraw) {
            runOnDraw.addLast(runnable);
        }
    }

    /**
     * Looks up the uniform location by name on every call, so the target program must already be
     * in use.
     */
    public static void setUniform1f(int program, String name, float value) {
        GLES20.glUniform1f(GLES20.glGetUniformLocation(program, name), value);
    }

    public static void setUniform2fv(int program, String name, float[] values) {
        GLES20.glUniform2fv(GLES20.glGetUniformLocation(program, name), 1, FloatBuffer.wrap(values));
    }
}
