/*
 * Declares an empty final class with no members or behavior.
 */
package com.drarivio.iphone.camera.ui;

public final class UiPlaceholder {
}
