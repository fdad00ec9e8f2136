/*
 * Handler on the given looper that drives mode changes through two messages. what=1 pauses the
 * camera engine, sets the touch lock and, unless auto-scroll is on, schedules ModeHandler$2 after
 * 350 ms. what=2 blurs a downscaled snapshot and posts ModeHandler$3 to timerHandler to show it.
 * Any other what value is ignored.
 */
package com.drarivio.iphone.camera.ui;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ImageView;

import com.drarivio.iphone.camera.indicator.IndicatorState;
import com.drarivio.iphone.camera.util.BlurUtil;
import com.senju.ios.camera.iphone.icamera.R;

final class ModeHandler extends Handler
{
	final MainActivity activity;

	ModeHandler(final MainActivity mainactivity, final Looper lopper)
	{
		super(lopper);
		activity = mainactivity;
	}

	@Override
	public final void handleMessage(final Message msg)
	{
		ImageView imgView;
		switch(msg.what)
		{
		case 1: // '\001'
			IndicatorState.isTouchLocked = false;
			activity.cameraController.engine.pause();
			activity.runOnUiThread(new MainActivity$94$1(this));
            
			// The lock ends up true before ModeHandler$2 runs 350 ms later, and that runnable acts
			// only while the lock is set.
			IndicatorState.isTouchLocked = true;
			if(!IndicatorState.autoScrollEnabled)
				activity.getWindow().getDecorView().postDelayed(new ModeHandler$2(this), 350L);
			break;

		case 2:
			// downscaled, blurred copy of the preview for the transition mask
			imgView = (ImageView)activity.findViewById(R.id.iv_blur_mask);
			android.graphics.Matrix matrix = new android.graphics.Matrix();
			// Scaling by 0.25 shrinks each side to a quarter, so a 1080x1920 snapshot becomes
			// 270x480, before it is passed to BlurUtil.blur with 20.
			matrix.postScale(0.25F, 0.25F);
			Bitmap bitmap = Bitmap.createBitmap(activity.blurredSnapshot, 0, 0, activity.blurredSnapshot.getWidth(), activity.blurredSnapshot.getHeight(), matrix, false);
			Bitmap bitmap1 = BlurUtil.blur(bitmap, 20);
			Runnable runnable = new ModeHandler$3(this, imgView, bitmap1);
			activity.timerHandler.post(runnable);
			break;
		}
	}
}
