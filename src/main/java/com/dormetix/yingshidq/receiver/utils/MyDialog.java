/*
 * Shows a spinner dialog in the custom_dialog style; it is cancelable, so back can close it, and
 * otherwise the caller dismisses the returned Dialog.
 */
package com.dormetix.yingshidq.receiver.utils;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

import com.dormetix.yingshidq.R;

public class MyDialog {

    /** Shows a loading spinner dialog and returns it. */
    public static Dialog showLoadingDialog(Context context) {
        Dialog dialog = new Dialog(context, R.style.custom_dialog);
        dialog.setContentView(new ProgressBar(context));
        dialog.setCancelable(true);
        dialog.show();
        return dialog;
    }
}
