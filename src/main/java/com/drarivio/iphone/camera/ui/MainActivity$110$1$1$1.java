/*
 * Positive-button handler that only dismisses the dialog held by the enclosing show listener.
 */
package com.drarivio.iphone.camera.ui;

import android.view.View;

final class MainActivity$110$1$1$1 implements View.OnClickListener {
   final MainActivity$110$1$1 parent;

   MainActivity$110$1$1$1(MainActivity$110$1$1 parent) {
      this.parent = parent;
   }

   @Override
   public final void onClick(View view) {
      this.parent.dialog.dismiss();
   }
}
