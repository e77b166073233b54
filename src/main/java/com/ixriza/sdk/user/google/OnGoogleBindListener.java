package com.ixriza.sdk.user.google;

import com.ixriza.sdk.user.base.model.IxriZaUserInfo;

/**
 * Told how binding Google to the signed-in account ended.
 */
public interface OnGoogleBindListener {

    void onBindSuccess(IxriZaUserInfo userInfo);

    void onBindFailed();
}
