/*
 * Turns a Facebook login outcome into an account bind. Cancel and error go to the wrapper's cancel
 * and bind-failure callbacks, while a received token starts FacebookAccountApi.bind for userId.
 */
package com.ixriza.sdk.user.facebook;

import android.app.Activity;

import com.ixriza.sdk.user.base.UserApiCallbackWrapper;
import com.ixriza.sdk.user.base.util.ResourceUtilKt;

class FacebookBindListener extends OnFacebookLoginListener {

    final FacebookAuthHelper authHelper;
    final Activity activity;
    final String userId;
    /**
     * Passed unchanged to the BindSubscriber created on success.
     */
    final boolean flag;
    final UserApiCallbackWrapper wrapper;

    FacebookBindListener(FacebookAuthHelper authHelper, Activity activity, String userId, boolean flag, UserApiCallbackWrapper wrapper) {
        this.authHelper = authHelper;
        this.activity = activity;
        this.userId = userId;
        this.flag = flag;
        this.wrapper = wrapper;
    }

    @Override
    public void onLoginCancel() {
        wrapper.onPlatformUserCancel(2);
    }

    @Override
    public void onLoginError() {
        // Reported as a bind failure with code "UNKNOW_ERROR" and the connection-failed message
        // from the activity's resources.
        wrapper.onUserBoundFail(2, "UNKNOW_ERROR", ResourceUtilKt.getStringById(activity, R.string.sdk_facebook_connection_failed_message));
    }

    @Override
    public void onLoginSuccess(String fbAccessToken) {
        // The subscriber receives this listener itself together with flag.
        FacebookAccountApi.bind(activity, userId, fbAccessToken, new BindSubscriber(this, flag));
    }
}
