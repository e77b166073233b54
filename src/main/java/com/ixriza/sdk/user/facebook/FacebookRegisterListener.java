/*
 * Turns a Facebook login outcome into account registration. Cancel and error are reported to the
 * wrapper, and a received token is sent through FacebookAccountApi.register with a
 * RegisterSubscriber.
 */
package com.ixriza.sdk.user.facebook;

import android.app.Activity;

import com.ixriza.sdk.user.base.UserApiCallbackWrapper;
import com.ixriza.sdk.user.base.util.ResourceUtilKt;

class FacebookRegisterListener extends OnFacebookLoginListener {

    final FacebookAuthHelper authHelper;
    final Activity activity;
    final UserApiCallbackWrapper wrapper;

    FacebookRegisterListener(FacebookAuthHelper authHelper, Activity activity, UserApiCallbackWrapper wrapper) {
        this.authHelper = authHelper;
        this.activity = activity;
        this.wrapper = wrapper;
    }

    @Override
    public void onLoginCancel() {
        wrapper.onPlatformUserCancel(2);
    }

    @Override
    public void onLoginError() {
        // Reported as a register failure with code "UNKNOW_ERROR" and the localized
        // connection-failed message.
        wrapper.onUserRegisterFail(2, "UNKNOW_ERROR", ResourceUtilKt.getStringById(activity, R.string.sdk_facebook_connection_failed_message));
    }

    @Override
    public void onLoginSuccess(String fbAccessToken) {
        // The subscriber receives this listener and a fixed false.
        FacebookAccountApi.register(activity, fbAccessToken, new RegisterSubscriber(this, false));
    }
}
