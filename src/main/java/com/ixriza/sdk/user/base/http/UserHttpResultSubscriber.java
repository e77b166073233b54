package com.ixriza.sdk.user.base.http;

import android.content.Context;
import android.text.TextUtils;

import com.ixriza.sdk.component.util.ToastUtil;
import com.ixriza.sdk.core.IxriZaCore;
import com.ixriza.sdk.core.http.observer.SdkHttpResultObserver;
import com.ixriza.sdk.user.base.R;

/**
 * A user-center call's observer: a server error that the caller does not handle is shown as a toast.
 */
public abstract class UserHttpResultSubscriber extends SdkHttpResultObserver {

    public UserHttpResultSubscriber() {
        super(true);
    }

    public UserHttpResultSubscriber(boolean showToast) {
        super(showToast);
    }

    @Override
    protected void onSuccess(String result) throws Exception {
    }

    protected void handleShowServerErrorToast(String errorCode, String message) {
        Context context = IxriZaCore.getApplicationContext();
        if (context == null) {
            return;
        }
        ToastUtil.showToastShort(context, TextUtils.isEmpty(message) ? context.getString(R.string.sdk_server_error_tooltip) : message);
    }
}
