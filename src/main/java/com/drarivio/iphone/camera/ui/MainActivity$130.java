/*
 * Serves a click on the thumbnail view, which has three roles. While the static cameraPaused flag
 * is set, it toggles between pausing and resuming both recorders of the GL render session, flips
 * the icon and blinks the timer row; cameraStopped records which of the two happened last.
 * Otherwise, when galleryIdle is set, it stops recording and opens the gallery. In any other case
 * it shows a short "generating" message instead.
 */
package com.drarivio.iphone.camera.ui;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.TextView;

import com.drarivio.iphone.camera.glessential.CameraController;
import com.drarivio.iphone.camera.glessential.GLRender;
import com.drarivio.iphone.camera.util.ScreenUtil;
import com.drarivio.iphone.camera.video.DualFilterHolder;
import com.ioscamera.common.dialogs.DialogHelper;
import com.senju.ios.camera.iphone.icamera.R;

final class MainActivity$130 implements View.OnClickListener {
    final MainActivity val$activity;
    final MainActivity this$0;

    MainActivity$130(MainActivity this$0) {
        this.val$activity = this$0;
        this.this$0 = this$0;
    }

    @Override
    public final void onClick(View v) {
        // The interstitial is requested before any branch, so it runs on every click, including
        // pauses and resumes.
        this.this$0.showInterstitial();
        if (MainActivity.cameraPaused) {
            if (!MainActivity.cameraStopped) {
                // Pausing: startTime is overwritten with the moment the pause began, and the
                // resume branch reads it back.
                MainActivity.cameraStopped = true;
                if (this.val$activity.cameraController != null) {
                    CameraController cameraController = this.val$activity.cameraController;
                    cameraController.startTime = System.currentTimeMillis();
                    if (cameraController.glRender != null) {
                        GLRender glRender = cameraController.glRender;
                        if (glRender.recordingSession != null) {
                            DualFilterHolder dualFilterHolder = glRender.recordingSession;
                            if (dualFilterHolder.primaryRecorder != null) {
                                dualFilterHolder.primaryRecorder.pauseRecording();
                            }
                            if (dualFilterHolder.secondaryRecorder != null) {
                                dualFilterHolder.secondaryRecorder.pauseRecording();
                            }
                        }
                    }
                }
                this.val$activity.thumbnailView.setImageResource(R.drawable.ic_video_pause);
                View findViewById = this.val$activity.findViewById(R.id.ll_video_time);
                if (this.val$activity.recordAnimator == null) {
                    // The blinking animator is built once and reused. Alpha goes 0 to 1 to 0 over
                    // 1000 ms, restarting (mode 1) without end (count -1) until resume cancels it.
                    this.val$activity.recordAnimator = ObjectAnimator.ofFloat(findViewById, "alpha", new float[]{0.0f, 1.0f, 0.0f});
                    this.val$activity.recordAnimator.setRepeatMode(1);
                    this.val$activity.recordAnimator.setRepeatCount(-1);
                    this.val$activity.recordAnimator.setDuration(1000);
                }
                this.val$activity.recordAnimator.start();
                return;
            }
            MainActivity.cameraStopped = false;
            // Resuming: startTime is reused to hold the pause length. For example, paused at 10000
            // ms and resumed at 13500 ms gives 3500 ms added to accumulatedPauseTime.
            if (this.val$activity.cameraController != null) {
                CameraController cameraController = this.val$activity.cameraController;
                // Add the length of this pause to the total paused time
                cameraController.startTime = System.currentTimeMillis() - cameraController.startTime;
                cameraController.accumulatedPauseTime += cameraController.startTime;
                if (cameraController.glRender != null) {
                    GLRender glRender = cameraController.glRender;
                    if (glRender.recordingSession != null) {
                        DualFilterHolder dualFilterHolder = glRender.recordingSession;
                        if (dualFilterHolder.primaryRecorder != null) {
                            dualFilterHolder.primaryRecorder.resumeRecording();
                        }
                        if (dualFilterHolder.secondaryRecorder != null) {
                            dualFilterHolder.secondaryRecorder.resumeRecording();
                        }
                    }
                }
            }
            this.val$activity.thumbnailView.setImageResource(R.drawable.ic_video_play);
            // Alpha is reset to 1 because cancelling the animator leaves the row at whatever alpha
            // it had reached.
            this.val$activity.findViewById(R.id.ll_video_time).setAlpha(1.0f);
            if (this.val$activity.recordAnimator != null) {
                this.val$activity.recordAnimator.cancel();
            }
            return;
        }
        if (this.val$activity.galleryIdle) {
            // With isAvailable false the gallery click is ignored entirely, and recording is left
            // running.
            if (!MainActivity.isAvailable) {
                return;
            }
            this.val$activity.stopVideoRecording();
            this.val$activity.enableMoreButton();
            MainActivity.openGallery(this.val$activity);
            return;
        }
        // Any failure while building or showing the message is ignored, leaving the click with no
        // visible effect.
        try {
            int screenHeight = ScreenUtil.getScreenHeight();
            DialogHelper create = DialogHelper.makeText(this.val$activity, "");
            View inflate = View.inflate(this.val$activity, R.layout.toast_generating_view, null);
            TextView textView = (TextView) inflate.findViewById(R.id.text);
            if (this.val$activity.isRecording) {
                textView.setText("Generating video");
            } else {
                textView.setText(this.val$activity.getResources().getString(R.string.generating_image));
            }
            create.setView(inflate);
            create.setDuration(0);
            // The message sits with gravity 80 and a y offset of a third of the screen height, for
            // example 800 px on a 2400 px screen.
            create.setGravity(80, 0, screenHeight / 3);
            create.show();
        } catch (Exception e) {
        }
    }
}
