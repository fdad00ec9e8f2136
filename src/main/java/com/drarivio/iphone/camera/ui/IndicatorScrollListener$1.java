/*
 * Runnable that switches the camera UI into one of six capture modes, chosen by the int passed at
 * construction. Every case calls enableFoodMode or disableFoodMode. Modes 0 to 3 pick an aspect
 * ratio, but only when that mode isn't already active, then call the matching MainActivity
 * activate method and hide the collage panel. Modes 4 and 5 first queue a what=1 message on
 * modeHandler and then set up the flash or grid. Each branch ends by setting the static video
 * flags on CameraApplication, and a mode outside 0 to 5 does nothing.
 */
package com.drarivio.iphone.camera.ui;

import android.os.Message;
import android.widget.RelativeLayout;

import com.senju.ios.camera.iphone.icamera.R;

final class IndicatorScrollListener$1
	implements Runnable
{

	/**
	 * Holder of the activity that every branch reads and writes through.
	 */
	final IndicatorScrollListener listener; 
	/**
	 * Mode index fixed by the caller; values 0 to 5 have branches and any other value falls to the
	 * default, which returns at once.
	 */
	final int mode; 

	IndicatorScrollListener$1(IndicatorScrollListener indicatorscrolllistener, int i)
	{
		listener = indicatorscrolllistener;
		mode = i;
	}

	public final void run()
	{
		switch(mode)
		{
		default:
			return;

		// Mode 0 is the only case that enables food mode; pro mode is left first when it is
		// visible.
		case 0: // '\0'
			if(listener.activity.isProModeVisible())
				listener.activity.exitProMode();
			listener.activity.enableFoodMode();
			// 4x3 is forced unless beautyModeActive. activateBeautyMode runs either way.
			if(!listener.activity.beautyModeActive)
				MainActivity.applyAspectRatio(listener.activity, "4x3");
            MainActivity.activateBeautyMode(listener.activity);
			listener.activity.hideCollagePanel();
			CameraApplication.isVideoMode = false;
			CameraApplication.isSecondVideoMode = false;
			return;

		// Mode 1 makes the pro_mode container, the scroll layout and the toggle layout fully
		// opaque with a zero-length animation before the panels are reset, so any earlier fade is
		// undone at once.
		case 1: // '\001'
			listener.activity.disableFoodMode();
			((RelativeLayout)listener.activity.findViewById(R.id.pro_mode)).animate().alpha(1.0F).setDuration(0L).start();
			listener.activity.horizontalScrollLayout.animate().alpha(1.0F).setDuration(0L).start();
			listener.activity.proModeToggleLayout.animate().alpha(1.0F).setDuration(0L).start();
			listener.activity.resetAllPanels();
			if(!listener.activity.filterModeActive)
				MainActivity.applyAspectRatio(listener.activity, "4x3");
            MainActivity.activateFilterMode(listener.activity);
			listener.activity.hideCollagePanel();
			CameraApplication.isVideoMode = false;
			CameraApplication.isSecondVideoMode = false;
			return;

		case 2: // '\002'
			listener.activity.disableFoodMode();
			if(listener.activity.isProModeVisible())
				listener.activity.exitProMode();

			// The supportsRatio result only decides the value stored in isSquareRatioSupported;
			// both branches then request 1x1 unless sticker mode is already on, and both activate
			// sticker mode.
			if(!listener.activity.cameraController.supportsRatio("1x1"))
			{
				CameraApplication.isSquareRatioSupported = false;
				if(!listener.activity.stickerModeActive){
					MainActivity.applyAspectRatio(listener.activity, "1x1");
				}
				MainActivity.activateStickerMode(listener.activity);
				listener.activity.hideCollagePanel();
			} else
			{
				CameraApplication.isSquareRatioSupported = true;
				if(!listener.activity.stickerModeActive){
					MainActivity.applyAspectRatio(listener.activity, "1x1");
				}
				MainActivity.activateStickerMode(listener.activity);
				listener.activity.hideCollagePanel();
			}
			CameraApplication.isVideoMode = false;
			CameraApplication.isSecondVideoMode = false;
			return;

		case 3: // '\003'
			listener.activity.disableFoodMode();
			// MainActivity.isActive chooses full screen ("fs") over 4x3 for effect mode; either
			// ratio is applied only when effect mode isn't already active.
			if(MainActivity.isActive)
			{
				if(!listener.activity.effectModeActive)
					MainActivity.applyAspectRatio(listener.activity, "fs");
				MainActivity.activateEffectMode(listener.activity);
				listener.activity.hideCollagePanel();
				CameraApplication.isVideoMode = false;
				CameraApplication.isSecondVideoMode = false;
			} else
			{
				if(!listener.activity.effectModeActive)
					MainActivity.applyAspectRatio(listener.activity, "4x3");
				MainActivity.activateEffectMode(listener.activity);
				listener.activity.hideCollagePanel();
				CameraApplication.isVideoMode = false;
				CameraApplication.isSecondVideoMode = false;
			}
			return;

		// Mode 4 is the only branch that sets isVideoMode to true.
		case 4:
            listener.activity.disableFoodMode();
            // sendMessage only queues the message, so modeHandler's what=1 path (engine pause,
            // touch lock) runs later on its looper, after this method has finished.
            Message message = Message.obtain();
            message.what = 1;
            listener.activity.modeHandler.sendMessage(message);
            if(!listener.activity.flashOn)
                MainActivity.resetFlashIcon(listener.activity);
            MainActivity.activateFlash(listener.activity);
            CameraApplication.isVideoMode = true;
            CameraApplication.isSecondVideoMode = false;
            return;

		case 5:
            listener.activity.disableFoodMode();
            Message msg2 = Message.obtain();
            msg2.what = 1;
            listener.activity.modeHandler.sendMessage(msg2);
            // Only resetFlashIcon depends on gridEnabled. activateGrid always runs.
            if(!listener.activity.gridEnabled)
                MainActivity.resetFlashIcon(listener.activity);
                MainActivity.activateGrid(listener.activity);
            // Mode 5 mirrors mode 4, so after any branch here isVideoMode and isSecondVideoMode
            // are never both true.
            CameraApplication.isSecondVideoMode = true;
            CameraApplication.isVideoMode = false;
			break;
		}
	}
}
