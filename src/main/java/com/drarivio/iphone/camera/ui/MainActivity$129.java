/*
 * Picks the shutter button image for its pressed and normal states from three cases. Recording
 * with isBillingReady set shows the end-record images, recording without it shows the plain record
 * images, and not recording shows the take-photo images. Each case has an _s8 variant chosen when
 * aspectRatio is above 1.8, so a ratio of exactly 1.8 uses the standard image. Both methods follow
 * the same decision tree, so a new state has to be added to each to keep the pressed and normal
 * images paired.
 */
package com.drarivio.iphone.camera.ui;

import com.drarivio.iphone.camera.ui.module.TakePhotoButton;
import com.senju.ios.camera.iphone.icamera.R;

final class MainActivity$129 implements TakePhotoButton.RecordPressListener {
    final MainActivity this$0;

    MainActivity$129(MainActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final void showPressedIcon() {
        // isRecording here is the activity field, not the static flag in CameraApplication.
        if (this.this$0.isRecording) {
            if (this.this$0.isBillingReady) {
                if (MainActivity.aspectRatio > 1.8d) {
                    this.this$0.takePhotoButton.setImageResource(R.drawable.ic_record_end_pressed_s8);
                } else {
                    this.this$0.takePhotoButton.setImageResource(R.drawable.ic_record_end_pressed);
                }
            } else if (MainActivity.aspectRatio > 1.8d) {
                this.this$0.takePhotoButton.setImageResource(R.drawable.ic_record_pressed_s8);
            } else {
                this.this$0.takePhotoButton.setImageResource(R.drawable.ic_record_pressed);
            }
        } else if (MainActivity.aspectRatio > 1.8d) {
            this.this$0.takePhotoButton.setImageResource(R.drawable.ic_take_photo_pressed_s8);
        } else {
            this.this$0.takePhotoButton.setImageResource(R.drawable.ic_take_photo_pressed);
        }
    }

    @Override
    public final void showNormalIcon() {
        if (this.this$0.isRecording) {
            if (this.this$0.isBillingReady) {
                if (MainActivity.aspectRatio > 1.8d) {
                    this.this$0.takePhotoButton.setImageResource(R.drawable.ic_record_end_s8);
                } else {
                    this.this$0.takePhotoButton.setImageResource(R.drawable.ic_record_end);
                }
            } else if (MainActivity.aspectRatio > 1.8d) {
                this.this$0.takePhotoButton.setImageResource(R.drawable.ic_record_s8);
            } else {
                this.this$0.takePhotoButton.setImageResource(R.drawable.ic_record);
            }
        } else if (MainActivity.aspectRatio > 1.8d) {
            this.this$0.takePhotoButton.setImageResource(R.drawable.ic_take_photo_s8);
        } else {
            this.this$0.takePhotoButton.setImageResource(R.drawable.ic_take_photo);
        }
    }
}
