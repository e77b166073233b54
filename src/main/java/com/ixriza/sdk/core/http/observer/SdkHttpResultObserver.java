package com.ixriza.sdk.core.http.observer;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.ixriza.sdk.component.util.LogUtil;
import com.ixriza.sdk.core.IxriZaCore;
import com.ixriza.sdk.core.R;
import com.ixriza.sdk.core.http.model.SdkHttpResult;
import com.ixriza.sdk.core.util.GsonUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 处理 {@link SdkHttpResult}：成功时把 rspData 交给 {@link #onSuccess(String)}，
 * 失败（网络错误或 rtnCode 非成功）时交给 {@link #onFailed(Throwable)}
 */
public abstract class SdkHttpResultObserver implements Observer<SdkHttpResult> {

    /**
     * 服务端返回的业务错误
     */
    public static class ServerError extends Exception {
        private final String rtnCode;

        public ServerError(String rtnCode, String rtnMsg) {
            super(rtnMsg);
            this.rtnCode = rtnCode;
        }

        public String getRtnCode() {
            return rtnCode;
        }
    }

    private final boolean showErrorToast;

    public SdkHttpResultObserver() {
        this(true);
    }

    public SdkHttpResultObserver(boolean showErrorToast) {
        this.showErrorToast = showErrorToast;
    }

    @Override
    public void onSubscribe(Disposable d) {
        doOnStart();
    }

    @Override
    public void onNext(SdkHttpResult result) {
        if (result == null) {
            onFailed(new ServerError("", "empty response"));
            return;
        }
        if (!result.isSuccess()) {
            if (!handleServerError(result.getRtnCode(), result.getRtnMsg())) {
                onFailed(new ServerError(result.getRtnCode(), result.getRtnMsg()));
            }
            return;
        }
        try {
            Object data = result.getRspData();
            onSuccess(data == null ? "" : data instanceof String ? (String) data : GsonUtil.toJsonStr(data));
        } catch (Exception e) {
            LogUtil.e(Log.getStackTraceString(e));
            onFailed(e);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (!handleNetworkUnavailableError(e)) {
            onFailed(e);
        }
        doOnComplete();
    }

    @Override
    public void onComplete() {
        doOnComplete();
    }

    protected void doOnStart() {
    }

    protected void doOnComplete() {
    }

    /**
     * @return true when the business error is handled here ({@link #onFailed(Throwable)} is then not called)
     */
    protected boolean handleServerError(String errorCode, String errorMessage) {
        return false;
    }

    /**
     * @return true when the network error is handled here ({@link #onFailed(Throwable)} is then not called)
     */
    protected boolean handleNetworkUnavailableError(Throwable t) {
        return false;
    }

    protected boolean isShowToast() {
        return showErrorToast;
    }

    /**
     * @param data rspData 的 json 字符串（rspData 为字符串时即其本身）
     */
    protected abstract void onSuccess(String data) throws Exception;

    protected void onFailed(Throwable e) {
        LogUtil.e(Log.getStackTraceString(e));
        if (!showErrorToast) {
            return;
        }
        Context context = IxriZaCore.getApplicationContext();
        if (context == null) {
            return;
        }
        String message;
        if (e instanceof ServerError) {
            message = TextUtils.isEmpty(e.getMessage())
                    ? context.getString(R.string.sdk_server_error_tooltip) : e.getMessage();
        } else {
            message = context.getString(R.string.sdk_hint_no_response);
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
