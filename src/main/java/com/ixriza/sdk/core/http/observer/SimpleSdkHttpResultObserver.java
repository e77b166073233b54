package com.ixriza.sdk.core.http.observer;

/**
 * 只关心成败、不处理返回数据的 {@link SdkHttpResultObserver}
 */
public class SimpleSdkHttpResultObserver extends SdkHttpResultObserver {

    public SimpleSdkHttpResultObserver() {
        super();
    }

    public SimpleSdkHttpResultObserver(boolean showErrorToast) {
        super(showErrorToast);
    }

    @Override
    public void onSuccess(String data) {
    }
}
