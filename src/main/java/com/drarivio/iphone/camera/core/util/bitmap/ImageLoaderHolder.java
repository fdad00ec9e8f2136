/*
 * Holds a replaceable, process-wide image loader. Its default picks a decoder from the source's
 * scheme prefix and reports the bitmap, which may be null, through the callback on the calling
 * thread.
 */
package com.drarivio.iphone.camera.core.util.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.drarivio.iphone.camera.core.imaging.loader.ImageLoader;

public final class ImageLoaderHolder {
	
	/**
	 * The field is public and mutable, so the default can be swapped, and getLoader returns
	 * whatever is assigned at call time.
	 */
	public static ImageLoader loader = new DefaultImageLoader();

	public static ImageLoader getLoader() {
		return loader;
	}
	
	static final class DefaultImageLoader implements ImageLoader {

		@Override
		public final void load(String source, LoadCallback callback) {
			Bitmap bmp = null;
			
			if (source.startsWith("http://")) {
				// remote sources are not loaded, the callback receives null
				
			} else if (source.startsWith("file://")) {
				bmp = BitmapUtils.decodeFile(source.substring(7));
				
			} else if (source.startsWith("assets://")) {
				bmp = BitmapUtils.decodeAsset(source.substring(9));
				
			}
			
			// Unknown prefixes also reach this call, with a null bitmap.
			callback.onLoaded(source, bmp);
		}

		@Override
		public final void decode(String source, byte[] data, int offset, int size,
				LoadCallback callback) {
			
			Bitmap bmp = BitmapFactory.decodeByteArray(data, offset, size);
			callback.onLoaded(source, bmp);
		}
		
	}
}
