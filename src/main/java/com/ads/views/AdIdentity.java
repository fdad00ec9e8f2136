/*
 * Final holder of one package-private ad id string, with no accessors.
 */
package com.ads.views;

public final class AdIdentity {
  String adId;
}
