package com.ixriza.sdk.user.facebook;

/**
 * The result of the Facebook login screen: an access token, an error or the user's cancel.
 */
abstract class OnFacebookLoginListener {

    public abstract void onLoginSuccess(String fbAccessToken);

    public abstract void onLoginError();

    public abstract void onLoginCancel();
}
