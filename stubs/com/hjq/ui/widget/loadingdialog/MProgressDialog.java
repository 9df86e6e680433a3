// Stand-in for the MNProgressHUD library's MProgressDialog (vendored under this package, not here): one
// spinning progress dialog at a time over the given context.
package com.hjq.ui.widget.loadingdialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

import com.hjq.ui.widget.loadingdialog.config.MDialogConfig;

public class MProgressDialog {
    private static Dialog dialog;

    public static void showProgress(Context context) {
        showProgress(context, new MDialogConfig.Builder().build());
    }

    public static void showProgress(Context context, MDialogConfig config) {
        dismissProgress();
        if (context == null) return;
        Dialog d = new Dialog(context);
        d.setContentView(new ProgressBar(context));
        d.setCancelable(config.cancelable);
        d.setCanceledOnTouchOutside(config.canceledOnTouchOutside);
        try {
            d.show();
            dialog = d;
        } catch (RuntimeException e) {
            // no window for this context (e.g. an Application): no dialog
        }
    }

    public static boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public static void dismissProgress() {
        Dialog d = dialog;
        dialog = null;
        if (d != null && d.isShowing()) {
            try {
                d.dismiss();
            } catch (RuntimeException ignored) {
                // its window is gone already
            }
        }
    }
}
