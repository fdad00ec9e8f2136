package com.ads.views;

import com.ff.ads.internal.controller.Destroyable;

/**
 * Holds an AdController and destroys it at finalization, so the timing depends on the garbage
 * collector.
 */
public final class AdReleaseGuard {

  private Destroyable adLoader;

  @Override
  protected final void finalize() {
    // Release the loader when this object is collected.
    if (adLoader != null) {
      adLoader.destroy();
    }
  }
}
