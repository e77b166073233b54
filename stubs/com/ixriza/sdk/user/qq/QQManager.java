package com.ixriza.sdk.user.qq;

import android.app.Activity;
import com.ixriza.sdk.user.base.OnUserApiCallbackListener;
import com.ixriza.sdk.user.base.UserApiActionCallback;
import com.ixriza.sdk.user.base.UserApiCallbackWrapper;

/**
 * Stand-in for QQ sign-in (Tencent's QQ SDK, an optional module): that platform's SDK and sign-in service are not available here, so every
 * call answers through its callback that the platform is not available.
 */
public class QQManager {
    private static final int LOGIN_TYPE = 4;
    private static final String ERROR_CODE = "PLATFORM_UNAVAILABLE";
    private static final String ERROR_MESSAGE = "QQ sign-in is not available";
    private static final QQManager INSTANCE = new QQManager();

    public static QQManager getInstance() {
        return INSTANCE;
    }

    public void loginWithQQ(Activity activity, UserApiActionCallback callback) {
        unavailable(callback);
    }

    public void registerWithQQ(Activity activity, UserApiActionCallback callback) {
        unavailable(callback);
    }

    public void bindWithQQ(Activity activity, String notice, UserApiActionCallback callback) {
        unavailable(callback);
    }

    public void loginWithQQ(Activity activity, OnUserApiCallbackListener listener) {
        new UserApiCallbackWrapper(listener).onUserLoginFail(LOGIN_TYPE, ERROR_CODE, ERROR_MESSAGE);
    }

    public void bindWithQQ(Activity activity, OnUserApiCallbackListener listener) {
        new UserApiCallbackWrapper(listener).onUserBoundFail(LOGIN_TYPE, ERROR_CODE, ERROR_MESSAGE);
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
