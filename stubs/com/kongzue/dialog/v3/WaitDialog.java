// Stands in for com.kongzue.dialog.v3.WaitDialog (a "please wait" dialog). The app only calls dismiss();
// it never shows one, so there is no wait dialog to close.
package com.kongzue.dialog.v3;

public class WaitDialog {

    public static void dismiss() {
    }
}
