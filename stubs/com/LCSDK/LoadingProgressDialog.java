// Replacement for the LCSDK helper library's loading dialog: a spinner ProgressDialog.
package com.LCSDK;

import android.app.Activity;
import android.app.ProgressDialog;

public class LoadingProgressDialog extends ProgressDialog {
    public LoadingProgressDialog(Activity activity) {
        super(activity);
        setProgressStyle(ProgressDialog.STYLE_SPINNER);
        setMessage("加载中...");
    }
}
