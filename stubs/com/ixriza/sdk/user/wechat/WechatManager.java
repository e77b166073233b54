package com.ixriza.sdk.user.wechat;

import android.app.Activity;
import com.ixriza.sdk.user.base.OnUserApiCallbackListener;
import com.ixriza.sdk.user.base.UserApiActionCallback;
import com.ixriza.sdk.user.base.UserApiCallbackWrapper;

/**
 * Stand-in for WeChat sign-in (Tencent's WeChat SDK, an optional module): that platform's SDK and sign-in service are not available here, so every
 * call answers through its callback that the platform is not available.
 */
public class WechatManager {
    private static final int LOGIN_TYPE = 3;
    private static final String ERROR_CODE = "PLATFORM_UNAVAILABLE";
    private static final String ERROR_MESSAGE = "Wechat sign-in is not available";
    private static final WechatManager INSTANCE = new WechatManager();

    public static WechatManager getInstance() {
        return INSTANCE;
    }

    public void loginWithWechat(Activity activity, UserApiActionCallback callback) {
        unavailable(callback);
    }

    public void registerWithWechat(Activity activity, UserApiActionCallback callback) {
        unavailable(callback);
    }

    public void bindWithWechat(Activity activity, String notice, UserApiActionCallback callback) {
        unavailable(callback);
    }

    public void loginWithWechat(Activity activity, OnUserApiCallbackListener listener) {
        new UserApiCallbackWrapper(listener).onUserLoginFail(LOGIN_TYPE, ERROR_CODE, ERROR_MESSAGE);
    }

    public void bindWithWechat(Activity activity, OnUserApiCallbackListener listener) {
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
