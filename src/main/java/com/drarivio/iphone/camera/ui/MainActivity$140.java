/*
 * Styles and rewires the positive button of an alert dialog once it is shown, since its buttons
 * are available only then.
 */
package com.drarivio.iphone.camera.ui;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;

final class MainActivity$140 implements DialogInterface.OnShowListener {
    final MainActivity this$0;
    final AlertDialog val$dialog;

    MainActivity$140(MainActivity this$0, AlertDialog dialog) {
        this.this$0 = this$0;
        this.val$dialog = dialog;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        // -1 selects the positive button. Its new listener only dismisses the dialog, replacing
        // whatever the dialog would otherwise do on that button.
        Button b = this.val$dialog.getButton(-1);
        b.setTextColor(-542923);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                MainActivity$140.this.val$dialog.dismiss();
            }
        });
    }
}
