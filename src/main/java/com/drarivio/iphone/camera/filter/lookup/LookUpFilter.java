/*
 * Applies a lookup-table shader. The table image is loaded from a file path during onInit, not in
 * the constructor, and goes into the filter's first texture slot.
 */
package com.drarivio.iphone.camera.filter.lookup;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.drarivio.iphone.camera.filter.effect.TextureFilter;

public final class LookUpFilter extends TextureFilter {
	private String imagePath;

	public LookUpFilter(Context context, String imagePath) {
		super(context, "filter/fsh/insta/look_up.glsl");
		// Declares the one extra texture that onInit later fills with the decoded table image.
		this.textureCount = 1;
		this.imagePath = imagePath;
	}

	@Override
	public final void onInit() {
		super.onInit();
		// the lookup table image is read from the given file path
		this.textures[0].setBitmap(BitmapFactory.decodeFile(this.imagePath));
	}
}
