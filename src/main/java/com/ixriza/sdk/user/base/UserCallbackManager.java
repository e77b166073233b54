package com.ixriza.sdk.user.base;

import android.text.TextUtils;
import android.util.Log;

import com.ixriza.sdk.component.util.LogUtil;
import com.ixriza.sdk.core.IxriZaCore;

public class UserCallbackManager {
    private volatile static UserCallbackManager mInstance;
    private OnUserCallbackListener onUserCallbackListener;

    private UserCallbackManager() {
    }

    public static UserCallbackManager getInstance() {
        if (mInstance == null) {
            synchronized (UserCallbackManager.class) {
                if (mInstance == null) {
                    mInstance = new UserCallbackManager();
                }
            }
        }
        return mInstance;
    }

    public OnUserCallbackListener getOnUserCallbackListener() {
        return onUserCallbackListener;
    }

    public void setOnUserCallbackListener(OnUserCallbackListener onUserCallbackListener) {
        this.onUserCallbackListener = onUserCallbackListener;
    }

    public void onUserBound(int loginType) {
        if (onUserCallbackListener != null) {
            onUserCallbackListener.onUserBound(loginType);
        }
    }

    public void onUserLoginSuccess() {
        if (onUserCallbackListener != null) {
            onUserCallbackListener.onUserLoginSuccess(AccountManager.getInstance().getIxriZaUserInfo());
        }
    }

    public void onUserLoginCancel() {
        if (onUserCallbackListener != null) {
            onUserCallbackListener.onUserLoginCancel();
        }
    }

    public void onUserLoginFailed() {
        onUserLoginFailed("", "");
    }

    public void onUserLoginFailed(String code, String msg) {
        if (onUserCallbackListener != null) {
            if (TextUtils.isEmpty(code)) {
                code = StringFog.decrypt("NC0oITo5K2gwMzw3");
            }
            if (TextUtils.isEmpty(msg)) {
                try {
                    msg = IxriZaCore.getApplication().getString(R.string.sdk_hint_no_response);
                } catch (Exception e) {
                    LogUtil.e(Log.getStackTraceString(e));
                }
            }
            if (null == msg) {
                msg = "";
            }
            onUserCallbackListener.onUserLoginFailed(code, msg);
        }
    }
}
