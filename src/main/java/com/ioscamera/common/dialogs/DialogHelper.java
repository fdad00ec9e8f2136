package com.ioscamera.common.dialogs;

import android.content.Context;
import android.widget.Toast;

/**
 * The app's short message: a Toast, so callers may also give it their own view, duration and
 * gravity before showing it.
 */
public class DialogHelper extends Toast {

    public DialogHelper(Context context) {
        super(context);
    }

    /** A short message with the given text. */
    public static DialogHelper makeText(Context context, CharSequence text) {
        DialogHelper toast = new DialogHelper(context.getApplicationContext());
        toast.setView(Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).getView());
        toast.setText(text);
        toast.setDuration(Toast.LENGTH_SHORT);
        return toast;
    }

    /** A short message with the given string resource. */
    public static DialogHelper makeText(Context context, int resId) {
        return makeText(context, context.getResources().getText(resId));
    }
}
