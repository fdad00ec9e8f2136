/*
 * Lists six filter kinds that are kept apart from FilterType, so FilterFactory.create cannot
 * receive them.
 */
package com.drarivio.iphone.camera.filter.helper;

public enum FilterTypeExt {
	SCALING, BOX_BLUR, GAUSSIAN_BLUR, RANDOM_BLUR, FAST_BLUR, BLURRED_FRAME
}
