package com.ixriza.sdk.user.base.http;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ixriza.sdk.component.util.LogUtil;
import com.ixriza.sdk.component.util.ToastUtil;
import com.ixriza.sdk.core.IxriZaCore;
import com.ixriza.sdk.core.http.observer.SdkHttpResultObserver;
import com.ixriza.sdk.user.base.R;

/**
 * A user-center call's observer: a business error that the caller does not handle is shown through
 * {@link #handleShowServerErrorToast(String, String)}.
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

    @Override
    protected void onFailed(Throwable t) {
        if (t instanceof ServerError) {
            LogUtil.e(Log.getStackTraceString(t));
            if (isShowToast()) {
                handleShowServerErrorToast(((ServerError) t).getRtnCode(), t.getMessage());
            }
            return;
        }
        super.onFailed(t);
    }

    protected void handleShowServerErrorToast(String errorCode, String message) {
        Context context = IxriZaCore.getApplicationContext();
        if (context == null) {
            return;
        }
        ToastUtil.showToastShort(context, TextUtils.isEmpty(message) ? context.getString(R.string.sdk_server_error_tooltip) : message);
    }
}
