package com.ixriza.sdk.user.base;

public abstract class CheckIdentifyIdCallback {

    public void onStart() {
    }

    public void onSuccess(boolean passportcreated, boolean projectExisted, boolean validflag, boolean bindflag) {
    }

    public void onComplete() {
    }

    public void onFailed() {
    }
}
