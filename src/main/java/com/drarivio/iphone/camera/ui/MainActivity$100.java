/*
 * Touch listener that consumes every touch on its view by returning true, so no event passes to
 * the views beneath it.
 */
package com.drarivio.iphone.camera.ui;

import android.view.MotionEvent;
import android.view.View;

final class MainActivity$100 implements View.OnTouchListener {
   final MainActivity activity;

   MainActivity$100(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      return true;
   }
}
