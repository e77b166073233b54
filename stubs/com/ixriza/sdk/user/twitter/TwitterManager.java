package com.ixriza.sdk.user.twitter;

import android.app.Activity;
import android.content.Intent;
import com.ixriza.sdk.user.base.OnUserApiCallbackListener;
import com.ixriza.sdk.user.base.UserApiActionCallback;
import com.ixriza.sdk.user.base.UserApiCallbackWrapper;

/**
 * Stand-in for Twitter sign-in (Twitter Kit, an optional module): that platform's SDK and sign-in service are not available here, so every
 * call answers through its callback that the platform is not available.
 */
public class TwitterManager {
    private static final int LOGIN_TYPE = 5;
    private static final String ERROR_CODE = "PLATFORM_UNAVAILABLE";
    private static final String ERROR_MESSAGE = "Twitter sign-in is not available";
    private static final TwitterManager INSTANCE = new TwitterManager();

    public static TwitterManager getInstance() {
        return INSTANCE;
    }

    public void loginWithTwitter(Activity activity, UserApiActionCallback callback) {
        unavailable(callback);
    }

    public void registerWithTwitter(Activity activity, UserApiActionCallback callback) {
        unavailable(callback);
    }

    public void bindWithTwitter(Activity activity, String notice, UserApiActionCallback callback) {
        unavailable(callback);
    }

    public void loginWithTwitter(Activity activity, OnUserApiCallbackListener listener) {
        new UserApiCallbackWrapper(listener).onUserLoginFail(LOGIN_TYPE, ERROR_CODE, ERROR_MESSAGE);
    }

    public void bindWithTwitter(Activity activity, OnUserApiCallbackListener listener) {
        new UserApiCallbackWrapper(listener).onUserBoundFail(LOGIN_TYPE, ERROR_CODE, ERROR_MESSAGE);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }

    public void logout() {
    }

    public boolean isLogin() {
        return false;
    }

    private static void unavailable(UserApiActionCallback callback) {
        if (callback != null) {
            if (!callback.onServerError(ERROR_CODE, ERROR_MESSAGE)) {
                callback.onFailed();
            }
            callback.onComplete();
        }
    }
}
