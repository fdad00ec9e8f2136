package com.drarivio.iphone.camera.ui;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.Button;

/**
 * Runs after the dialog appears. It gives the button returned by getButton(-1) a fixed ARGB text colour
 * and a click handler that only dismisses.
 */
final class MainActivity$110$1$1 implements DialogInterface.OnShowListener {
   final MainActivity$110$1 parent;
   final AlertDialog dialog;

   MainActivity$110$1$1(MainActivity$110$1 parent, AlertDialog dialog) {
      this.parent = parent;
      this.dialog = dialog;
   }

   @Override
   public final void onShow(DialogInterface dialogInterface) {
      Button positiveButton = this.dialog.getButton(-1);
      positiveButton.setTextColor(-542923);
      positiveButton.setOnClickListener(new MainActivity$110$1$1$1(this));
   }
}
