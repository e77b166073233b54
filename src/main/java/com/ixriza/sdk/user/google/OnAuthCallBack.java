package com.ixriza.sdk.user.google;

/**
 * The result of a Google sign-in: the server auth code, an error or the user's cancel.
 */
public abstract class OnAuthCallBack {

    public abstract void onLoginSuccess(String authCode);

    public abstract void onLoginError();

    public void onLoginCancel() {
    }
}
