/*
 * Runs on timerHandler once ModeHandler has built the blurred mask: it shows the bitmap in the
 * mask image and makes mask_view visible. Unless auto-scroll is on, it then adjusts the UI for the
 * current indicator index. That means resetting capture state, showing or hiding the ratio button
 * and controls, picking square or normal zoom backgrounds, and calling toggleVideoMode depending
 * on isRecording. Last, it posts ModeHandler$3$1 with the same index, after 150 ms for index 1 and
 * 100 ms otherwise, so the mode switch itself runs after the mask is up.
 */
package com.drarivio.iphone.camera.ui;

import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.widget.ImageView;

import com.drarivio.iphone.camera.indicator.IndicatorState;
import com.senju.ios.camera.iphone.icamera.R;

final class ModeHandler$3 implements Runnable
{
	final ModeHandler handler;

	/**
	 * Image view that receives the blurred bitmap; fixed at construction.
	 */
	final ImageView view;

	/**
	 * Downscaled, blurred preview snapshot produced by ModeHandler's what=2 case.
	 */
	final Bitmap bitmap;

	ModeHandler$3(final ModeHandler modehandler, final ImageView imageview, final Bitmap bitmap1)
	{
		handler = modehandler;
		view = imageview;
		bitmap = bitmap1;
	}

