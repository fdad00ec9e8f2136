/*
 * Animation listener that restores the switch-camera button's selector image, through the outer
 * handler's this$0 activity, once its animation ends.
 */
package com.drarivio.iphone.camera.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.senju.ios.camera.iphone.icamera.R;

final class MainActivity$114$1 extends AnimatorListenerAdapter {
   final MainActivity$114 parent;

   MainActivity$114$1(MainActivity$114 parent) {
      this.parent = parent;
   }

   @Override
   public final void onAnimationEnd(Animator animator) {
      super.onAnimationEnd(animator);
      this.parent.this$0.switchCameraButton.setImageResource(R.drawable.selector_switch_camera);
   }
}
