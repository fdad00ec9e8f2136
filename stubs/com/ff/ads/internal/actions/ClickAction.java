/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the action an ad click starts (opening the click link). Plain stand-in: no network and no browser here, so it does nothing.
 */
package com.ff.ads.internal.actions;

public class ClickAction {
    public void execute() {
    }
}
