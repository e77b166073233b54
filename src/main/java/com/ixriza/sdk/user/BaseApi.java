package com.ixriza.sdk.user;

import android.app.Activity;

import com.ixriza.sdk.core.widget.dialog.SimpleProgressDialogHelper;

/**
 * A platform sign-in API: shows the SDK's progress dialog while the platform's screens are on the way.
 */
public abstract class BaseApi {

    private final SimpleProgressDialogHelper progressDialog = new SimpleProgressDialogHelper();

    protected void showDialog(Activity activity) {
        progressDialog.show(activity);
    }

    protected void hideDialog() {
        progressDialog.dismiss();
    }
}
