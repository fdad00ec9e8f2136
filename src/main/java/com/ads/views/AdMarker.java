package com.ads.views;

/**
 * Has no methods; implementing it only tags a type.
 */
public interface AdMarker {
  /*
   * Marker interface only
   */
}
