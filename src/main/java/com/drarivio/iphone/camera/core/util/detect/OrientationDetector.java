/*
 * Maps device rotation in degrees to one of four quadrant codes stored in orientation, which
 * getOrientation returns.
 */
package com.drarivio.iphone.camera.core.util.detect;

import android.content.Context;
import android.view.OrientationEventListener;

/**
 * Detect rotation of the device
 *
 */
public final class OrientationDetector {
	
	/**
	 * Current orientation quadrant, 1 by default
	 */
	public int orientation = 1;
	private boolean forced = false;
	
	public boolean enabled = false;
	public OrientationListener listener;

	public OrientationDetector(Context context) {
		// The listener is created here but not enabled, so orientation stays 1 until the
		// listener's enable() is called.
		listener = new OrientationListener(context);
		enabled = false;
	}
	
	public final int getOrientation() {
		if (forced) {
			orientation = 1;
		}
		return orientation;
	}
	

	
	public final class OrientationListener extends OrientationEventListener {
		
		public OrientationListener(Context context) {
			super(context);
			
		}

		
		@Override
		public final void onOrientationChanged(int deg) {
			// Shared edges go to the earlier branch, so 45 gives 1 and 135 gives 2. Values from
			// 226 to 314, and the -1 unknown value, give 0.
			if (0 <= deg && deg <= 45 || 315 <= deg && deg < 360)
				orientation = 1;
			else if (45 <= deg && deg <= 135)
				orientation = 2;
			else if (135 <= deg && deg <= 225)
				orientation = 3;
			else
				orientation = 0;
		}
	}
}
