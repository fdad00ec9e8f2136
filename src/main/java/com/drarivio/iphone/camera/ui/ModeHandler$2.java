/*
 * Delayed follow-up to ModeHandler's what=1 message. If the touch lock is still set, it clears the
 * lock and rewrites settings slots 9, 12 and 1 according to the current indicator index,
 * refreshing the filter panel adapter after each change. It also sets the flashButton2 icon and
 * isFilterVisible. It then schedules two more runnables on indicatorScroller.
 */
package com.drarivio.iphone.camera.ui;

import android.app.Fragment;
import android.view.View;

import com.drarivio.iphone.camera.indicator.IndicatorState;
import com.senju.ios.camera.iphone.icamera.R;

final class ModeHandler$2 implements Runnable
{
	final ModeHandler handler;

	ModeHandler$2(final ModeHandler modehandler)
	{
		handler = modehandler;
	}

	public final void run()
	{
		// The lock is cleared on entry, so a second copy of this runnable arriving afterwards
		// finds it false and does nothing.
		if(IndicatorState.isTouchLocked)
		{
			IndicatorState.isTouchLocked = false;
			if(IndicatorState.getCurrentIndex() == 3)
			{
				handler.activity.cameraSettings.set(9, "collage_off");
				handler.activity.filterPanel.settingsAdapter.refresh();
			} else
			{
				handler.activity.cameraSettings.set(9, "collage_useless");
				handler.activity.filterPanel.settingsAdapter.refresh();
				// At any index other than 3, the collage fragment's 1x1 ratio button is clicked,
				// but only when the fragment and its view both exist.
				Fragment fragment = handler.activity.getFragmentManager().findFragmentById(R.id.fragment_collage);
				if(fragment != null)
				{
					View view = fragment.getView();
					if(view != null)
					{
						View view1 = view.findViewById(R.id.ib_ratio_1x1);
						view1.performClick();
					}
				}
			}
			if(IndicatorState.getCurrentIndex() == 1)
			{
				// At index 1, night scene is switched off through toggleNightScene only if the
				// slot held night_on; the slot then becomes night_useless whatever it held.
				if(((String)handler.activity.cameraSettings.get(12)).equals("night_on"))
					MainActivity.toggleNightScene(handler.activity);
				handler.activity.cameraSettings.set(12, "night_useless");
				handler.activity.filterPanel.settingsAdapter.refresh();
				handler.activity.isFilterVisible = false;
			} else
			{
				// At other indices, a night_on value is kept; any other value becomes night_off.
				if(!((String)handler.activity.cameraSettings.get(12)).equals("night_on"))
				{
					handler.activity.cameraSettings.set(12, "night_off");
					handler.activity.filterPanel.settingsAdapter.refresh();
				}
				handler.activity.isFilterVisible = true;
			}
			if(IndicatorState.getCurrentIndex() != 0)
			{
				handler.activity.disableFoodMode();
				if(handler.activity.flashButton2 != null)
                {
                    handler.activity.flashButton2.setImageResource(R.drawable.ic_flash_off);
                }
                
			} else
			if(handler.activity.flashButton2 != null)
				handler.activity.flashButton2.setImageResource(R.drawable.ic_food_flash_off);
			// Only indices 0, 4 and 5 mark slot 1 as hdr_useless; other indices leave it as it is.
			if(IndicatorState.getCurrentIndex() == 0 || IndicatorState.getCurrentIndex() == 4 || IndicatorState.getCurrentIndex() == 5)
			{
				handler.activity.cameraSettings.set(1, "hdr_useless");
				handler.activity.filterPanel.settingsAdapter.refresh();
			}
			handler.activity.indicatorScroller.postDelayed(new MainActivity$94$2$1(this), 100L);
			// Although this one is posted second, its 50 ms delay makes it run before the 100 ms
			// runnable above.
			handler.activity.indicatorScroller.postDelayed(new MainActivity$94$2$2(this), 50L);
		}
	}
}
