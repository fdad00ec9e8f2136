/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the state of an interstitial ad. Plain stand-in: records the state asked for and blocks nothing until destroyed.
 */
package com.ff.ads.internal.controller;

public class AdStateMachine {

    public enum State {
        IDLE,
        LOADING,
        LOADED,
        SHOWING,
        DESTROYED
    }

    public State currentState = State.IDLE;

    public boolean isTransitionBlocked(State state, String caller) {
        if (currentState == State.DESTROYED) {
            return true;
        }
        currentState = state;
        return false;
    }
}
