package com.ixriza.sdk.user.base;

import com.ixriza.sdk.user.base.model.IxriZaUserInfo;

public interface OnUserCallbackListener {

    void onUserLoginSuccess(IxriZaUserInfo ixriZaUserInfo);

    void onUserLoginFailed(String errorCode, String msg);

    void onHikitsugiLoginFailed(int errCode, String msg);

    void onUserReload();

    void onUserInfoChanged(int type, IxriZaUserInfo ixriZaUserInfo);

    void onUserBound(int bindResult);

    void onUserLoginCancel();
}