	public final void run()
	{
		// The image is set before mask_view is made visible (0 is View.VISIBLE), so the mask
		// appears already showing the new bitmap.
		view.setImageBitmap(bitmap);
		handler.activity.findViewById(R.id.mask_view).setVisibility(0);
		// The index is read once here, and this value both picks the switch case and is handed to
		// ModeHandler$3$1; the delay below reads the index again.
		int i = IndicatorState.getCurrentIndex();
		// With auto-scroll on, only the mask is shown and no mode switch is scheduled.
		if(!IndicatorState.autoScrollEnabled)
		{

			switch(i){
				// Visibility codes: 8 is GONE, 4 is INVISIBLE, 0 is VISIBLE; indices 0 and 1 hide
				// the ratio button and make the controls invisible while keeping their space.
				case 0:
					MainActivity.resetCaptureState(handler.activity);
					if(handler.activity.ratioButton != null)
						handler.activity.ratioButton.setVisibility(8);
					if(handler.activity.controlsLayout != null)
						handler.activity.controlsLayout.setVisibility(4);
					// For indices 0 to 3, toggleVideoMode is called only while isRecording is
					// true; indices 4 and 5 call it only while isRecording is false.
					if(handler.activity.isRecording)
						MainActivity.toggleVideoMode(handler.activity);
					break;
				case 1:
					MainActivity.resetCaptureState(handler.activity);
					handler.activity.hideColorTemperature();
					if(handler.activity.ratioButton != null)
						handler.activity.ratioButton.setVisibility(8);
					if(handler.activity.controlsLayout != null)
						handler.activity.controlsLayout.setVisibility(4);
					if(handler.activity.isRecording)
						MainActivity.toggleVideoMode(handler.activity);
					break;
				case 2:
					MainActivity.resetCaptureState(handler.activity);
					if(handler.activity.isExposureBarVisible())
						handler.activity.hideControls();
					handler.activity.hideColorTemperature();
					if(handler.activity.ratioButton != null)
						handler.activity.ratioButton.setVisibility(8);
					// The controls reappear only when the activity isn't busy and flashButton2
					// isn't selected.
					if(handler.activity.controlsLayout != null && !handler.activity.busy && !handler.activity.flashButton2.isSelected())
						handler.activity.controlsLayout.setVisibility(0);
					if(handler.activity.rearZoomLensBar != null)
						handler.activity.rearZoomLensBar.setBackgroundResource(R.drawable.zoom_leans_layout_square_bg);
					if(handler.activity.frontZoomLayout != null)
						handler.activity.frontZoomLayout.setBackgroundResource(R.drawable.zoom_leans_layout_square_bg);
					if(handler.activity.isRecording)
						MainActivity.toggleVideoMode(handler.activity);
					break;
				case 3:
					MainActivity.resetCaptureState(handler.activity);
					if(handler.activity.isExposureBarVisible())
						handler.activity.hideControls();
					// Index 3 is the only index that shows the ratio button.
					if(handler.activity.ratioButton != null)
						handler.activity.ratioButton.setVisibility(0);
					if(handler.activity.controlsLayout != null && !handler.activity.busy && !handler.activity.flashButton2.isSelected())
						handler.activity.controlsLayout.setVisibility(0);
					if(handler.activity.rearZoomLensBar != null)
						handler.activity.rearZoomLensBar.setBackgroundResource(R.drawable.zoom_leans_layout_bg);
					if(handler.activity.frontZoomLayout != null)
						handler.activity.frontZoomLayout.setBackgroundResource(R.drawable.zoom_leans_layout_bg);
					if(handler.activity.isRecording)
						MainActivity.toggleVideoMode(handler.activity);
					if(handler.activity.isLongPressing)
						MainActivity.stopLongPressAction(handler.activity);
					break;
				case 4:
					MainActivity.resetCaptureState(handler.activity);
					if(handler.activity.isExposureBarVisible())
						handler.activity.hideControls();
					if(handler.activity.ratioButton != null)
						handler.activity.ratioButton.setVisibility(8);
					if(handler.activity.controlsLayout != null && !handler.activity.busy && !handler.activity.flashButton2.isSelected())
						handler.activity.controlsLayout.setVisibility(0);
					// The square backgrounds are used when either camera's stored video size is
					// video_size_1_1, with defaults of video_size_hd for front and video_size_fhd
					// for rear; for example, front hd with rear 1_1 takes the square branch.
					if(!PreferenceManager.getDefaultSharedPreferences(handler.activity).getString("front_camera_video_size", "video_size_hd").equals("video_size_1_1") && !PreferenceManager.getDefaultSharedPreferences(handler.activity).getString("rear_camera_video_size", "video_size_fhd").equals("video_size_1_1"))
					{
						if(handler.activity.rearZoomLensBar != null)
							handler.activity.rearZoomLensBar.setBackgroundResource(R.drawable.zoom_leans_layout_bg);
						if(handler.activity.frontZoomLayout != null)
							handler.activity.frontZoomLayout.setBackgroundResource(R.drawable.zoom_leans_layout_bg);
					} else
					{
						if(handler.activity.rearZoomLensBar != null)
							handler.activity.rearZoomLensBar.setBackgroundResource(R.drawable.zoom_leans_layout_square_bg);
						if(handler.activity.frontZoomLayout != null)
							handler.activity.frontZoomLayout.setBackgroundResource(R.drawable.zoom_leans_layout_square_bg);
					}
					if(!handler.activity.isRecording)
						MainActivity.toggleVideoMode(handler.activity);
					// Entering index 4 or 5 ends any running collage, hides its indicator and sets
					// the controller's collage index to 0.
					if(handler.activity.collageActive)
					{
						handler.activity.collageIndicator.setVisibility(8);
						handler.activity.stopCollage();
						handler.activity.cameraController.setCollageIndex(0);
					}
					if(handler.activity.isLongPressing)
						MainActivity.stopLongPressAction(handler.activity);
					break;
				case 5:
					MainActivity.resetCaptureState(handler.activity);
					if(handler.activity.isExposureBarVisible())
						handler.activity.hideControls();
					if(handler.activity.ratioButton != null)
						handler.activity.ratioButton.setVisibility(8);
					if(handler.activity.controlsLayout != null && !handler.activity.busy && !handler.activity.flashButton2.isSelected())
						handler.activity.controlsLayout.setVisibility(0);
					if(!PreferenceManager.getDefaultSharedPreferences(handler.activity).getString("front_camera_video_size", "video_size_hd").equals("video_size_1_1") && !PreferenceManager.getDefaultSharedPreferences(handler.activity).getString("rear_camera_video_size", "video_size_fhd").equals("video_size_1_1"))
					{
						if(handler.activity.rearZoomLensBar != null)
							handler.activity.rearZoomLensBar.setBackgroundResource(R.drawable.zoom_leans_layout_bg);
						if(handler.activity.frontZoomLayout != null)
							handler.activity.frontZoomLayout.setBackgroundResource(R.drawable.zoom_leans_layout_bg);
					} else
					{
						if(handler.activity.rearZoomLensBar != null)
							handler.activity.rearZoomLensBar.setBackgroundResource(R.drawable.zoom_leans_layout_square_bg);
						if(handler.activity.frontZoomLayout != null)
							handler.activity.frontZoomLayout.setBackgroundResource(R.drawable.zoom_leans_layout_square_bg);
					}
					if(!handler.activity.isRecording)
						MainActivity.toggleVideoMode(handler.activity);
					if(handler.activity.collageActive)
					{
						handler.activity.collageIndicator.setVisibility(8);
						handler.activity.stopCollage();
						handler.activity.cameraController.setCollageIndex(0);
					}
					// When isBillingReady is set, the renderer is reset, the beauty and filter
					// panels are hidden, and toggleVideoMode is called again even if it already
					// ran just above.
					if(handler.activity.isBillingReady)
					{
						if(handler.activity.isBillingReady)
						{
							handler.activity.glRender.reset();
							handler.activity.enableMoreButton();
						}
						MainActivity.hideBeautyPanel(handler.activity);
						handler.activity.hideFilterPanel();
						MainActivity.toggleVideoMode(handler.activity);
					}
					break;
			}

			long l;
			// Example: index 1 waits 150 ms and any other index waits 100 ms before the mode
			// switch runs.
			if(IndicatorState.getCurrentIndex() == 1)
				l = 150L;
			else
				l = 100L;
			handler.activity.indicatorScroller.postDelayed(new ModeHandler$3$1(this, i), l);
		}
	}
}
