package com.drarivio.iphone.camera.core.util.bitmap;

public final class ImageSettings {

	/**
	 * Global mutable flags shared by every caller of this package.
	 */
	public static boolean enabled = true;
	public static boolean debug = false;
	
	/**
	 * Stays null until something assigns it.
	 */
	public static String basePath = null;
}
