package com.ixriza.sdk.billing.internal;

interface ConsumeCallback {
    void onComplete(boolean isSucceed, String code, String message);
}
