package com.ixriza.sdk.user.base;

public abstract class SyncUserInfoApiActionCallback extends UserApiActionCallback {

    public void onAccountDelete() {
    }
}
