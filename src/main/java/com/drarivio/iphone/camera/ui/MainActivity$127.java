/*
 * Handles press and release of the shutter button for both burst photos and hold-to-record video.
 * In photo mode, or while a collage is active, pressing starts burst shooting through static and
 * activity flags and a cleanup message, and releasing clears them again. In video mode, pressing
 * checks the microphone permission, hides overlays and grows the progress ring, then schedules
 * message 275 on tickHandler after the 350 ms animation. Releasing either stops an active
 * recording, possibly after a delay through MainActivity$127$1, or removes that pending message so
 * a short tap never starts one.
 */
package com.drarivio.iphone.camera.ui;

import android.view.View;

import com.blankj.utilcode.util.PermissionUtils;
import com.drarivio.iphone.camera.ui.module.TakePhotoButton;
import com.ioscamera.common.dialogs.DialogHelper;
import com.senju.ios.camera.iphone.icamera.R;

final class MainActivity$127 implements TakePhotoButton.TakePhotoListener {
    final MainActivity this$0;

    MainActivity$127(MainActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final void onPress() {
        if (!CameraApplication.isVideoMode || this.this$0.collageActive) {
            // Burst runs only when the activity is not recording and setting 1 is not "hdr_on".
            // The collage check here means a collage press in photo mode does nothing at all.
            if (!this.this$0.isRecording && !((String) this.this$0.cameraSettings.get(1)).equals("hdr_on") && !this.this$0.collageActive) {
                this.this$0.isBusySaving = true;
                this.this$0.cancelControlsTimer();
                CameraApplication.burstShooting = true;
                this.this$0.cleanupHandler.sendEmptyMessage(0);
            }
        } else {
            try {
                // Without the record-audio permission, the press only asks for it and no recording
                // is prepared.
                if (!PermissionUtils.isGranted("android.permission.RECORD_AUDIO")) {
                    this.this$0.requestMicrophonePermission();
                    return;
                }
            } catch (Exception e) {
                // The permission could not be checked: report the microphone as denied
                try {
                    DialogHelper.makeText(this.this$0, R.string.microphone_permission_denied_forever_message).show();
                } catch (Exception e2) {
                }
                return;
            }
            try {
                if (this.this$0.hasStickers()) {
                    this.this$0.stickerView.clearAll();
                }
                if (this.this$0.isGalleryTimerActive()) {
                    this.this$0.cancelGalleryTimer();
                }
                this.this$0.cancelControlsTimer();
                this.this$0.hideTextView();
                MainActivity.resetRecordState();
                this.this$0.progressBar.setVisibility(View.VISIBLE);
                // Aspect ratios strictly between 1.8 and 1.9 get a larger ring: 1.85 scales to
                // 1.3, while 1.78 or 2.0 scale to 1.2.
                if (MainActivity.aspectRatio > 1.8d && MainActivity.aspectRatio < 1.9d) {
                    this.this$0.progressBar.animate().scaleX(1.3f).scaleY(1.3f).setDuration(350).start();
                } else {
                    this.this$0.progressBar.animate().scaleX(1.2f).scaleY(1.2f).setDuration(350).start();
                }
                // Delaying message 275 by the same 350 ms as the scale animation lets the ring
                // finish growing first. onRelease removes this message if the finger lifts before
                // then.
                this.this$0.tickHandler.sendEmptyMessageDelayed(275, 350);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public final void onRelease() {
        if (!CameraApplication.isVideoMode || this.this$0.collageActive) {
            if (!this.this$0.isRecording && !((String) this.this$0.cameraSettings.get(1)).equals("hdr_on") && !this.this$0.collageActive) {
                this.this$0.isBusySaving = false;
                this.this$0.stopCountdown();
                CameraApplication.burstShooting = false;
                this.this$0.countdownText.setText("");
                this.this$0.countdownText.setVisibility(8);
            }
        } else if (CameraApplication.isRecording) {
            CameraApplication.isRecording = false;
            if (this.this$0.takePhotoButton != null) {
                if (MainActivity.aspectRatio > 1.8d) {
                    this.this$0.takePhotoButton.setImageResource(R.drawable.ic_record_s8);
                } else {
                    this.this$0.takePhotoButton.setImageResource(R.drawable.ic_record);
                }
            }
            // Recordings shorter than 1200 ms are stopped late so they end 1900 ms after
            // captureStartTime: released at 500 ms, the stop runs 1400 ms later. Recordings over
            // 10000 ms also go through the posted runnable instead of the inline stop below.
            if (System.currentTimeMillis() - this.this$0.captureStartTime < 1200 || System.currentTimeMillis() - this.this$0.captureStartTime > 10000) {
                this.this$0.getWindow().getDecorView().postDelayed(new MainActivity$127$1(this), 1900 - (System.currentTimeMillis() - this.this$0.captureStartTime));
                return;
            }
            MainActivity.resetRecordState();
            this.this$0.stopTimers();
            this.this$0.resetCircleProgress();
            if (this.this$0.cameraController != null) {
                this.this$0.cameraController.stopRecording();
                this.this$0.enableMoreButton();
            }
        } else {
            // Released before recording began, so the pending start message is dropped along with
            // the timers and the progress ring.
            this.this$0.tickHandler.removeMessages(275);
            this.this$0.stopTimers();
            this.this$0.resetCircleProgress();
            MainActivity.resetRecordState();
        }
    }
}
