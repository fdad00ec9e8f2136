/*
 * Delayed runnable posted by ModeHandler$3 that applies the capture mode for the index captured
 * before the wait, reaching MainActivity through handler.handler. Its cases follow the same mode
 * switch as IndicatorScrollListener$1, with three differences: case 1 can show hintIcon, case 3
 * leaves pro mode first, and cases 4 and 5 don't touch food mode. Every branch except the default
 * ends by setting CameraApplication's two video flags so that at most one of them is true.
 */
package com.drarivio.iphone.camera.ui;

import android.os.Message;
import android.widget.RelativeLayout;

import com.senju.ios.camera.iphone.icamera.R;

final class ModeHandler$3$1
	implements Runnable
{

	/**
	 * Outer runnable; its handler field is the ModeHandler whose activity this code changes.
	 */
	final ModeHandler$3 handler; 
	/**
	 * Index read before the delay, so a scroll during the 100 or 150 ms wait doesn't change which
	 * mode is applied.
	 */
	final int mode; 

	ModeHandler$3$1(ModeHandler$3 task, int mode)
	{
		this.handler = task;
		this.mode = mode;
	}

	public final void run()
	{
		switch(mode)
		{
		default:
			return;

		case 0: // '\0'
			// Pro mode is left before food mode is enabled; case 0 is the only case that enables
			// it.
			if(handler.handler.activity.isProModeVisible())
				handler.handler.activity.exitProMode();
			handler.handler.activity.enableFoodMode();
			if(!handler.handler.activity.beautyModeActive)
                MainActivity.applyAspectRatio(handler.handler.activity, "4x3");
			MainActivity.activateBeautyMode(handler.handler.activity);
			handler.handler.activity.hideCollagePanel();
			CameraApplication.isVideoMode = false;
			CameraApplication.isSecondVideoMode = false;
			return;

		case 1: // '\001'
			handler.handler.activity.disableFoodMode();
			((RelativeLayout)handler.handler.activity.findViewById(R.id.pro_mode)).animate().alpha(1.0F).setDuration(0L).start();
			handler.handler.activity.horizontalScrollLayout.animate().alpha(1.0F).setDuration(0L).start();
			handler.handler.activity.proModeToggleLayout.animate().alpha(1.0F).setDuration(0L).start();
			handler.handler.activity.resetAllPanels();
			// With the bar slid out (isProMode), its hint stays up to bring it back, as at the scroller's idle.
			if(handler.handler.activity.isProMode)
				handler.handler.activity.hintIcon.setVisibility(0);
			if(!handler.handler.activity.filterModeActive)
				MainActivity.applyAspectRatio(handler.handler.activity, "4x3");
			MainActivity.activateFilterMode(handler.handler.activity);
			handler.handler.activity.hideCollagePanel();
			CameraApplication.isVideoMode = false;
			CameraApplication.isSecondVideoMode = false;
			return;

		case 2: // '\002'
			 handler.handler.activity.disableFoodMode();
			if(handler.handler.activity.isProModeVisible())
				handler.handler.activity.exitProMode();
			// supportsRatio only decides the isSquareRatioSupported flag; both branches request
			// 1x1 unless sticker mode is already active.
			if(!handler.handler.activity.cameraController.supportsRatio("1x1"))
			{
			    CameraApplication.isSquareRatioSupported = false;
				if(!handler.handler.activity.stickerModeActive)
					MainActivity.applyAspectRatio(handler.handler.activity, "1x1");
				MainActivity.activateStickerMode(handler.handler.activity);
				handler.handler.activity.hideCollagePanel();
			} else
			{
			    CameraApplication.isSquareRatioSupported = true;
				if(!handler.handler.activity.stickerModeActive)
					MainActivity.applyAspectRatio(handler.handler.activity, "1x1");
				MainActivity.activateStickerMode(handler.handler.activity);
				handler.handler.activity.hideCollagePanel();
			}
			CameraApplication.isVideoMode = false;
			CameraApplication.isSecondVideoMode = false;
			return;

		case 3: // '\003'
			if(handler.handler.activity.isProModeVisible())
				handler.handler.activity.exitProMode();
			handler.handler.activity.disableFoodMode();
			// isActive chooses full screen over 4x3; the ratio is skipped when effect mode is
			// already active.
			if(MainActivity.isActive)
			{
				if(!handler.handler.activity.effectModeActive)
					MainActivity.applyAspectRatio(handler.handler.activity, "fs");
				MainActivity.activateEffectMode(handler.handler.activity);
				handler.handler.activity.hideCollagePanel();
				CameraApplication.isVideoMode = false;
				CameraApplication.isSecondVideoMode = false;
			} else
			{
				if(!handler.handler.activity.effectModeActive){
					MainActivity.applyAspectRatio(handler.handler.activity, "4x3");
				}
				MainActivity.activateEffectMode(handler.handler.activity);
				handler.handler.activity.hideCollagePanel();
				CameraApplication.isVideoMode = false;
				CameraApplication.isSecondVideoMode = false;
			}
			return;

		case 4: // '\004'
		    // Unlike the other cases, 4 and 5 leave food mode alone and instead queue a what=1
		    // message. That reruns ModeHandler's pause and touch-lock path and, when auto-scroll
		    // is off, schedules another ModeHandler$2.
		    Message message = Message.obtain();
            message.what = 1;
            handler.handler.activity.modeHandler.sendMessage(message);
            if(!handler.handler.activity.flashOn)
                MainActivity.resetFlashIcon(handler.handler.activity);
            MainActivity.activateFlash(handler.handler.activity);
            // Case 4 sets isVideoMode and case 5 sets isSecondVideoMode, each clearing the other
            // flag.
            CameraApplication.isVideoMode = true;
            CameraApplication.isSecondVideoMode = false;
            return;

		case 5: // '\005'
            Message msg2 = Message.obtain();
            msg2.what = 1;
            handler.handler.activity.modeHandler.sendMessage(msg2);
            // Only resetFlashIcon depends on gridEnabled. activateGrid always runs.
            if(!handler.handler.activity.gridEnabled)
                MainActivity.resetFlashIcon(handler.handler.activity);
                MainActivity.activateGrid(handler.handler.activity);
            CameraApplication.isSecondVideoMode = true;
            CameraApplication.isVideoMode = false;
			break;
		}
	}
}
