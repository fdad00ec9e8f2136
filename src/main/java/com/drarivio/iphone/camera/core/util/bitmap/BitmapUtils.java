/*
 * Decodes bitmaps from the file system or from the application's assets, and returns null instead
 * of throwing when the source is missing or cannot be read.
 */
package com.drarivio.iphone.camera.core.util.bitmap;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.drarivio.iphone.camera.ui.CameraApplication;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public final class BitmapUtils {
	
	public static Bitmap decodeFile(String path) {
		File f = new File(path);
		// A missing file returns null before any decoding is tried.
		if (!f.exists()) {
			return null;
		}
		Bitmap bmp = null;
		try {
			bmp = BitmapFactory.decodeFile(path);
		} catch (Exception ex) {
		}
		
		return bmp;
	}
	
	public static Bitmap decodeAsset(String path) {
		AssetManager am = CameraApplication.getContext().getAssets();
		Bitmap bmp = null;
		// Try-with-resources closes the asset stream, and a missing asset's IOException leaves the
		// result null.
		try (InputStream is = am.open(path)) {
			bmp = BitmapFactory.decodeStream(is);
		} catch (IOException e) {
		}
		
		return bmp;
	}
}
