/*
 * Wraps one lazily created ProgressDialog for the given context: showProgressDlg builds it on
 * first use and reuses it afterwards, and dismissProgressDlg hides it without discarding it.
 */
package com.cs.frozengoods.util;

import android.app.ProgressDialog;
import android.content.Context;

import androidx.annotation.StringRes;

/**
 * A loading dialog. dismissProgressDlg() may be called when nothing is showing.
 */
public class EasyProgressDialog {

    private final Context context;
    private ProgressDialog dialog;

    public EasyProgressDialog(Context context) {
        this.context = context;
    }

    public void showProgressDlg(@StringRes int message) {
        if (dialog == null) {
            dialog = new ProgressDialog(context);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
        }
        dialog.setMessage(context.getString(message));
        // A second show call while the dialog is visible only swaps the text, so repeated calls
        // never stack dialogs.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismissProgressDlg() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
