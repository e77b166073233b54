package com.ixriza.sdk.user.google;

/**
 * Told when Google (Play Games) is signed in.
 */
public interface OnGoogleLoginListener {

    void onLoginSuccess();
}
