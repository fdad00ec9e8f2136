/*
 * Chains child filters so that each one's output becomes the next one's input. setSize gives every
 * child the group's size and builds one RenderTarget for each child except the last. onDraw first
 * runs the queued runOnDraw tasks, then draws the children in list order: each child but the last
 * draws into its target, and the last draws to the currently bound framebuffer or to outputTarget.
 * Adding, removing and replacing children after onInit is queued as runOnDraw tasks, so list
 * changes and GL work happen at the start of the next onDraw. A FilterGroup can itself be a child;
 * its parent then hands it the target it should draw into.
 */
package com.drarivio.iphone.camera.filter.effect;

import android.opengl.GLES20;

import java.util.ArrayList;
import java.util.List;

public class FilterGroup extends GLFilter {
    protected ArrayList<GLFilter> filters = new ArrayList<>();
    protected boolean initialized;
    /**
     * Has filters.size() - 1 entries once setSize has run, and is null before that; onDraw draws
     * nothing while it is null.
     */
    protected RenderTarget[] targets;
    /**
     * Set by a parent group, so that this group's last child draws into the parent's intermediate
     * target instead of whatever framebuffer is bound.
     */
    private RenderTarget outputTarget;

    @Override
    public void onInit() {
        // A child whose onInit throws is skipped, so the children after it are still initialized.
        outputTarget = null;
        for (GLFilter glFilter : filters) {
            try {
                glFilter.onInit();
            } catch (Exception e) {
            }
        }
        initialized = true;
    }

    @Override
    public void onDestroy() {
        try {
            // Targets are released before the children are destroyed; any exception stops the loop
            // and leaves initialized unchanged.
            releaseTargets();
            for (GLFilter glFilter : filters) {
                glFilter.onDestroy();
            }
            initialized = false;
        } catch (Exception e) {
        }
    }

    @Override
    public void onDraw(int inputTexture) {
        try {
            int index;
            GLFilter filter;
            // Queued tasks run first, so filters added or replaced from elsewhere are initialized
            // and sized before the chain below uses them.
            if (runOnDraw != null) {
                synchronized (runOnDraw) {
                    while (!runOnDraw.isEmpty()) {
                        runOnDraw.removeFirst().run();
                    }
                }
            }
            // No targets means setSize has not run, or there were no filters; queued tasks still
            // ran above.
            if (targets == null) {
                return;
            }
            if (filters == null) {
                return;
            }
            int size = filters.size();
            int texture = inputTexture;
            // Every filter but the last renders into its own target, whose texture feeds the next filter.
            for (index = 0; index < size; index++) {
                filter = filters.get(index);
                // Example with children A, B, C: A draws the input into targets[0], B reads
                // targets[0].texture into targets[1], and C reads targets[1].texture into the
                // final output.
                if (index < size - 1) {
                    filter.applyViewport();
                    targets[index].bind();
                    GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
                    // A nested group gets this target as its outputTarget, so its own last child
                    // writes here rather than to the default framebuffer.
                    if (filter instanceof FilterGroup) {
                        ((FilterGroup) filter).outputTarget = targets[index];
                    }
                    filter.onDraw(texture);
                    // Rebinds the default framebuffer (36160 is GL_FRAMEBUFFER), so the last child
                    // draws to the screen unless outputTarget is bound.
                    GLES20.glBindFramebuffer(36160, 0);
                    texture = targets[index].texture;
                } else {
                    if (outputTarget != null) {
                        outputTarget.bind();
                    }
                    filter.applyViewport();
                    filter.onDraw(texture);
                }
            }
            // Unlike runOnDraw, this queue is drained without taking a lock.
            while (runAfterDraw != null && !runAfterDraw.isEmpty()) {
                runAfterDraw.removeFirst().run();
            }
        } catch (NullPointerException e) {
        }
    }

    @Override
    public void setSize(int width, int height) {
        super.setSize(width, height);
        int size = filters.size();
        int targetIndex = 0;
        // Every child gets the group's own size, so every intermediate target is created at that
        // size.
        for (int i = 0; i < size; i++) {
            filters.get(i).setSize(width, height);
        }
        if (targets != null) {
            releaseTargets();
            targets = null;
        }
        if (targets == null) {
            // With n children, n - 1 targets are needed: three children give two targets, one
            // child gives an empty array, and zero children give -1, which leaves targets null.
            size--;
            if (size >= 0) {
                targets = new RenderTarget[size];
                while (targetIndex < size) {
                    GLFilter filter = filters.get(targetIndex);
                    targets[targetIndex] = new RenderTarget().create(filter.getWidth(), filter.getHeight());
                    targetIndex++;
                }
            }
        }
    }

    /**
     * Clearing outputTarget as well means a nested group will not draw into a target its parent
     * has just released.
     */
    private void releaseTargets() {
        outputTarget = null;
        if (targets == null) {
            return;
        }
        for (RenderTarget renderTarget : targets) {
            renderTarget.release();
        }
        targets = null;
    }

    public final void addFilter(final GLFilter filter) {
        if (filter != null) {
            // Once initialized, the child is initialized and added inside onDraw, and setSize
            // rebuilds the targets so the chain has the right count.
            if (initialized) {
                addRunOnDraw(new Runnable() {
                    @Override
                    public final void run() {
                        filter.onInit();
                        FilterGroup.this.filters.add(filter);
                        FilterGroup.this.setSize(FilterGroup.this.width, FilterGroup.this.height);
                    }
                });
            } else {
                filters.add(filter);
            }
        }
    }

    public final void removeFilter(final int index) {
        // When deferred, the removed child is destroyed as well; before onInit it is only dropped
        // from the list.
        if (initialized) {
            addRunOnDraw(new Runnable() {
                @Override
                public final void run() {
                    filters.remove(index).onDestroy();
                }
            });
        } else {
            filters.remove(index);
        }
    }

    public final void replaceFilter(final GLFilter filter, final int index) {
        // Always deferred, even before onInit; the index is checked against the list size at call
        // time, not when the task runs.
        if (filter != null && index < filters.size()) {
            addRunOnDraw(new Runnable() {
                @Override
                public final void run() {
                    filter.onInit();
                    // Builds a copy with the new filter at index and destroys the old one, then
                    // refills the same list, so the filters reference stays the same object.
                    List<GLFilter> arrayList = new ArrayList<>();
                    int size = filters.size();
                    int i = 0;
                    while (i < size) {
                        GLFilter current = filters.get(i);
                        if (i == index) {
                            arrayList.add(filter);
                            current.onDestroy();
                        } else {
                            arrayList.add(current);
                        }
                        i++;
                    }
                    filters.clear();
                    for (GLFilter item : arrayList) {
                        filters.add(item);
                    }
                    // Gives the new filter the group's size and rebuilds the targets for the new
                    // chain.
                    setSize(width, height);
                }
            });
        }
    }
}
