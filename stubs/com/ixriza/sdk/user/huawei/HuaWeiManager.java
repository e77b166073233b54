package com.ixriza.sdk.user.huawei;

import android.app.Activity;
import android.content.Intent;
import com.ixriza.sdk.user.base.OnUserApiCallbackListener;
import com.ixriza.sdk.user.base.UserApiActionCallback;
import com.ixriza.sdk.user.base.UserApiCallbackWrapper;

/**
 * Stand-in for HUAWEI sign-in (the HMS account SDK, an optional module): that platform's SDK and sign-in service are not available here, so every
 * call answers through its callback that the platform is not available.
 */
public class HuaWeiManager {
    private static final int LOGIN_TYPE = 11;
    private static final String ERROR_CODE = "PLATFORM_UNAVAILABLE";
    private static final String ERROR_MESSAGE = "HuaWei sign-in is not available";
    private static final HuaWeiManager INSTANCE = new HuaWeiManager();

    public static HuaWeiManager getInstance() {
        return INSTANCE;
    }

    public void loginWithHuaWei(Activity activity, UserApiActionCallback callback) {
        unavailable(callback);
    }

    public void registerWithHuaWei(Activity activity, UserApiActionCallback callback) {
        unavailable(callback);
    }

    public void bindWithHuaWei(Activity activity, boolean isForceLogin, UserApiActionCallback callback) {
        unavailable(callback);
    }

    public void loginWithHuaWei(Activity activity, OnUserApiCallbackListener listener) {
        new UserApiCallbackWrapper(listener).onUserLoginFail(LOGIN_TYPE, ERROR_CODE, ERROR_MESSAGE);
    }

    public void bindWithHuaWei(Activity activity, OnUserApiCallbackListener listener) {
        new UserApiCallbackWrapper(listener).onUserBoundFail(LOGIN_TYPE, ERROR_CODE, ERROR_MESSAGE);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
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
