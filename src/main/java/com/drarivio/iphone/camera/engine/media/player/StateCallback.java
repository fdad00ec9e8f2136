package com.drarivio.iphone.camera.engine.media.player;

/**
 * Receives the outcome of a player state change: true when it took place.
 */
public abstract class StateCallback {

    public abstract void onResult(boolean done);
}
