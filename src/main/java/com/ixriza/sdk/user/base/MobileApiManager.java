package com.ixriza.sdk.user.base;

import android.app.Activity;
import android.text.TextUtils;

import com.ixriza.sdk.user.base.util.PwdUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Mobile accounts (register, sign in, bind, passwords, SMS codes) through {@link PassportManager}.
 */
public class MobileApiManager {
    static final String IDENTIFY_TYPE_MOBILE = StringFog.decrypt("DAwBBhkL");

    private static final class SingletonHolder {
        private static final MobileApiManager INSTANCE = new MobileApiManager();
    }

    private MobileApiManager() {
    }

    public static MobileApiManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static Map<String, Object> mobileMap(String areaCode, String mobile, String customToken) {
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put(StringFog.decrypt("CAcGAQEHElQWGAMA"), IDENTIFY_TYPE_MOBILE);
        requestMap.put(StringFog.decrypt("ABEGDhYBEEg="), areaCode);
        requestMap.put(IDENTIFY_TYPE_MOBILE, mobile);
        requestMap.put(StringFog.decrypt("DwIOCg=="), mobile);
        if (!TextUtils.isEmpty(customToken)) {
            requestMap.put("customtoken", customToken);
        }
        return requestMap;
    }

    public void checkIdentifyId(Activity activity, String areaCode, String encryptMobile, String customToken, CheckIdentifyIdCallback callback) {
        Map<String, Object> requestMap = mobileMap(areaCode, encryptMobile, customToken);
        requestMap.put(StringFog.decrypt("CAcGAQEHElQLBQ=="), encryptMobile);
        PassportManager.getInstance().checkIdentifyId(activity, requestMap, callback);
    }

    public void registerWithMobile(Activity activity, String areaCode, String encryptMobile, String customToken, String password,
                                   String verifyCode, UserApiActionCallback callback) {
        Map<String, Object> requestMap = mobileMap(areaCode, encryptMobile, customToken);
        requestMap.put(StringFog.decrypt("EQIQHAIBBkk="), PwdUtil.encryptSDKPwd(password));
        requestMap.put(StringFog.decrypt("FwAMCxA="), verifyCode);
        PassportManager.getInstance().register(activity, IDENTIFY_TYPE_MOBILE, requestMap, callback);
    }

    public void bindWithMobile(Activity activity, String areaCode, String encryptMobile, String customToken, String password,
                               String verifyCode, UserApiActionCallback callback) {
        Map<String, Object> requestMap = mobileMap(areaCode, encryptMobile, customToken);
        requestMap.put(StringFog.decrypt("FBAGHRwK"), AccountManager.getInstance().getUserId());
        requestMap.put(StringFog.decrypt("EQIQHAIBBkk="), PwdUtil.encryptSDKPwd(password));
        requestMap.put(StringFog.decrypt("FwAMCxA="), verifyCode);
        EmailApiManager.putSecurityParams(requestMap);
        PassportManager.getInstance().bind(activity, IDENTIFY_TYPE_MOBILE, requestMap, callback);
    }

    public void loginWithMobile(Activity activity, String areaCode, String mobile, String password, UserApiActionCallback callback) {
        Map<String, Object> requestMap = mobileMap(areaCode, mobile, null);
        requestMap.put(StringFog.decrypt("EQIQHAIBBkk="), PwdUtil.encryptSDKPwd(password));
        PassportManager.getInstance().login(activity, IDENTIFY_TYPE_MOBILE, requestMap, callback);
    }

    public void sendVerifyCodeToMobileV5(Activity activity, String encryptMobile, String areaCode, String customToken, String pid,
                                         String optype, final UserApiActionCallback callback) {
        Map<String, Object> requestMap = mobileMap(areaCode, encryptMobile, customToken);
        requestMap.put(StringFog.decrypt("CAcGAQEHElQLBQ=="), encryptMobile);
        requestMap.put(StringFog.decrypt("DhMXGwweEQ=="), optype);
        if (!TextUtils.isEmpty(pid)) {
            requestMap.put("pid", pid);
        }
        PassportManager.getInstance().sendVerifyCodeToMobileV5(activity, optype, requestMap, new VerifyCodeApiActionCallback() {
            @Override
            public void onStart() {
                if (callback != null) {
                    callback.onStart();
                }
            }

            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onComplete() {
                if (callback != null) {
                    callback.onComplete();
                }
            }

            @Override
            public void onFailed(String errorCode, Throwable throwable) {
                if (callback == null) {
                    return;
                }
                if (TextUtils.isEmpty(errorCode) || !callback.onServerError(errorCode, throwable == null ? "" : throwable.getMessage())) {
                    callback.onFailed();
                }
            }
        });
    }

    public void checkVerifyCode(Activity activity, String mobile, String areaCode, String verifyCode, String customToken, String optype,
                                UserApiActionCallback callback) {
        Map<String, Object> requestMap = mobileMap(areaCode, mobile, customToken);
        requestMap.put(StringFog.decrypt("CAcGAQEHElQLBQ=="), mobile);
        requestMap.put(StringFog.decrypt("FwAMCxA="), verifyCode);
        requestMap.put(StringFog.decrypt("DhMXGwweEQ=="), optype);
        PassportManager.getInstance().checkVerifyCode(activity, requestMap, callback);
    }

    public void resetMobilePassword(Activity activity, String mobile, String areaCode, String verifyCode, String password, String customToken,
                                    UserApiActionCallback callback) {
        Map<String, Object> requestMap = mobileMap(areaCode, mobile, customToken);
        requestMap.put(StringFog.decrypt("FwAMCxA="), verifyCode);
        requestMap.put(StringFog.decrypt("EQIQHAIBBkk="), PwdUtil.encryptSDKPwd(password));
        PassportManager.getInstance().resetPassword(activity, requestMap, callback);
    }
}
