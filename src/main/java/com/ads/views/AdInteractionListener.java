/*
 * Declares nothing new, so implementers get exactly the four AdLifecycle callbacks.
 */
package com.ads.views;

public interface AdInteractionListener extends AdLifecycle {

}
