package com.ixriza.sdk.user.base.util;

import android.text.TextUtils;

import com.ixriza.sdk.component.util.EncryptUtil;

/**
 * Passwords leave the device only as their digest.
 */
public class PwdUtil {

    public static String encryptSDKPwd(String password) {
        if (TextUtils.isEmpty(password)) {
            return "";
        }
        return EncryptUtil.md5(password);
    }
}
