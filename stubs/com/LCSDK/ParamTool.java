// Replacement for the LCSDK helper library's dialog parameter tool.
package com.LCSDK;

import android.app.ProgressDialog;

public class ParamTool {
    /** Sets whether the dialog can be cancelled. */
    public static void g(ProgressDialog dialog, boolean cancelable) {
        dialog.setCancelable(cancelable);
    }
}
