/*
 * Click handler for a permission dialog button: it asks the activity to request camera
 * permissions, then dismisses the dialog given to its constructor.
 */
package com.drarivio.iphone.camera.ui;

import android.app.Dialog;
import android.view.View;

final class MainActivity$117 implements View.OnClickListener {
    final MainActivity this$0;
    final Dialog val$dialog;

    MainActivity$117(MainActivity activity, Dialog dialog) {
        this$0 = activity;
        val$dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this$0.requestCameraPermissions();
        val$dialog.dismiss();
    }
}
