package com.ixriza.sdk.core.widget.dialog;

import android.app.Activity;
import android.app.ProgressDialog;

import com.ixriza.sdk.core.R;

/**
 * 请求过程中的加载框
 */
public class SimpleProgressDialogHelper {

    private ProgressDialog dialog;

    public void show(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dismiss();
        dialog = new ProgressDialog(activity);
        dialog.setMessage(activity.getString(R.string.sdk_loading_tooltip));
        dialog.setCancelable(false);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // the window is already gone
            }
        }
        dialog = null;
    }
}
