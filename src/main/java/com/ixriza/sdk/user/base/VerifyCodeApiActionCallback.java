package com.ixriza.sdk.user.base;

public abstract class VerifyCodeApiActionCallback {

    public void onStart() {
    }

    public void onSuccess() {
    }

    public void onComplete() {
    }

    public void onFailed(String errorCode, Throwable throwable) {
    }
}
