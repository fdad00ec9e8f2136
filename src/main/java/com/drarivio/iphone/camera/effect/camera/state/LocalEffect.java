package com.drarivio.iphone.camera.effect.camera.state;

/**
 * A local effect: one of the packs shipped in the app (FilterCatalog.localEffects), copied to
 * StoragePaths.getLutDirectory() and built from its folder there by MainActivity.createFilter.
 */
public final class LocalEffect {

    /** Unique id; "none" is the pass-through that clears the effect. */
    public final String id;
    /** The pipeline kind createFilter builds (0 dynamic ... 6 default shader, below 0 none). */
    public final int filterId;
    /** The pack's folder name. */
    public final String fileName;
    public final String name;

    public LocalEffect(String id, int filterId, String fileName, String name) {
        this.id = id;
        this.filterId = filterId;
        this.fileName = fileName;
        this.name = name;
    }
}
