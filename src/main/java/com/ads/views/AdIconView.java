/*
 * A deprecated MediaView subclass that adds no behavior: each of its three constructors passes its
 * arguments unchanged to the matching MediaView constructor.
 */
package com.ads.views;

import android.content.Context;
import android.util.AttributeSet;

@Deprecated
public class AdIconView extends MediaView {
	public AdIconView(Context context) {
		super(context);
	}

	public AdIconView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AdIconView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
