/*
 * Declares an empty abstract type with no fields or methods to inherit.
 */
package com.drarivio.iphone.camera.player;

public abstract class Base {
}
