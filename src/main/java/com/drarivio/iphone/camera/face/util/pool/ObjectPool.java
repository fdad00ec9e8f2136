package com.drarivio.iphone.camera.face.util.pool;

import java.util.Stack;

/**
 * Reuses objects instead of allocating one each time: obtain() takes a returned object, or creates
 * one when none is left; callers give objects back with items.push(..) under items' lock.
 */
public abstract class ObjectPool<T> {

    public final Stack<T> items = new Stack<>();

    public abstract T create();

    public T obtain() {
        synchronized (items) {
            if (!items.isEmpty()) {
                return items.pop();
            }
        }
        return create();
    }
}
