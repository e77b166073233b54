package com.ixriza.sdk.user.base;

public abstract class UserApiActionCallback {

    public void onStart() {
    }

    public void onSuccess() {
    }

    public void onComplete() {
    }

    public void onFailed() {
    }

    /**
     * @return true when the error has been handled here
     */
    public boolean onServerError(String rtnCode, String rtnMessage) {
        return false;
    }
}
