package com.drarivio.iphone.camera.engine;

/**
 * Told when a photo has been written: with null on success, or with the failure.
 */
public interface PhotoCallback {

    void onSaveComplete(Exception exception);
}
